// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm.bean;

/** A printed element code split by PenCommandNotify into its index and the SA..SD bytes above it. */
public class ElementCode {
    public int index, SD, SC, SB, SA;

    @Override
    public String toString() {
        return "ElementCode{SA=" + SA + ", SB=" + SB + ", SC=" + SC + ", SD=" + SD + ", index=" + index + "}";
    }
}
