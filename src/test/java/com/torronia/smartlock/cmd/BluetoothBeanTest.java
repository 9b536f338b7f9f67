/*
 * Builds BluetoothBean instances from a model name and a firmware version, and checks the support
 * flags, the version comparison and the encrypted master codes that the frame builders rely on.
 */
package com.torronia.smartlock.cmd;

import static org.junit.Assert.*;

import com.torronia.smartlock.util.DataUtils;
import com.torronia.smartlock.util.HexUtils;
import org.junit.Test;

/** Job 10: lock model and firmware rules. */
public class BluetoothBeanTest {

    private BluetoothBean bean(String model, String fwVer) {
        BluetoothBean bean = new BluetoothBean();
        bean.setLockType(model);
        bean.setVersion(fwVer);
        return bean;
    }

    @Test
    public void lockTypeFromNameOrNumber() {
        // A known model name maps to its type number, a numeric string is taken as the number
        // itself, and an unknown name gives 1.
        assertEquals(4, bean("PGD628F", "").getLockType());
        assertEquals(20, bean("PGS603S", "").getLockType());
        assertEquals(7, bean("7", "").getLockType());
        assertEquals(1, bean("PGX999", "").getLockType());
    }

    @Test
    public void supportChecksFollowModelAndFirmware() {
        // PGD728 supports encryption from 1.09.01 up, PGD688 at any non-empty version, and PGD738
        // never.
        assertTrue(bean("PGD728", "1.09.01").isSupportEncrypt());
        assertTrue(bean("PGD728", "1.10.00").isSupportEncrypt());
        assertFalse(bean("PGD728", "1.09.00").isSupportEncrypt());
        assertTrue(bean("PGD688", "0.00.01").isSupportEncrypt());
        assertFalse(bean("PGD738", "9.99.99").isSupportEncrypt());
        assertFalse(bean("PGD688", "").isSupportEncrypt());

        // Silent query starts at PGD728 1.09.21, which is why QueryLockStatusCmdTest gets an AES
        // frame at that version and a masked one at 1.09.20.
        assertTrue(bean("PGD728", "1.09.21").isSupportSilentQuery());
        assertFalse(bean("PGD728", "1.09.20").isSupportSilentQuery());
        assertFalse(bean("PGD688", "9.99.99").isSupportSilentQuery());

        // For PGD628F, reading status holds up to 1.01.84 and not after, and a null version gives
        // false.
        assertTrue(bean("PGD628F", "1.01.84").ifSupportReadStatusFromLock());
        assertFalse(bean("PGD628F", "1.01.85").ifSupportReadStatusFromLock());
        assertFalse(bean("PGD628F", null).ifSupportReadStatusFromLock());
        assertFalse(bean("PGD829AF", "0.05.00").support829AF_V1_02_01());
    }

    @Test
    public void compareVersion() {
        assertTrue(HexUtils.compareVersion("1.09.01", "1.09.01"));
        assertTrue(HexUtils.compareVersion("1.09.01", "2.00.00"));
        assertFalse(HexUtils.compareVersion("1.09.01", "1.08.99"));
        // "1.9.10" counts as newer than "1.09.01", so the parts are compared as numbers, not as
        // text.
        assertTrue(HexUtils.compareVersion("1.09.01", "1.9.10"));
        assertFalse(HexUtils.compareVersion("1.09.01", null));
    }

    @Test
    public void encryptedMasterCodes() {
        BluetoothBean bean = Frames.hostBean("PGD728", "1.09.01");
        assertEquals(Frames.HOST_MC, bean.getHostEncryptMc().toUpperCase());
        byte[] key = DataUtils.hexStringToBytes("0102030405060708" + "0000000000000000");
        String guest = bean.getGuestEncryptMc();
        // The key is MC's digits one per byte, zero-filled to 16 bytes, and under it the guest
        // code decrypts back to the host code.
        assertEquals(Frames.HOST_MC, HexUtils.getDecryptDataString(DataUtils.hexStringToBytes(guest), key).toUpperCase());
        bean.setGuestKey("AABB");
        assertEquals("AABB", bean.getGuestEncryptMc());
        // With no uuid, the host code is empty.
        bean.setUuid(null);
        assertEquals("", bean.getHostEncryptMc());
    }
}
