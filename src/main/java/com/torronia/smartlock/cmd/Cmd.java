/*
 * Builds outgoing lock command frames, splits them into chunks, and defines the steps for parsing
 * replies. An outgoing frame is the 4-byte HEAD_CMD prefix, a 2-byte little-endian total length,
 * the masked payload, an encrypt-type byte and a final CRC byte. getBaseSendCmdBytes or addBleData
 * assemble it, and getDivideByteBy16 cuts it into chunks. Incoming bytes go through receCmd, which
 * turns them into hex, picks the command type and passes control to the subclass's isCommandRight,
 * parseCmd or onErrorCmd. The other helpers pick the encryption type, master code and AES key from
 * a BluetoothBean and convert between digits, hex and bytes.
 */
package com.torronia.smartlock.cmd;

import com.torronia.smartlock.util.CRC8Utils2;
import com.torronia.smartlock.util.DataUtils;
import com.torronia.smartlock.util.HexUtils;
import com.torronia.smartlock.util.TextUtils;

import java.nio.ByteBuffer;

public abstract class Cmd {

    /**
     * Copied to offset 0 of every frame built here and followed by two length bytes. Together
     * these fill the first 12 hex characters, which is where receCmd and getCmdType start reading.
     */
    public static byte[] HEAD_CMD = new byte[]{-95, -78, -61, -44};
    /**
     * Chunk size getDivideByteBy16 uses when no size is given.
     */
    private static final int SMALL_BAG_SIZE = 16;

    /**
     * Received frame as hex text with spaces removed. Every offset in the parsing code counts
     * characters of this string, two per byte.
     */
    protected String receCmd;
    /**
     * Set by receCmd from isCommandRight; subclasses may overwrite it in parseCmd.
     */
    protected boolean sucess;
    protected boolean isShowErrorInfo = true;
    protected BluetoothBean mBluetoothBean;
    public String cmdType;
    protected String sendCmd;
    /**
     * Last frame built by getBaseSendCmdBytes or by a subclass. The addBleData methods use a local
     * array and leave this field unchanged.
     */
    byte[] cmdSendBytes;
    /**
     * Used by subclasses to decrypt replies, so it must be set before a reply is parsed.
     */
    protected String key;
    protected byte[] receByteCmd;

    /**
     * Order matters here. cmdType must be set before isCommandRight, which subclasses base on it,
     * and parseCmd runs only when that check passes. When the check fails and the reply has at
     * least 7 bytes, the byte at offset 6 (hex characters 12 and 13) is read as a status code.
     * onErrorCmd receives that code unless it equals the success code. Shorter failing replies are
     * dropped silently with sucess false.
     */
    public void receCmd(byte[] receByte) {
        receByteCmd = receByte;
        receCmd = DataUtils.byte2hex(receByteCmd);
        receCmd = receCmd.replaceAll(" ", "");
        getCmdType(receCmd);
        sucess = isCommandRight();
        if (sucess) {
            parseCmd(receCmd);
        } else if (receCmd.length() >= 14) {
            String cmd = receCmd.substring(12, 14);
            if (!cmd.equals(MessageManage.CMD_CODE_SUCCESS)) {
                onErrorCmd(cmd, receCmd);
            }
        }
    }

    /**
     * Takes the three bytes after prefix and length, characters 12 to 17. A reply shorter than 9
     * bytes leaves cmdType as it was, so a value from an earlier reply can remain.
     */
    protected void getCmdType(String receCmd){
        if (receCmd != null && receCmd.length() >= 18) {
            cmdType = receCmd.substring(12, 18);
        }
    }

    protected abstract void onErrorCmd(String cmdType, String receCmd);

    protected abstract boolean isCommandRight();

    protected abstract void parseCmd(String receCmd);

