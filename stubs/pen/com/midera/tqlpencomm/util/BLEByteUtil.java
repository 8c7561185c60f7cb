// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm.util;

/** Hex text of packets: two upper-case digits per byte, in order. */
public final class BLEByteUtil {
    private static String hex(byte[] bytes, int len, String separator) {
        StringBuilder s = new StringBuilder(len * 3);
        for (int i = 0; i < len; i++) {
            if (i > 0) s.append(separator);
            s.append(String.format("%02X", bytes[i] & 0xff));
        }
        return s.toString();
    }

    /** {0xA9, 0x02} gives "A9 02". */
    public static String bytesToHexString(byte[] bytes) {
        return hex(bytes, bytes.length, " ");
    }

    /** {0x12, 0x34, 0x5C} gives "12345C", ready for Long.parseLong(.., 16). */
    public static String bytesToHexString2(byte[] bytes) {
        return hex(bytes, bytes.length, "");
    }

    public static String Bytes2HexString(byte[] bytes) {
        return hex(bytes, bytes.length, "");
    }

    /** The first len bytes as "02:00:00:00:0A:01". */
    public static String MacBytesToHexString(byte[] mac, int len) {
        return hex(mac, len, ":");
    }
}
