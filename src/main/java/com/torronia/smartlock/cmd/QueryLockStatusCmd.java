/*
 * Builds the lock-status query frame and parses the lock's reply into version, battery, time,
 * programming-key status, open or closed state, auto-lock time and lock type.
 * getCmdByFwVerAndModel fills a host, server-flagged BluetoothBean. When that bean supports silent
 * query, the call goes to getData, which sends command 1E under AES if the bean supports
 * encryption and command 9 masked with the master code if not; other beans get the legacy 09 frame
 * from getSendCmdString. For a reply, getCmdType takes the command type, isCommandRight accepts
 * 0A09 or 0A1E, parseCmd fills the fields, and onErrorCmd flags the password-type failures. Both
 * send paths read isAddTime and sysformatTime, so set these before building.
 */
package com.torronia.smartlock.cmd;

import com.torronia.smartlock.util.CRC8Utils2;
import com.torronia.smartlock.util.DataUtils;
import com.torronia.smartlock.util.HexUtils;
import com.torronia.smartlock.util.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QueryLockStatusCmd extends Cmd {
    /**
     * When true, both send paths append the overridden or current time; it is false by default.
     */
    private boolean isAddTime = false;
    private boolean isMasterCodeError, isOpen;
    private String dianLiang, time, PROGStatus;
    private String version;
    private long mSystemTime;
    public static final String SYS_TIME = "yyMMddHHmmss";
    /**
     * Optional yyMMddHHmmss override; when it is empty, getSysformatTime uses the clock instead.
     */
    private String sysformatTime;


    private int autoUnLockTime;
    private String lockType;

    /**处理锁端返回的失败命令*/
    @Override
    public void onErrorCmd(String cmdType, String receCmd) {
        // The flag is cleared first so a value from an earlier reply does not carry over. Only FF,
        // FE, FA and F3 set it and hide the error info; other codes such as FD or F5 leave
        // isShowErrorInfo as it was, and a null or empty cmdType ends with the flag false.
        isMasterCodeError = false;
        if (!TextUtils.isEmpty(cmdType)) {
            switch (cmdType) {
                case MessageManage.CODE_GET_FAIL_FF_PASSWORDERROR://AES过程密码错误也会到这儿
                case MessageManage.CODE_GET_FAIL_FE_UNLNOWN:
                case MessageManage.CODE_GET_FAIL_FA_UNKNOW_CMD:
                case MessageManage.CODE_GET_FAIL_F3:
                    isShowErrorInfo = false;
                    isMasterCodeError = true;
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The command type is hex characters 12 to 15 of the reply, which is two bytes; a reply
     * shorter than 16 characters leaves cmdType unchanged.
     */
    @Override
    protected void getCmdType(String receCmd) {
        if (receCmd != null && receCmd.length() >= 16) {
            cmdType = receCmd.substring(12, 16);
        }
    }

    /**
     * Accepts both reply types because getData sends 1E on the AES path and 9 otherwise; the
     * comparison ignores case, so "0a1e" also matches.
     */
    @Override
    protected boolean isCommandRight() {
        return MessageManage.CODE_GET_SEE_LOCK_STATUS.equalsIgnoreCase(cmdType) ||
                MessageManage.CODE_GET_NEW_QUERY_LOCK_STATUS.equalsIgnoreCase(cmdType);
    }

    /**解析锁端返回值，取出需要的参数*/
    @Override
    protected void parseCmd(String receCmd) {
        // Data is the hex text after the 16-character header and before the last two characters.
        // The substring runs before the emptiness test, so receCmd must be non-null and at least
        // 18 characters long. Only data of 26 or 32 characters is parsed; any other length returns
        // with sucess and the fields unchanged.
        String data = "";
        int dataLen = receCmd.substring(16, receCmd.length() - 2).length();
        data = receCmd.substring(16, receCmd.length() - 2);
        if (TextUtils.isEmpty(receCmd) || TextUtils.isEmpty(data) || dataLen == 0) {
            return;
        }
        // 26 hex characters are 13 bytes: version in bytes 0 to 3, battery in byte 5, time in
        // bytes 6 to 11, and the programming-key status as the low hex digit of byte 12. Byte 4 is
        // skipped here; if receByteCmd holds the same frame, that byte is receByteCmd[12], which
        // getLockStatus reads.
        if (dataLen == 26) {
            version = DataUtils.hexStringToAlgorism(data.substring(0, 8));
            dianLiang = DataUtils.hexStringToAlgorism(data.substring(10, 12));
            time = DataUtils.hexStringToAlgorism(data.substring(12, 24));
            PROGStatus = data.substring(25, 26);
            isOpen = getLockStatus();
            sucess = true;
        } else if (dataLen == 32) {
            version = DataUtils.hexStringToAlgorism(data.substring(0, 8));
            dianLiang = DataUtils.hexStringToAlgorism(data.substring(10, 12));
            time = DataUtils.hexStringToAlgorism(data.substring(12, 24));
            PROGStatus = data.substring(25, 26);
            isOpen = getLockStatus();
            // The 32-character form keeps the fields above and adds two bytes of auto-lock time at
            // characters 26 to 29 and a lock-type byte at characters 30 and 31.
            autoUnLockTime = DataUtils.hexString2Int(data.substring(26, 30));
            lockType = DataUtils.hexStringToAlgorism(data.substring(30, 32), false);
            sucess = true;
        }
    }

    /**通过状态字节来得到锁开闭状态*/
    public boolean getLockStatus() {
        // Returns false when receByteCmd has 12 bytes or fewer.
        boolean isOpenBL = false;
        if (receByteCmd.length > 12) {
            int index = 12;
            //电机状态
            byte status = receByteCmd[index];
            //锁门状态
            int openStatus = (status & (0x02)) >> 1;
            // Only bit 1 of byte 12 counts: 0x03 gives (0x03 & 0x02) >> 1 = 1, which is open,
            // while 0x01 gives 0, which is closed.
            if (openStatus == 1){
                //开(这里是开锁还是锁门不细分)
                isOpenBL = true;
            }else {
                //关
                isOpenBL = false;
            }
        }
        return isOpenBL;
    }

    /**得到type为0x09命令组成的byte数组*/
    public String getSendCmdString(String mc, String deviceId) {
        // Builds the legacy payload: command 09, the byte count of the host-encrypted master code,
        // the code itself and the optional time, all masked with the code's own bytes.
        String cmd = "09";
        String newMC = HexUtils.getHostEncryptMc(mc, deviceId);
        // The length is the hex length halved and written in decimal, so a 12-character code gives
        // "6".
        String mLen = newMC.length() / 2 + "";
        String sysTime = "";
        if (isAddTime) {
            sysTime = getSysformatTime();
            sysTime = DataUtils.algorismToHEXString(sysTime);
        }

        byte[] rearData = HexUtils.getMergeByte(cmd, mLen, newMC, sysTime);
        byte[] encodeData = HexUtils.getMaskDataByte(rearData, DataUtils.hexStringToBytes(newMC));
        // The frame is the encoded payload plus 8 bytes: the header at 0, the length at 4, the
        // payload from 6, then the encryption type and the CRC as the last two bytes. A 20-byte
        // payload gives a 28-byte frame with the type at 26 and the CRC at 27.
        cmdSendBytes = new byte[8 + encodeData.length];
        byte[] cmdLen = getCmdLenBytes(cmdSendBytes.length);
        addByteArr2ByteArr(cmdSendBytes, HEAD_CMD, 0);
        addByteArr2ByteArr(cmdSendBytes, cmdLen, 4);
        addByteArr2ByteArr(cmdSendBytes, encodeData, 6);
        cmdSendBytes[cmdSendBytes.length - 2] = (byte) MessageManage.ENCRYPT_HOST;
        // The CRC is added last, after the type byte, so every other byte is already in place.
        CRC8Utils2.addCrc8ToLast(cmdSendBytes);
        return DataUtils.byte2hex(cmdSendBytes);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**设备版本号*/
    public String getFormatVer() {
        // Reads bytes 8 to 11: byte 8 is skipped, and bytes 9 to 11 become a dotted version in
        // lowercase hex, with the last two parts padded to two digits. For example, 0x01, 0x02,
        // 0x0A give "1.02.0a". Returns "" for a null or short reply, and the parsed version if an
        // exception is thrown.
        String ver = "";
        try {
            if (receByteCmd != null && receByteCmd.length > 12) {
                int index = 8;
                //板卡
                byte data = receByteCmd[index++];
                //蓝牙模块版本号3号
                byte bleVer3 = receByteCmd[index++];
                //蓝牙模块版本号2号
                byte bleVer2 = receByteCmd[index++];
                //蓝牙模块版本号1号
                byte bleVer1 = receByteCmd[index++];

                String ver3 = Integer.toHexString(bleVer3 & 0xFF);
                String ver2 = Integer.toHexString(bleVer2 & 0xFF);
                String ver1 = Integer.toHexString(bleVer1 & 0xFF);
                if (ver2.length() == 1) {
                    ver2 = "0" + ver2;
                }
                if (ver1.length() == 1) {
                    ver1 = "0" + ver1;
                }
                ver = ver3 + "." + ver2 + "." + ver1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return version;
        }

        return ver;
    }

    public boolean isAddTime() {
        return isAddTime;
    }

    public void setAddTime(boolean addTime) {
        isAddTime = addTime;
    }


    public boolean isMasterCodeError() {
        return isMasterCodeError;
    }

    public void setMasterCodeError(boolean masterCodeError) {
        isMasterCodeError = masterCodeError;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getDianLiang() {
        return dianLiang;
    }

    public int getIntDianliang(){
        // The value is capped at 10. A null or non-numeric dianLiang makes parseInt throw
        // NumberFormatException, which leaves the result at 0.
        int bat = 0;
        try {
            bat = Integer.parseInt(dianLiang);
            if (bat >= 10){
                bat = 10;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return bat;
    }

    public boolean isLowDianLiang(){

        // A reading of 3 or below counts as low, so "2" is low and "4" is not; a missing or
        // unparseable reading, which getIntDianliang turns into 0, is also reported low.
        return getIntDianliang() <= 3;
    }

    public void setDianLiang(String dianLiang) {
        this.dianLiang = dianLiang;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPROGStatus() {
        return PROGStatus;
    }

    public void setPROGStatus(String PROGStatus) {
        this.PROGStatus = PROGStatus;
    }

    public String getSysformatTime() {
        // Formats the current time as twelve digits, two each for year, month, day, hour, minute
        // and second. The formatter is created inside each call because SimpleDateFormat instances
        // are not thread-safe.
        if (TextUtils.isEmpty(sysformatTime)) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat(SYS_TIME);
            return sdf.format(date);
        } else {
            return sysformatTime;
        }

    }

    public void setSysformatTime(String sysformatTime) {
        this.sysformatTime = sysformatTime;
    }

    public int getAutoUnLockTime() {
        return autoUnLockTime;
    }

    public void setAutoUnLockTime(int autoUnLockTime) {
        this.autoUnLockTime = autoUnLockTime;
    }

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public BleData getData(BluetoothBean bluetoothBean){
        // Both branches below share the same encrypted master code, length and encryption type;
        // only the command id, the time slot, the masking key and the padding differ.
        mBluetoothBean = bluetoothBean;
        String mc = getEncryptMasterCode(bluetoothBean);
        int encryptType = getEncryptType(bluetoothBean);
        String mLen = mc.length() / 2 + "";
        String sysTime = "";
        if (isAddTime) {
            sysTime = getSysformatTime();
            sysTime = DataUtils.algorismToHEXString(sysTime);
        }
        if (bluetoothBean.isSupportEncrypt()){
            String cmd = MessageManage.CMD_NEW_QUERY_LOCK_STATUS;
            // Twelve zero hex digits fill the time slot when no time is added; with isAddTime set,
            // the converted time takes their place.
            String zero = "000000000000";
            if (isAddTime){
                zero = sysTime;
            }
            // The AES bean carries command 1E with CMD_SOURCE_SERVER as the source. The key from
            // getAESKey then masks its content, and the bean's zero padding is passed on to
            // addBleData.
            AESBean aesBean = HexUtils.getAESBean(cmd, mLen, mc, zero, MessageManage.CMD_SOURCE_SERVER);

            key = getAESKey(bluetoothBean);

            byte[] bytes = HexUtils.getMaskDataByte(key, aesBean.getContent());
            return addBleData(bytes, encryptType,aesBean.getZeroPadding());
        }else {
            // Without encryption support, the payload is command 9 masked with the master code's
            // own bytes, the same scheme getSendCmdString uses.
            byte[] rearData = HexUtils.getMergeByte(MessageManage.CMD_QUERY_LOCK_STATUS, mLen, mc, sysTime);
            byte[] encodeData = HexUtils.getMaskDataByte(rearData, DataUtils.hexStringToBytes(mc));
            return addBleData(encodeData, encryptType);
        }
    }


    /**
     * 根据固件版本和蓝牙版本，获取对应命令
     *
     * @param mc       密码(设备密码)
     * @param deviceId uuid
     * @param fwVer    蓝牙版本
     * @param model    锁型号
     * @return 命令
     */
    public String getCmdByFwVerAndModel(String mc, String deviceId, String fwVer,String model) {
        // The bean is marked host and server and carries the model and firmware version that
        // isSupportSilentQuery checks. Even on that path, getData still chooses between its AES
        // and masked forms.
        BluetoothBean bluetoothBean = new BluetoothBean();
        bluetoothBean.setMasterCode(mc);
        bluetoothBean.setHost(true);
        bluetoothBean.setSever(true);
        bluetoothBean.setLockType(model);
        bluetoothBean.setUuid(deviceId);
        bluetoothBean.setVersion(fwVer);
        if(bluetoothBean.isSupportSilentQuery()){
            System.out.println("AES:model="+model+","+"fwVer="+fwVer);
            return DataUtils.byte2hex(getData(bluetoothBean).getData());
        }else {
            System.out.println("Normal:model="+model+","+"fwVer="+fwVer);
            return getSendCmdString(mc, deviceId);
        }
    }

}
