package com.galnotia.cn.utill.utill;

/**
 * Byte helpers for the transport keys.
 */
public class ByteUtil {

    /**
     * "0a1B" gives {0x0a, 0x1b}. Upper and lower case both work; an odd last digit is dropped.
     */
    public static byte[] hexToByteArray(String hex) {
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
