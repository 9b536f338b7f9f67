/*
 * Checks the guest-password frames SetGuestPwdCmd builds for timed and long-term passwords, masked
 * or AES depending on the lock model, and the fields it reads back from a reply.
 */
package com.torronia.smartlock.cmd;

import static org.junit.Assert.*;

import com.torronia.smartlock.util.DataUtils;
import org.junit.Test;

/** Job 9: the guest password frames and their reply. */
public class SetGuestPwdCmdTest {
    private static final String PWD = "010203040506";

    private String content(BleData data) {
        String frame = DataUtils.byte2hex(data.getData());
        // PGD738 frames are masked, which encrypt byte 1 marks.
        assertEquals(1, Frames.encryptByte(frame));
        return Frames.unmask(Frames.payload(frame), Frames.HOST_MC);
    }

    @Test
    public void threeFramesCarryTypePasswordIdAndWindow() {
        BluetoothBean bean = Frames.hostBean("PGD738", "1.00.00");
        SetGuestPwdCmd cmd = new SetGuestPwdCmd();
        String rest = "08" + Frames.HOST_MC + PWD + "01";
        // Each frame is 01, a type byte, 08, the host code, the password one digit per byte, the
        // id and the two times; getData uses type 03.
        assertEquals("0103" + rest + "1A0C0F121E" + "1A0C10121E",
                content(cmd.getData(bean, "123456", "1", "2612151830", "2612161830")));
        // getDataForLongTerm uses type 06 and turns an empty start and an end of "0" into
        // FFFFFFFFFF.
        assertEquals("0106" + rest + "FFFFFFFFFF" + "FFFFFFFFFF",
                content(cmd.getDataForLongTerm(bean, "123456", "1", "", "0")));
        // getLongTermData uses type 08 and fills in only the null start.
        assertEquals("0108" + rest + "FFFFFFFFFF" + "1A0C10121E",
                content(cmd.getLongTermData(bean, "123456", "1", null, "2612161830")));
    }

    @Test
    public void aesFrameForEncryptingLock() {
        BleData data = new SetGuestPwdCmd().getData(Frames.hostBean("PGD688", "1.00.00"), "123456", "1", "2612151830", "0");
        // In the AES frame, an end of "0" also becomes FFFFFFFFFF.
        assertTrue(Frames.decrypt(DataUtils.byte2hex(data.getData()))
                .startsWith("0103" + "08" + Frames.HOST_MC + PWD + "01" + "1A0C0F121E" + "FFFFFFFFFF"));
    }

    @Test
    public void replyGivesPasswordIdAndWindow() {
        SetGuestPwdCmd cmd = new SetGuestPwdCmd();
        cmd.getData(Frames.hostBean("PGD738", "1.00.00"), "123456", "1", "2612151830", "2612161830");
        cmd.receCmd(Frames.reply("0A0103" + PWD + "01" + "1A0C0F121E" + "1A0C10121E"));
        assertTrue(cmd.isSucess());
        assertEquals("123456", cmd.getSixPwd());
        assertEquals("1", cmd.getPwdId());
        assertEquals("2612151830", cmd.getStartTime());
        assertEquals("2612161830", cmd.getEndTime());
    }
}
