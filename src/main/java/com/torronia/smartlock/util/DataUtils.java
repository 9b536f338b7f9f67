/*
 * Converts between hex strings, bytes and two-digit decimal strings for lock frames, and prepares
 * AES content. getZeroPadding sizes the padding and getEncryptData describes it in one byte.
 * getAES128Key derives the key from the master code and device id, and getDecryptData reverses
 * AESUtils.encrypt. Every method is static and keeps no state.
 */
package com.torronia.smartlock.util;

import com.torronia.smartlock.cmd.Cmd;

import java.util.Arrays;
import javax.crypto.Cipher;

/**
 * Hex and decimal conversions of the lock frames, and the AES key, padding and decryption that
 * the encrypting locks use.
 */
public class DataUtils {
    private static final int AES_BLOCK_SIZE = 16;

    /** Upper-case hex, no separators. */
    public static String byte2hex(byte[] data) {
        return Cmd.getString16fromByteArr(data).toUpperCase();
    }

    public static byte[] hexStringToBytes(String hex) {
        // An odd-length string drops its last character, so "ABC" gives the single byte 0xAB; a
        // non-hex pair throws NumberFormatException, and pairs above 7F become negative bytes
        // through the cast.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /** Each two decimal digits become one byte: "2612151830" gives "1A0C0F121E". */
    public static String algorismToHEXString(String algorism) {
        StringBuilder builder = new StringBuilder();
        // A trailing odd digit is skipped, so "123" gives "0C"; each pair is 00 to 99, so it
        // always fits one byte.
        for (int i = 0; i + 2 <= algorism.length(); i += 2) {
            builder.append(String.format("%02X", Integer.parseInt(algorism.substring(i, i + 2))));
        }
        return builder.toString();
    }

    public static String hexStringToAlgorism(String hex) {
        return hexStringToAlgorism(hex, true);
    }

    /** Each byte becomes its decimal value, two digits each unless pad is false. */
    public static String hexStringToAlgorism(String hex, boolean pad) {
        StringBuilder builder = new StringBuilder();
        for (byte b : hexStringToBytes(hex)) {
            // b & 0xFF keeps bytes above 7F positive, so "FF" gives "255"; bytes above 99 give
            // three digits, so this undoes algorismToHEXString only for bytes up to 99.
            builder.append(String.format(pad ? "%02d" : "%d", b & 0xFF));
        }
        return builder.toString();
    }

    public static int hexString2Int(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** A decimal number in hex, whole bytes: "1" gives "01". */
    public static String toHexString(String algorism) {
        String hex = Integer.toHexString(Integer.parseInt(algorism)).toUpperCase();
        // "255" gives "FF", while "256" gives "100", which becomes "0100".
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    public static short buildUint16(byte high, byte low) {
        // Masking each byte stops sign extension: high 0x01 and low 0xFF give 0x01FF, which is
        // 511. Results above 0x7FFF come out negative in the short, so 0xFF, 0xFF gives -1.
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    /** The "00" bytes that bring the hex content to whole AES blocks. */
    public static String getZeroPadding(String hex) {
        // The outer % 16 gives no padding for content that already fills whole blocks, instead of
        // a full extra block: 11 bytes need 5, and 16 bytes need 0.
        int count = (AES_BLOCK_SIZE - (hex.length() / 2) % AES_BLOCK_SIZE) % AES_BLOCK_SIZE;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append("00");
        }
        return builder.toString();
    }

    /** One byte: the count of padding bytes in the high nibble, the encrypt type in the low. */
    public static byte[] getEncryptData(String zeroPadding, int encryptType) {
        int count = zeroPadding.length() / 2;
        // The count fits the high nibble because getZeroPadding never gives more than 15; 5
        // padding bytes with type 7 give 0x57.
        return new byte[]{(byte) ((count << 4) | (encryptType & 0x0F))};
    }

    /** The host's AES key: the master-code digits, zero-filled to 16 bytes, masked with the device id. */
    public static String getAES128Key(String masterCode, String uuid) {
        // copyOf fills with zero bytes up to 16 bytes, or cuts longer input down to 16.
        byte[] key = Arrays.copyOf(Cmd.getNum10StringTobytes16(masterCode), AES_BLOCK_SIZE);
        return byte2hex(HexUtils.getMaskDataByte(key, hexStringToBytes(uuid)));
    }

    public static String getDecryptData(String key, String data) {
        try {
            // Returns null, after printing the stack trace, when the key or data can't be used,
            // such as data that isn't whole 16-byte blocks.
            return byte2hex(AESUtils.crypt(Cipher.DECRYPT_MODE, key, data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
