/*
 * Checks that HostUnlockCmd encrypts the unlock frame with AES for PGD688 and masks it for PGD738,
 * and that it reads success or failure from a lock's reply in both forms.
 */
package com.torronia.smartlock.cmd;

import static org.junit.Assert.*;

import com.torronia.smartlock.util.AESUtils;
import com.torronia.smartlock.util.DataUtils;
import org.junit.Test;

/** Job 7: the host unlock frame and its reply. */
public class HostUnlockCmdTest {

    @Test
    public void aesUnlockFrameAndReply() throws Exception {
        HostUnlockCmd cmd = new HostUnlockCmd();
        String frame = cmd.getCmdByFwVerAndModel("123456", "01", Frames.MC, Frames.DID, "1.00.00", "PGD688");
        // The password "123456" appears one digit per byte after the 02.
        assertTrue(Frames.decrypt(frame).startsWith("1B08" + Frames.HOST_MC + "02010203040506" + "0001"));

        String key = DataUtils.getAES128Key(Frames.MC, Frames.DID);
        // An AES reply is judged on its decrypted content: all zeros succeeds, and a leading 01
        // fails.
        cmd.receCmd(Frames.reply("0A07" + DataUtils.byte2hex(AESUtils.encrypt(key, "00".repeat(16)))));
        assertTrue(cmd.isSucess());
        cmd.receCmd(Frames.reply("0A07" + DataUtils.byte2hex(AESUtils.encrypt(key, "01" + "00".repeat(15)))));
        assertFalse(cmd.isSucess());
    }

    @Test
    public void legacyUnlockFrameAndReply() {
        HostUnlockCmd cmd = new HostUnlockCmd();
        String frame = cmd.getCmdByFwVerAndModel("123456", "01", Frames.MC, Frames.DID, "1.00.00", "PGD738");
        assertEquals(HostUnlockCmd.ENCRYPT_HOST, Frames.encryptByte(frame));
        assertEquals("1B08" + Frames.HOST_MC + "02010203040506" + "0001",
                Frames.unmask(Frames.payload(frame), Frames.HOST_MC));

        cmd.receCmd(Frames.reply("0A0700"));
        assertTrue(cmd.isSucess());
        cmd.receCmd(Frames.reply("0A0701"));
        assertFalse(cmd.isSucess());
        // A reply whose second byte isn't 07 fails even with status 00.
        cmd.receCmd(Frames.reply("0A0900"));
        assertFalse(cmd.isSucess());

        // The base frame has encrypt byte 1 and passes the head, length and CRC checks in payload.
        String base = Cmd.getString16fromByteArr(cmd.getBaseSendCmdBytes("1B", Frames.MC, "1")).toUpperCase();
        assertEquals(1, Frames.encryptByte(base));
        Frames.payload(base);
    }
}
