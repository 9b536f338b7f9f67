/*
 * Checks the CRC8, TEA, masking and AES padding helpers that the frame code builds on.
 */
package com.torronia.smartlock.util;

import static org.junit.Assert.*;

import com.torronia.smartlock.cmd.AESBean;
import org.junit.Test;

/** Job 11: checksums and ciphers. */
public class ChecksumCipherTest {

    @Test
    public void crc8AddValidateAndByString() {
        byte[] frame = DataUtils.hexStringToBytes("31323334353637383900");
        CRC8Utils2.addCrc8ToLast(frame);
        // The trailing zero byte is replaced with the CRC of the nine bytes before it, and
        // getCRC8ByStr over those nine bytes gives the same value.
        assertEquals((byte) 0xA2, frame[9]);
        assertTrue(CRC8Utils2.validateCRC8(frame));
        assertEquals(0xA2, CRC8Utils2.getCRC8ByStr("313233343536373839"));
        frame[3] ^= 0x01;
        // A single flipped bit fails validation, and a non-hex string gives 0.
        assertFalse(CRC8Utils2.validateCRC8(frame));
        assertEquals(0, CRC8Utils2.getCRC8ByStr(" "));
    }

    @Test
    public void teaEncryptIsStandardAndDecryptItsInverse() throws Exception {
        byte[] key = new byte[16];
        assertEquals("0A3AEA4140A9BA94", DataUtils.byte2hex(TeaUtils.encrypt(new byte[8], key)));
        byte[] plain = DataUtils.hexStringToBytes("353444013C3F3030");
        key = DataUtils.hexStringToBytes("0102030405060708090A0B0C0D0E0F10");
        // decrypt undoes encrypt for an eight-byte block under a 16-byte key.
        assertArrayEquals(plain, TeaUtils.decrypt(TeaUtils.encrypt(plain, key), key));
    }

    @Test
    public void maskingIsItsOwnInverse() {
        byte[] data = DataUtils.hexStringToBytes("1B0801020304");
        byte[] mask = DataUtils.hexStringToBytes("3536");
        byte[] masked = HexUtils.getMaskDataByte(data, mask);
        // Each expected byte is the data byte XOR the mask byte, with the mask repeating: 1B and
        // 35 give 2E, then 01 and 35 give 34.
        assertEquals("2E3E34343632", DataUtils.byte2hex(masked));
        assertArrayEquals(data, HexUtils.getMaskDataByte(masked, mask));
    }

    @Test
    public void aesBeanPadsToWholeBlocks() {
        AESBean bean = HexUtils.getAESBean("1E", "8", "0011223344556677", "", "2");
        // Eleven content bytes get five zero bytes to reach 16, and sixteen bytes get none.
        assertEquals("1E08001122334455667702" + "0000000000", bean.getContent());
        assertEquals("0000000000", bean.getZeroPadding());
        assertEquals("", HexUtils.getAESBean("00112233445566778899AABBCCDDEEFF").getZeroPadding());
    }
}
