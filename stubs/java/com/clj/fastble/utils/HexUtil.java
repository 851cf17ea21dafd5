// Stands in for FastBle's HexUtil, with the three helpers the app's own copy added.
package com.clj.fastble.utils;

public class HexUtil {

    public static String formatHexString(byte[] data) {
        if (data == null || data.length < 1) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(getFineHexStr(Integer.toHexString(b & 0xFF), 1));
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.equals("")) return null;
        byte[] d = new byte[hex.length() / 2];
        for (int i = 0; i < d.length; i++) d[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return d;
    }

    /** XOR of all bytes. */
    public static byte getXor(byte[] data) {
        byte x = 0;
        for (byte b : data) x ^= b;
        return x;
    }

    /** Left-pads a hex string with '0' to the width of the given number of bytes. */
    public static String getFineHexStr(String hex, int bytes) {
        StringBuilder sb = new StringBuilder(hex);
        while (sb.length() < bytes * 2) sb.insert(0, '0');
        return sb.toString();
    }

    /** Hex of each character's code, e.g. "A1" gives "4131". */
    public static String strTo16(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) sb.append(getFineHexStr(Integer.toHexString(c), 1));
        return sb.toString();
    }
}
