// Stand-in for the smart pen itself (a device, not code): a plain simulated pen in this process that
// PenCommAgent finds, connects to and asks for status, and that writes strokes when told to.
package com.midera.tqlpencomm;

import com.midera.tqlpencomm.bean.Dot;

import java.nio.charset.StandardCharsets;

/**
 * The one pen in range. It advertises NAME at MAC, answers the agent's status requests with reply
 * packets in the layout PenCommandNotify parses, and sends a Dot per sample while it writes.
 * Requests it has no answer for (MCU firmware, offline list, MCU test version) go unanswered.
 */
public final class SimulatedPen {
    public static final String NAME = "SimPen", MAC = "02:00:00:00:0A:01";
    static final String FIRMWARE = "SIM-1.0";
    /** Type 1: PenCommandNotify reports all status on the enable-LED reply, the last of the sweep. */
    static final byte TYPE = 1;
    static final int RSSI = -60;
    /** Pressure of a tip on paper, and the time between two samples. */
    private static final int FORCE = 300, SAMPLE_MS = 10;
    private static final SimulatedPen PEN = new SimulatedPen();

    /** Battery level in percent, and whether the pen is on its charger. */
    public int battery = 80;
    public boolean charging;
    private boolean advertising = true;
    /** The agent connected to this pen, or null. */
    private PenCommAgent link;

    public static SimulatedPen get() {
        return PEN;
    }

    /** Off: the pen cannot be found or connected to. */
    public void setAdvertising(boolean on) {
        advertising = on;
    }

    boolean isAdvertising() {
        return advertising;
    }

    /** Advertising data: the flags AD structure, then the complete local name (AD type 0x09). */
    byte[] scanRecord() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[5 + name.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (name.length + 1);
        record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        return record;
    }

    boolean accept(PenCommAgent agent) {
        if (advertising) link = agent;
        return advertising;
    }

    void release() {
        link = null;
    }

    /** Answers a request named by its reply's opcode. */
    void request(byte opcode) {
        byte[] reply;
        switch (opcode) {
            case PenCommAgent.NAME:
                reply = withLength(opcode, NAME.getBytes(StandardCharsets.UTF_8));
                break;
            case PenCommAgent.MAC:
                byte[] mac = new byte[6];
                for (int i = 0; i < 6; i++) mac[i] = (byte) Integer.parseInt(MAC.substring(i * 3, i * 3 + 2), 16);
                reply = withLength(opcode, mac);
                break;
            case PenCommAgent.FIRMWARE:
                reply = withLength(opcode, FIRMWARE.getBytes(StandardCharsets.US_ASCII));
                break;
            case PenCommAgent.BATTERY:
                reply = new byte[]{opcode, 2, (byte) battery, (byte) (charging ? 0 : 1)};
                break;
            case PenCommAgent.PEN_TYPE:
                reply = new byte[]{opcode, 1, TYPE};
                break;
            case PenCommAgent.ENABLE_LED:
                reply = new byte[]{opcode, 1, 1}; // LED on
                break;
            default:
                return;
        }
        link.receive(reply);
    }

    private static byte[] withLength(byte opcode, byte[] body) {
        byte[] packet = new byte[2 + body.length];
        packet[0] = opcode;
        packet[1] = (byte) body.length;
        System.arraycopy(body, 0, packet, 2, body.length);
        return packet;
    }

    /**
     * One stroke on page (bookId, pageId) through at least two points {ab_x, ab_y}: PEN_DOWN at the
     * first, PEN_MOVE between, PEN_UP at the last. With no phone connected the ink is lost.
     */
    public void write(int bookId, int pageId, float[]... points) {
        long time = System.currentTimeMillis();
        for (int i = 0; i < points.length; i++) {
            Dot dot = new Dot();
            dot.type = i == 0 ? Dot.DotType.PEN_DOWN
                    : i == points.length - 1 ? Dot.DotType.PEN_UP : Dot.DotType.PEN_MOVE;
            dot.BookID = bookId;
            dot.PageID = pageId;
            dot.ab_x = points[i][0];
            dot.ab_y = points[i][1];
            dot.force = FORCE;
            dot.timelong = time + (long) i * SAMPLE_MS;
            if (link != null) link.receive(dot);
        }
    }

    /** Powers off: stops advertising and sends the shutdown notice (0x45); the phone then disconnects. */
    public void shutDown() {
        advertising = false;
        if (link != null) link.receive(new byte[]{0x45});
    }

    /** Loses the radio link (out of range) while staying on. */
    public void dropLink() {
        if (link == null) return;
        link.linkLost();
        link = null;
    }
}
