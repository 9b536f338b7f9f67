/*
 * Runs AES over hex strings in ECB mode with no padding, and each call builds its own Cipher, so
 * calls share no state.
 */
package com.torronia.smartlock.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * AES-128 in ECB mode without padding: the content must already fill whole 16-byte blocks.
     */
    public static byte[] encrypt(String keyHex, String contentHex) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, keyHex, contentHex);
    }

    /**
     * DataUtils.getDecryptData calls this with DECRYPT_MODE; content that isn't whole 16-byte
     * blocks makes doFinal throw.
     */
    static byte[] crypt(int mode, String keyHex, String contentHex) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(DataUtils.hexStringToBytes(keyHex), "AES"));
        return cipher.doFinal(DataUtils.hexStringToBytes(contentHex));
    }
}