    /**
     * Joins all chunks into one lowercase hex string with no separators, e.g. {{0x0A},{-1}} gives
     * "0aff".
     */
    public static String getString16fromByteArr(byte[][] cmdBytes) {
        StringBuilder sb = new StringBuilder();
        for (byte[] baa : cmdBytes) {
            for (byte b : baa) {
                sb.append(byteTo2BitString16(b));
            }
        }
        return sb.toString();
    }
    public static String getString16fromByteArr(byte[] cmdBytes) {
        StringBuilder sb = new StringBuilder();
            for (byte b : cmdBytes) {
                sb.append(byteTo2BitString16(b));
            }
        return sb.toString();
    }

    public byte[][] getDivideByteBy16(byte[] bytes) {

       return getDivideByteBy16(bytes, SMALL_BAG_SIZE);
    }

    /**
     * xlen is the ceiling of len / limitSize, and ylen is the size of a short last chunk. Example:
     * 37 bytes with limit 16 give xlen 3 and ylen 5, so chunks of 16, 16 and 5. 32 bytes give ylen
     * 0, so the last chunk is full size. A limitSize of 0 throws ArithmeticException at the
     * division.
     */
    public byte[][] getDivideByteBy16(byte[] bytes, int limitSize) {
        if (bytes == null || bytes.length == 0){
            throw new RuntimeException("param wrong");
        }

        int len = bytes.length;

        int xlen = (len - 1) / limitSize + 1;
        int ylen = len % limitSize;

        byte[][] div = new byte[xlen][];
        for (int i = 0; i < xlen; i++) {
            if(i == xlen - 1 && ylen != 0){
                div[i] = new byte[ylen];
            }else{
                div[i] = new byte[limitSize];
            }

            int size = div[i].length;
            for (int j = 0; j < size; j++) {
                div[i][j] = bytes[i * limitSize + j];
            }
        }

        return div;
    }

    /**
     * Masking with 0xFF maps a negative byte into 0 to 255 before formatting, so -1 becomes "ff".
     * A single digit gets a leading zero, so 5 becomes "05".
     */
    protected static String byteTo2BitString16(byte b) {
        String v = Integer.toHexString(b & 0xFF);
        v = v.length() > 1 ? v : "0" + v;
        return v;
    }

    public boolean isSucess() {
        return sucess;
    }

    public String getReceCmd() {
        return receCmd;
    }
    public void setReceCmd(String receCmd) {
        this.receCmd = receCmd;
    }

    @Override
    public String toString() {
        return "\nCmd{" +
                "\nsucess=" + sucess +
                ", \nreceCmd='" + receCmd + '\'' +
                ", \ncmdType='" + cmdType + '\'' +
                "\n}";
    }

    /**
     * True only for a non-null string of exactly len characters that Integer.parseInt accepts.
     * With len 1 that means one digit; for longer lengths a sign also passes, e.g. "-5" with len
     * 2.
     */
    protected boolean checkNumValide(String str, int len){

        if (str != null && str.length() == len){
            try{
                Integer.parseInt(str);
                return true;
            }catch (Exception e){

            }
        }
        return false;
    }

    /**
     * Low byte first: 300 gives {44, 1}, since 300 % 256 = 44 and 300 / 256 = 1. For lengths of
     * 65536 or more the cast keeps only the low 8 bits of the quotient.
     */
    protected byte[] getCmdLenBytes(int cmdLen){
        byte[] cmdBytes = new byte[2];
        cmdBytes[0] = (byte) (cmdLen % 256);
        cmdBytes[1] = (byte) (cmdLen / 256);
        return cmdBytes;
    }
    /**
     * e.g. 24 gives "1800".
     */
    protected String getCmdLenString(int cmdLen){
        return Cmd.getString16fromByteArr(getCmdLenBytes(cmdLen));
    }

    public void addByteArr2ByteArr(byte[] to, byte[] add, int start){
        if (to == null || add == null || to.length < start + add.length){
            throw new RuntimeException("param wrong");
        }

        for (int i = 0; i < add.length; i++) {
            to[start + i] = add[i];
        }
    }

