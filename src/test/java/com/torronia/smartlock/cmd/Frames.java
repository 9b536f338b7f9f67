/*
 * Fixes one lock's master code and device id, and offers helpers that build lock replies and take
 * request frames apart. payload checks the head, length and CRC; unmask and decrypt recover the
 * content; hostBean gives the bean the command classes read.
 */
package com.torronia.smartlock.cmd;

import static org.junit.Assert.*;

import com.torronia.smartlock.util.CRC8Utils2;
import com.torronia.smartlock.util.DataUtils;
import com.torronia.smartlock.util.HexUtils;

/** Test helper: the lock of the examples, and the reading and building of frames. */
public class Frames {
    public static final String MC = "12345678";
    public static final String DID = "343647053939373811005f00";
    /** The host's encrypted master code of MC and DID. */
    public static final String HOST_MC = "353444013C3F3030";

    /** A lock's reply: head, length, the code and payload, and a CRC. */
    public static byte[] reply(String body) {
        // The two zero bytes after the head hold the length, and the trailing 00 is overwritten
        // with the CRC.
        byte[] frame = DataUtils.hexStringToBytes("A1B2C3D40000" + body + "00");
        // Only the low length byte is set, so this fits replies of up to 255 bytes.
        frame[4] = (byte) frame.length;
        CRC8Utils2.addCrc8ToLast(frame);
        return frame;
    }

    /** Checks the head, the length bytes and the CRC of a frame, and gives its payload. */
    public static String payload(String frame) {
        byte[] bytes = DataUtils.hexStringToBytes(frame);
        assertEquals("A1B2C3D4", frame.substring(0, 8));
        // The length is little-endian over bytes 4 and 5 and counts the whole frame.
        assertEquals(bytes.length, (bytes[4] & 0xFF) + (bytes[5] & 0xFF) * 256);
        assertTrue(CRC8Utils2.validateCRC8(bytes));
        // Drops the six head and length bytes, and the last two bytes: the encrypt byte and the
        // CRC.
        return frame.substring(12, frame.length() - 4);
    }

    public static int encryptByte(String frame) {
        return Integer.parseInt(frame.substring(frame.length() - 4, frame.length() - 2), 16);
    }

    public static String unmask(String payload, String maskHex) {
        return DataUtils.byte2hex(HexUtils.getMaskDataByte(DataUtils.hexStringToBytes(payload), DataUtils.hexStringToBytes(maskHex)));
    }

    /** The content of an AES frame and its padding count, checked against the encrypt byte. */
    public static String decrypt(String frame) {
        String content = DataUtils.getDecryptData(DataUtils.getAES128Key(MC, DID), payload(frame));
        // The high nibble gives the padding count and a low nibble of 7 marks AES, the layout that
        // getEncryptData builds.
        int padding = encryptByte(frame) >> 4;
        assertEquals(0x07, encryptByte(frame) & 0x0F);
        assertTrue(content.endsWith("00".repeat(padding)));
        return content;
    }

    public static BluetoothBean hostBean(String model, String fwVer) {
        BluetoothBean bean = new BluetoothBean();
        bean.setMasterCode(MC);
        bean.setHost(true);
        bean.setSever(true);
        bean.setPwdId("1");
        bean.setLockType(model);
        bean.setUuid(DID);
        bean.setVersion(fwVer);
        return bean;
    }
}
