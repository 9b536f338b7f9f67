/*
 * Packs each four bytes into one unsigned 32-bit value, lowest byte first, and unpacks them again.
 */
package com.torronia.smartlock.util;

/**
 * Converts between bytes and unsigned 32-bit words, held in longs, in little-endian order.
 */
public class EndianConverter {
    public static long[] littleToLong(byte[] data) {
        long[] words = new long[data.length / 4];
        for (int i = 0; i < words.length; i++) {
            for (int j = 3; j >= 0; j--) {
                // j counts down from 3, so the last byte of each group ends up highest: bytes 01
                // 02 03 04 give 0x04030201. Bytes past the last multiple of four are dropped.
                words[i] = (words[i] << 8) | (data[i * 4 + j] & 0xFF);
            }
        }
        return words;
    }

    public static byte[] toLittleBytes(long[] words) {
        byte[] data = new byte[words.length * 4];
        for (int i = 0; i < data.length; i++) {
            // Only the low 32 bits of each word are written.
            data[i] = (byte) (words[i / 4] >> (8 * (i % 4)));
        }
        return data;
    }
}
