/*
 * Checks QueryLockStatusCmd both ways: which frame it builds for a lock's firmware, and how it
 * reads the short, long and error replies.
 */
package com.torronia.smartlock.cmd;

import static org.junit.Assert.*;

import com.torronia.smartlock.util.DataUtils;
import org.junit.Test;

/** Job 8: the lock status query and its reply. */
public class QueryLockStatusCmdTest {

    @Test
    public void silentQueryFrameIsAes() {
        // 1.09.21 is the PGD728 silent-query threshold, so this frame is AES; with no time set,
        // the time slot is six zero bytes.
        String frame = new QueryLockStatusCmd().getCmdByFwVerAndModel(Frames.MC, Frames.DID, "1.09.21", "PGD728");
        assertTrue(Frames.decrypt(frame).startsWith("1E08" + Frames.HOST_MC + "000000000000" + "02"));
    }

    @Test
    public void legacyQueryFrameIsMasked() {
        // One version lower falls back to the masked frame with encrypt byte 1.
        String frame = new QueryLockStatusCmd().getCmdByFwVerAndModel(Frames.MC, Frames.DID, "1.09.20", "PGD728");
        assertEquals(1, Frames.encryptByte(frame));
        assertEquals("0908" + Frames.HOST_MC, Frames.unmask(Frames.payload(frame), Frames.HOST_MC));
    }

    @Test
    public void getDataAddsTheTimeWhenAsked() {
        QueryLockStatusCmd cmd = new QueryLockStatusCmd();
        cmd.setAddTime(true);
        cmd.setSysformatTime("261215183005");
        String frame = DataUtils.byte2hex(cmd.getData(Frames.hostBean("PGD688", "1.00.00")).getData());
        // "261215183005" becomes six bytes, one for each pair of digits: 26 is 1A, 12 is 0C and 30
        // is 1E.
        assertTrue(Frames.decrypt(frame).startsWith("1E08" + Frames.HOST_MC + "1A0C0F121E05" + "02"));
    }

    @Test
    public void shortReplyGivesStatus() {
        QueryLockStatusCmd cmd = new QueryLockStatusCmd();
        cmd.receCmd(Frames.reply("0A09" + "01020A03" + "02" + "08" + "1A0C0F121E05" + "01"));
        assertTrue(cmd.isSucess());
        // Each version byte is read as decimal, so 0A comes back as 10.
        assertEquals("01021003", cmd.getVersion());
        assertEquals("08", cmd.getDianLiang());
        assertFalse(cmd.isLowDianLiang());
        assertEquals("261215183005", cmd.getTime());
        assertTrue(cmd.isOpen());
        assertEquals("1", cmd.getPROGStatus());
    }

    @Test
    public void longReplyAddsAutoLockTimeAndLockType() {
        QueryLockStatusCmd cmd = new QueryLockStatusCmd();
        // The longer reply adds two bytes of auto-unlock time, where 001E gives 30, and one
        // lock-type byte.
        cmd.receCmd(Frames.reply("0A1E" + "01020A03" + "00" + "02" + "1A0C0F121E05" + "00" + "001E" + "05"));
        assertTrue(cmd.isSucess());
        // A getDianLiang byte of 02 counts as low where 08 didn't, and the byte that gave isOpen
        // true as 02 gives false as 00.
        assertTrue(cmd.isLowDianLiang());
        assertFalse(cmd.isOpen());
        assertEquals("0", cmd.getPROGStatus());
        assertEquals(30, cmd.getAutoUnLockTime());
        assertEquals("5", cmd.getLockType());
    }

    @Test
    public void errorRepliesSetMasterCodeError() {
        QueryLockStatusCmd cmd = new QueryLockStatusCmd();
        cmd.receCmd(Frames.reply("FF0900"));
        assertFalse(cmd.isSucess());
        assertTrue(cmd.isMasterCodeError());
        // Each receCmd sets the flag again, so FD after FF clears it.
        cmd.receCmd(Frames.reply("FD0900"));
        assertFalse(cmd.isMasterCodeError());
    }
}
