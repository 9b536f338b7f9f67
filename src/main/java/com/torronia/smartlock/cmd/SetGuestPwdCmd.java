/*
 * Builds the packet that sets a guest or long-term lock password, and parses the lock's reply to
 * it. Each public entry point picks a sub-command code, and the shared getData stores that code
 * and the new password in fields. It then sends the master code, password, id and time window
 * either AES-encrypted or XOR-masked. The stored type decides which reply code isCommandRight
 * accepts, and the stored password length tells parseCmd how to split the reply, so getData must
 * run before a reply is parsed.
 */
package com.torronia.smartlock.cmd;

import com.torronia.smartlock.util.DataUtils;
import com.torronia.smartlock.util.HexUtils;
import com.torronia.smartlock.util.TextUtils;

import java.util.Date;

public class SetGuestPwdCmd extends Cmd {
    /**
     * Sub-command codes written into the packet; type keeps the chosen one so the reply can be
     * matched against it.
     */
    private final String GUEST = "3";
    private final String SETLONGTERM = "6";
    private final String LONGTERM = "8";

    private String type = GUEST;
    private String pwd;
    private String pwdId;
    private String startTime;
    private String endTime;
    private String newPwd;
    /**
     * Hex value sent in place of a start or end time that is empty or "0".
     */
    private String mUnlimitedTime = MessageManage.FAMLIY_UNLIMITED;

    /**
     * GUEST and SETLONGTERM each expect their own reply code; every other type, LONGTERM included,
     * falls through to the last code.
     */
    @Override
    protected boolean isCommandRight() {
        if (type.equals(GUEST)) {
            return MessageManage.CODE_GET_SET_GUEST_PWD.equalsIgnoreCase(cmdType);
        }
        if (type.equals(SETLONGTERM)) {
            return MessageManage.CODE_GET_SET_LONG_TERM_PWD.equalsIgnoreCase(cmdType);
        }
        return MessageManage.CODE_GET_SET_LONG_TERM_GUEST_PWD.equalsIgnoreCase(cmdType);
    }

    @Override
    protected void parseCmd(String receCmd) {
        // Each password digit travels as two hex characters, so a 6-digit password takes 12
        // characters of the reply; newPwd is null until getData has run.
        int pwdLength = newPwd.length() * 2;
        int start = 18;
        if (TextUtils.isEmpty(receCmd) || receCmd.length() < start) return;
        // Drops the first 18 header characters and the last two characters before splitting the
        // payload.
        String data = receCmd.substring(start, receCmd.length() - 2);
        int dataLength = data.length();
        if (mBluetoothBean != null && mBluetoothBean.isSupportEncrypt()) {
            data = DataUtils.getDecryptData(key, data);
        }
        if(TextUtils.isEmpty(data) || dataLength == 0)return;

        // With n = pwdLength the layout is: password in [0,n), one-byte id in [n,n+2), start time
        // in [n+2,n+12), end time in [n+12,n+22); for n=12 the end time is characters 24 to 34.
        pwd = data.substring(0, pwdLength);
        pwdId = DataUtils.hexStringToAlgorism(data.substring(pwdLength, pwdLength + 2), false);
        startTime = DataUtils.hexStringToAlgorism(data.substring(pwdLength + 2, pwdLength + 12));
        endTime = DataUtils.hexStringToAlgorism(data.substring(pwdLength + 12, pwdLength + 22));

        // Only reached when every field was cut out; the early returns above leave sucess
        // unchanged.
        sucess = true;

    }

    public BleData getData(BluetoothBean bluetoothBean, String pwd, String pwdId, String startTime, String endTime) {
        return getData(bluetoothBean, GUEST, pwd, pwdId, startTime, endTime);
    }

    public BleData getDataForLongTerm(BluetoothBean bluetoothBean, String pwd, String pwdId, String startTime, String endTime) {
        return getData(bluetoothBean, SETLONGTERM, pwd, pwdId, startTime, endTime);
    }

        public BleData getLongTermData(BluetoothBean bluetoothBean, String pwd, String pwdId, String startTime, String endTime) {
        return getData(bluetoothBean, LONGTERM, pwd, pwdId, startTime, endTime);
    }

    public BleData getData(BluetoothBean bluetoothBean, String sub, String pwd, String pwdId, String startTime, String endTime) {
        super.mBluetoothBean = bluetoothBean;
        this.type = sub;
        this.newPwd = pwd;
        String encryptMc = getEncryptMasterCode(bluetoothBean);
        int encryptType = getEncryptType(bluetoothBean);
        // Byte length as a decimal string, e.g. 16 hex characters give "8", which the merge
        // helpers pad to "08".
        String mcLen = encryptMc.length() / 2 + "";
        // "123456" becomes "010203040506".
        String p = HexUtils.getBuWeiString(this.newPwd);
        // An empty or "0" time means no limit; any other decimal time is converted to hex.
        if (TextUtils.isEmpty(startTime) || "0".equals(startTime)) {
            startTime = mUnlimitedTime;
        } else {
            startTime = DataUtils.algorismToHEXString(startTime);
        }
        if (TextUtils.isEmpty(endTime) || "0".equals(endTime)) {
            endTime = mUnlimitedTime;
        } else {
            endTime = DataUtils.algorismToHEXString(endTime);
        }
        // The payload plus the current time in milliseconds, in hex, is zero-padded and
        // AES-encrypted; the key is kept in key so parseCmd can decrypt the reply.
        if (mBluetoothBean.isSupportEncrypt()) {
            Date now = new Date();
            String aesEncrypt = DataUtils.byte2hex(longToBytes(now.getTime()));
            System.out.println("aesEncrypt=" + aesEncrypt);
            AESBean aesBean = HexUtils.getAESBean("1", sub, mcLen, encryptMc, p, DataUtils.toHexString(pwdId), startTime, endTime, aesEncrypt);
            super.key = getAESKey(bluetoothBean);
            byte[] maskData = HexUtils.getMaskDataByte(key, aesBean.getContent());
            return addBleData(maskData, encryptType, aesBean.getZeroPadding());
        } else {
            // Without encryption the fields are joined as hex and XORed with the encrypted master
            // code bytes, repeating over the payload; a null merge aborts with null.
            byte[] parm = HexUtils.getMergeByte("1", type, mcLen, encryptMc, p, DataUtils.toHexString(pwdId), startTime, endTime);
            if (parm == null) {
                return null;
            }
            byte[] maskData = HexUtils.getMaskDataByte(parm, DataUtils.hexStringToBytes(encryptMc));
            return addBleData(maskData, encryptType);
        }
    }

    @Override
    protected void onErrorCmd(String cmdType, String receCmd) {

    }

    @Override
    public String toString() {

        return "SetGuestPwdCmd{" + "\n" +
                "pwd = " + getSixPwd() + "\n" +
                "pwdId = " + getPwdId() + "\n" +
                "startTime = " + getStartTime() + "\n" +
                "endTime = " + getEndTime() + "\n" +
                "} " + super.toString();
    }

    public String getSixPwd() {
        return getEvenString(pwd);
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwdId() {
        return pwdId;
    }

    public void setPwdId(String pwdId) {
        this.pwdId = pwdId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