    /**
     * Expects exactly three values: command, master code and encrypt type. The encrypt type must
     * be one digit, which becomes one byte. mcLen is the master code's byte count as a decimal
     * string, so 12 hex characters give "6".
     */
    protected byte[][] getBaseSendCmdBytes(String... param){
        if (param.length != 3 || TextUtils.isEmpty(param[0]) || !checkNumValide(param[2],1)){
            throw new RuntimeException("wrong param");
        }
        String cmd = param[0];
        String masterCode = param[1];
        String encryptType = param[2];
        if (masterCode.length() == 8) {
            masterCode = HexUtils.getBuWeiString(masterCode);
        }

        String mcLen = masterCode.length() / 2 + "";

        byte[] mergeByte = HexUtils.getMergeByte(cmd, mcLen, masterCode);
        byte[] maskData = HexUtils.getMaskDataByte(mergeByte, DataUtils.hexStringToBytes(masterCode));

        // Prefix, length field, payload, encrypt type and one byte reserved at the end for the
        // CRC. A 10-byte payload gives an 18-byte frame.
        int cmdLen = 4 + 2 + maskData.length + 1 + 1;
        cmdSendBytes = new byte[cmdLen];
        byte[] len = getCmdLenBytes(cmdLen);
        addByteArr2ByteArr(cmdSendBytes, Cmd.HEAD_CMD, 0);
        addByteArr2ByteArr(cmdSendBytes, len, 4);
        addByteArr2ByteArr(cmdSendBytes, maskData, 6);
        cmdSendBytes[6 + maskData.length] = (byte) Integer.parseInt(encryptType);

        // Runs after every other byte is in place, since the CRC slot is the last byte.
        CRC8Utils2.addCrc8ToLast(cmdSendBytes);

        return getDivideByteBy16(cmdSendBytes);
    }

    /**
     * Maps each character to its numeric value, so "1234" gives {1, 2, 3, 4}. A letter such as 'a'
     * gives 10, and a character without a numeric value gives -1.
     */
    public static byte[] getNum10StringTobytes16(String oldMasterCode) {
        int leno = oldMasterCode.length();
        byte[] bt = new byte[leno];
        for (int i = 0; i < leno; i++) {
            bt[i] = (byte) Character.getNumericValue(oldMasterCode
                    .charAt(i));
        }
        return bt;
    }

