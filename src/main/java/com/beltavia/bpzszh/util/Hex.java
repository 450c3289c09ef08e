/*
 * Converts bytes to lowercase hex text and back, two characters per byte with the high nibble
 * first. Decoding accepts either letter case and throws IllegalArgumentException on an odd length
 * or on a character that is not a hex digit.
 */
package com.beltavia.bpzszh.util;

/**
 * 字节数组与十六进制字符串的转换
 */
public class Hex {
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String encodeHexStr(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The byte widens to int with its sign before the shift, so the mask is what keeps
            // only the high nibble: (byte) 0xAB is -85, becomes 0xFFFFFFAB, and shifts and masks
            // to 0xa.
            out[2 * i] = DIGITS[(data[i] >>> 4) & 0xf];
            out[2 * i + 1] = DIGITS[data[i] & 0xf];
        }
        return new String(out);
    }

    public static byte[] decodeHex(char[] data) {
        if (data.length % 2 != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            // For example the characters "a" and "b" give 10 << 4 | 11 = 171, which casts to the
            // byte -85.
            out[i] = (byte) (toDigit(data[2 * i]) << 4 | toDigit(data[2 * i + 1]));
        }
        return out;
    }

    private static int toDigit(char ch) {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new IllegalArgumentException("Illegal hexadecimal character " + ch);
        }
        return digit;
    }
}
