// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm.bean;

/**
 * One sample of the pen tip. Public fields are the JSON keys (Gson) that VDot mirrors; the app
 * reads ab_x/ab_y (page units), type, force, timelong, BookID and PageID.
 */
public class Dot {
    public enum DotType { PEN_DOWN, PEN_MOVE, PEN_UP }

    public int BookID, Counter, OwnerID, PageID, SectionID, angle, color, force, fx, fy, penModel, x, y;
    public float ab_x, ab_y, width;
    public long timelong;
    public DotType type;

    @Override
    public String toString() {
        return "Dot{type=" + type + ", BookID=" + BookID + ", PageID=" + PageID + ", ab_x=" + ab_x
                + ", ab_y=" + ab_y + ", force=" + force + ", timelong=" + timelong + "}";
    }
}