    /**
     * Keeps the characters at 1-based even positions, so "abcdef" gives "bdf". Empty or odd-length
     * input is returned unchanged. The loop runs len times but appends only while 2 * i fits, i.e.
     * up to len / 2.
     */
    protected String getEvenString(String par) {
        if (TextUtils.isEmpty(par) || par.length() % 2 != 0)
            return par;
        String str = "";
        try {
            int len = par.length();
            for (int i = 1; i <= len; i++) {
                int even = i * 2;
                if (len >= even) {
                    str += (par.substring(even - 1, even));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reads each pair of characters as a decimal byte, so "230115" gives {23, 1, 15}. A trailing
     * odd character is ignored. Pairs above 127 or with non-digits throw NumberFormatException.
     */
    protected byte[] getNum10TimeTobytes16(String time) {
        int leno = time.length() / 2;
        int start = 0;
        int end = 2;
        byte[] bt = new byte[leno];
        for (int i = 0; i < leno; i++) {
            if (time.length() >= end) {
                bt[i] = Byte.parseByte(time.substring(start, end));
                start += 2;
                end += 2;
            }

        }
        return bt;
    }
    /**
     * Builds the same frame as getBaseSendCmdBytes from an already masked payload and returns both
     * the whole frame and its 16-byte chunks.
     */
    protected BleData addBleData(byte[] maskData, int encryptType){
        int cmdLen = 4 + 2 + maskData.length + 1 + 1;
        byte[] cmdSendBytes = new byte[cmdLen];
        byte[] len = getCmdLenBytes(cmdLen);
        addByteArr2ByteArr(cmdSendBytes, Cmd.HEAD_CMD, 0);
        addByteArr2ByteArr(cmdSendBytes, len, 4);
        addByteArr2ByteArr(cmdSendBytes, maskData, 6);
        cmdSendBytes[6 + maskData.length] = (byte) encryptType;
        CRC8Utils2.addCrc8ToLast(cmdSendBytes);
        byte[][] bytes = getDivideByteBy16(cmdSendBytes);
        return new BleData(cmdSendBytes, bytes);
    }
    /**
     * Writes the output of DataUtils.getEncryptData at the encrypt-type offset. Only two bytes
     * remain there (type plus CRC slot), so longer output makes addByteArr2ByteArr throw. Two
     * bytes fill the CRC slot before addCrc8ToLast runs.
     */
    protected BleData addBleData(byte[] maskData, int encryptType, String aesEncrypt){
        int cmdLen = 4 + 2 + maskData.length + 1 + 1;
        byte[] cmdSendBytes = new byte[cmdLen];
        byte[] len = getCmdLenBytes(cmdLen);
        byte[] encryptTypeData = DataUtils.getEncryptData(aesEncrypt, encryptType);
        addByteArr2ByteArr(cmdSendBytes, Cmd.HEAD_CMD, 0);
        addByteArr2ByteArr(cmdSendBytes, len, 4);
        addByteArr2ByteArr(cmdSendBytes, maskData, 6);
        addByteArr2ByteArr(cmdSendBytes, encryptTypeData, 6 + maskData.length);
        CRC8Utils2.addCrc8ToLast(cmdSendBytes);
        byte[][] bytes = getDivideByteBy16(cmdSendBytes);
        return new BleData(cmdSendBytes, bytes);
    }

    protected String getEncryptMasterCode(BluetoothBean bluetoothBean){
        String encryptMasterCode = null;
        if (bluetoothBean != null){
            if (bluetoothBean.isHost()){
                encryptMasterCode = bluetoothBean.getHostEncryptMc();
            } else {
                encryptMasterCode = bluetoothBean.getGuestEncryptMc();
            }
        }
        return encryptMasterCode;
    }
    /**
     * Server status is tested before host status, so a bean that is both gets the server AES type.
     * ENCRYPT_HOST stays for a null bean and for server or host beans without encryption support.
     * Other beans get the long-term or guest type regardless of encryption support.
     */
    protected int getEncryptType(BluetoothBean bluetoothBean){
        int encryptType = MessageManage.ENCRYPT_HOST;
        if (bluetoothBean != null){
            if (bluetoothBean.isSever()){
                if (bluetoothBean.isSupportEncrypt()){
                    encryptType = MessageManage.ENCRYPT_AES_SERVER;
                }
            } else if (bluetoothBean.isHost()){
                if (bluetoothBean.isSupportEncrypt()){
                    encryptType = MessageManage.ENCRYPT_AES;
                }
            } else {
                if (bluetoothBean.isLongTerm()){
                    encryptType = MessageManage.ENCRYPT_LONG_TERM;
                } else {
                    encryptType = MessageManage.ENCRYPT_GUEST;
                }
            }
        }
        return encryptType;
    }
    /**
     * Null unless the bean supports encryption. A host derives the key from its master code and
     * uuid; other beans use the key stored on the bean.
     */
    protected String getAESKey(BluetoothBean bluetoothBean){
        String aesKey = null;
        if (bluetoothBean != null){
            if (bluetoothBean.isSupportEncrypt()){
                if (bluetoothBean.isHost()){
                    aesKey = DataUtils.getAES128Key(bluetoothBean.getMasterCode(), bluetoothBean.getUuid());
                } else {
                    aesKey = bluetoothBean.getAesKey();
                }
            }
        }
        return aesKey;
    }
    /**
     * ByteBuffer writes big-endian, so the copy reverses the order: 1 gives {1, 0, 0, 0, 0, 0, 0,
     * 0}.
     */
    public byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(x);
        byte[] bytearr = buffer.array();
        byte[] retarr = new byte[8];
        // reverse to little-endian order
        for (int i = 0, j = 7; i < 8; i++, j--) {
            retarr[j] = bytearr[i];
        }
        return retarr;
    }
}
