/*
 * Builds the frame that asks the lock to unlock and reads the lock's reply to it.
 * getCmdByFwVerAndModel fills a BluetoothBean as both host and server. It then takes the plain
 * masked path (getSendCmdString) or the AES path (getData), depending on whether the bean reports
 * encryption support. getData stores the bean and the AES key in fields that parseCmd needs later.
 * A reply to an encrypted frame must therefore go to receCmd on the same instance, after getData
 * has run.
 */
package com.torronia.smartlock.cmd;

import com.torronia.smartlock.util.CRC8Utils2;
import com.torronia.smartlock.util.DataUtils;
import com.torronia.smartlock.util.HexUtils;

import java.util.Date;

public class HostUnlockCmd extends Cmd {
    /**
     * Written as the encrypt-type byte in frames from getSendCmdString.
     */
    public static final int ENCRYPT_HOST = 0x01;

    public static final int ID_HOST_PWDID = 0x00;
    /**
     * Replies here carry a two-byte type (characters 12 to 15), so reply data starts at character
     * 16 instead of 18.
     */
    @Override
    protected void getCmdType(String receCmd) {
        if (receCmd != null && receCmd.length() >= 16) {
            cmdType = receCmd.substring(12, 16);
        }
    }

    /**
     * Error replies are dropped here; sucess stays false.
     */
    @Override
    protected void onErrorCmd(String cmdType, String receCmd) {
    }

    /**
     * The case-insensitive check matches whichever letter case the hex conversion produces.
     */
    @Override
    protected boolean isCommandRight() {
        return MessageManage.CODE_GET_TO_LOCK.equalsIgnoreCase(cmdType);
    }

    @Override
    protected void parseCmd(String receCmd) {

        if (receCmd.length() >= 18) {
           // CMD LOCKSTATUS CRC
            int start = 16;
            // Skips prefix, length and type, and drops the last two characters, which hold the CRC
            // byte.
            String encryptData = receCmd.substring(start, receCmd.length() - 2);
            String data;
            /***************check encrypted*****************/
            if (mBluetoothBean.isSupportEncrypt()) {
                data = DataUtils.getDecryptData(key, encryptData);
            } else {
                data = encryptData;
            }
            // The first data byte is the status. It replaces the sucess value set by receCmd, so a
            // reply that passes isCommandRight but carries another status ends with sucess false.
            String status = data.substring(0, 2);
            sucess = MessageManage.CODE_SUCCESS.equals(status);
        }
    }

    public String getSendCmdString(String pwd, String lockStatus, String mc, String deviceId) {
        String masterCode = HexUtils.getHostEncryptMc(mc, deviceId);
        String mcLen = masterCode.length() / 2 + "";
        String p = HexUtils.getBuWeiString(pwd);
        System.out.println("lockStatus:" + lockStatus);
        // The merged fields follow wire order: command, master code length and code, "2", the
        // padded password, the host password id as "0", and lockStatus.
        byte[] mergeByte = HexUtils.getMergeByte(MessageManage.CMD_UNLOCK_BY_SERVER, mcLen, masterCode, "2", p, ID_HOST_PWDID + "", lockStatus);
        byte[] maskData = HexUtils.getMaskDataByte(mergeByte, DataUtils.hexStringToBytes(masterCode));
        int cmdLen = 4 + 2 + maskData.length + 1 + 1;
        cmdSendBytes = new byte[cmdLen];
        byte[] len = getCmdLenBytes(cmdLen);
        addByteArr2ByteArr(cmdSendBytes, Cmd.HEAD_CMD, 0);
        addByteArr2ByteArr(cmdSendBytes, len, 4);
        addByteArr2ByteArr(cmdSendBytes, maskData, 6);
        cmdSendBytes[6 + maskData.length] = (byte) HostUnlockCmd.ENCRYPT_HOST;

        CRC8Utils2.addCrc8ToLast(cmdSendBytes);

        // Returns the whole frame as hex, not as chunks.
        return DataUtils.byte2hex(cmdSendBytes);
    }

    public String getCmdByFwVerAndModel(String pwd, String lockStatus, String mc, String deviceId, String fwVer, String model) {
        BluetoothBean bleBean = new BluetoothBean();
        bleBean.setMasterCode(mc);
        bleBean.setHost(true);
        // With host and server both true, getEncryptType returns ENCRYPT_AES_SERVER when
        // encryption is supported.
        bleBean.setSever(true);
        bleBean.setPwdId(String.valueOf(ID_HOST_PWDID));
        bleBean.setLockType(model);
        bleBean.setUuid(deviceId);
        bleBean.setVersion(fwVer);
        mBluetoothBean = bleBean;
        if (bleBean.isSupportEncrypt()) {
            System.out.println("AES:model=" + model + "," + "fwVer=" + fwVer);

            return DataUtils.byte2hex(getData(pwd, lockStatus, bleBean).getData());

        } else {
            System.out.println("Normal:model=" + model + "," + "fwVer=" + fwVer);
            return getSendCmdString(pwd, lockStatus, mc, deviceId);
        }

    }

    public BleData getData(String pwd, String lockStatus, BluetoothBean bluetoothBean) {
        mBluetoothBean = bluetoothBean;
        // get encrypt master code
        String encryptMc = getEncryptMasterCode(bluetoothBean);
        // get encrypt type, plain, aes, encrypt master code
        int encryptType = getEncryptType(bluetoothBean);
        String mcLen = encryptMc.length() / 2 + "";
        String p = HexUtils.getBuWeiString(pwd);
        // get id of user, host pwd id
        String pwdId = DataUtils.toHexString(bluetoothBean.getPwdId());
        // get long term or temporary
        String unLockType = getUnLockType(bluetoothBean);
        // get timestamp as hex string

        Date now = new Date();
        // Current time in milliseconds, in little-endian byte order, as hex; it goes into the AES
        // content.
        String aesEncrypt = DataUtils.byte2hex(longToBytes(now.getTime()));
        AESBean aesBean = HexUtils.getAESBean(MessageManage.CMD_UNLOCK_BY_SERVER, mcLen, encryptMc, unLockType, p, pwdId, lockStatus, "2", aesEncrypt);
        // Stored in the field so parseCmd can decrypt the lock's reply.
        key = getAESKey(bluetoothBean);
        byte[] maskData = HexUtils.getMaskDataByte(key, aesBean.getContent());
        return addBleData(maskData, encryptType, aesBean.getZeroPadding());
    }

    /**
     * Returns "3" for a long-term bean and "2" otherwise, including for a null bean.
     */
    private String getUnLockType(BluetoothBean bluetoothBean) {
        String unLockType = "2";
        if (bluetoothBean != null) {
            if (bluetoothBean.isLongTerm()) {
                unLockType = "3";
            }
        }
        return unLockType;
    }

    @Override
    public String toString() {
        return "HostUnlockCmd{} " + super.toString();
    }
}
