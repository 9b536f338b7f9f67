/*
 * Hex and byte helpers for building lock packets: widening password digits, joining fields into
 * one byte array, XOR masking, TEA and AES wrappers, and comparing dotted versions. getMergeByte
 * and getAESBean both join hex fields and pad single characters to two, so callers pass hex
 * values. getAESBean also returns the zero padding it added, so that it can be sent along with the
 * content.
 */
package com.torronia.smartlock.util;

import com.torronia.smartlock.cmd.AESBean;
import com.torronia.smartlock.cmd.Cmd;

public class HexUtils {
    /**
     * Puts "0" before each character, so "12" becomes "0102"; empty input gives "".
     */
    public static String getBuWeiString(String str ){
        if(TextUtils.isEmpty(str))return "";
        StringBuilder builder = new StringBuilder();
        for(int i=0;i<str.length();i++){
            builder.append("0").append(str.charAt(i));
        }
        return builder.toString();
    }
    public static String getHostEncryptMc(String masterCode,String deviceId){
        byte[] mc = Cmd.getNum10StringTobytes16(masterCode);
        byte[]id = DataUtils.hexStringToBytes(deviceId);
        return getMaskDataString(mc,id);
    }
    /**
     * The master code XORed with the device id is TEA-encrypted under a 16-byte key made of the
     * master code bytes zero-filled to 16, so mc must not exceed 16 bytes. If encryption throws,
     * an empty array is converted instead.
     */
    public static String getGuestEncryptMc(String masterCode,String deviceId){
        byte[] mc = Cmd.getNum10StringTobytes16(masterCode);
        byte[]id = DataUtils.hexStringToBytes(deviceId);
        byte[] tempkey = new byte[16];
        for(int i=0;i<mc.length;i++){
            tempkey[i] = mc[i];
        }
        byte[] maskDataByte  = getMaskDataByte(mc, id);
        byte[] encrypt = new byte[0];
        try {
            encrypt = TeaUtils.encrypt(maskDataByte,tempkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Cmd.getString16fromByteArr(encrypt);
    }
    /**
     * Every field must be non-null; only an all-empty result returns null.
     */
    public static byte[] getMergeByte(String ... data){

        StringBuilder builder = new StringBuilder();
        for(String s:data){
            if(s.length()==1){
                s = "0"+s;
            }
            builder.append(s);
        }
        String merge = builder.toString();
        if(TextUtils.isEmpty(merge))return null;
        return DataUtils.hexStringToBytes(merge);
    }
    public static String getMaskDataString(byte[] dataBytes, byte[] maskBytes){
        return Cmd.getString16fromByteArr(getMaskDataByte(dataBytes,maskBytes));
    }
    public static String getDecryptDataString(byte[] data, byte[] key){
        return Cmd.getString16fromByteArr(TeaUtils.decrypt(data,key));
    }

    /**
     * Each byte is XORed with the mask byte at the same index modulo the mask length, so a 3-byte
     * mask repeats every three bytes. An empty mask throws on the modulo, which is caught and
     * leaves the output all zero.
     */
    public static byte[] getMaskDataByte(byte[] dataBytes, byte[] maskBytes){
        byte[] myByte = new byte[dataBytes.length];
        try {
            for(int i=0;i<dataBytes.length;i++){
                myByte[i]=(byte)(dataBytes[i]^maskBytes[i%maskBytes.length]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myByte;
    }
    /**
     * Bad bounds print the error and return null.
     */
    public static byte[] getCutByte(byte[] data,int srcPos,int destPos,int len){
        byte[] temp = new byte[len];
        try {
            System.arraycopy(data,srcPos,temp,destPos,len);
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * True only when ver is higher at the first differing part: ("1.2.3","1.3.0") gives true,
     * ("1.3","1.2") gives false. Different part counts, equal versions and non-numeric parts also
     * give false.
     */
    public static boolean isGreaterThan(String curVer,String ver){
        try {
            if(TextUtils.isEmpty(curVer) || TextUtils.isEmpty(ver))return false;

            String[] curTemp = curVer.split("\\.");
            String[] verTemp = ver.split("\\.");
            if (curTemp.length != verTemp.length) {
                return false;
            }

            for (int i = 0; i < curTemp.length; i++) {
                int curVersion = Integer.parseInt(curTemp[i]);
                int version = Integer.parseInt(verTemp[i]);
                if (curVersion != version) {
                    if (version > curVersion) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * True when the strings are equal or ver is higher by isGreaterThan.
     */
    public static boolean compareVersion(String curVer,String ver){
        if(TextUtils.isEmpty(curVer) || TextUtils.isEmpty(ver))return false;
        if (curVer.equals(ver)) {
            return true;
        }else{
            return isGreaterThan(curVer,ver);
        }
    }

    /*********************************AES*************************************************/
    public static byte[] getMaskDataByte(String key,String content){
        // If AES encryption throws, an empty array is returned.
        byte[] maskData = new byte[0];
        try {
            maskData = AESUtils.encrypt(key, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maskData;
    }
    /**
     * Null or empty fields are skipped here, unlike getMergeByte.
     */
    public static AESBean getAESBean(String ... data){
        StringBuilder builder = new StringBuilder();
        for(String s:data){
            if(!TextUtils.isEmpty(s)){
                if(s.length()==1){
                    s = "0"+s;
                }
                builder.append(s);
            }
        }
        String beforeContent = builder.toString();
        System.out.println("beforeContent:"+beforeContent);
        // The padding is appended to the content and also stored on its own.
        String zeroPadding = DataUtils.getZeroPadding(beforeContent);
        String content = beforeContent+zeroPadding;
        AESBean aesBean = new AESBean();
        aesBean.setContent(content);
        aesBean.setZeroPadding(zeroPadding);
        return aesBean;
    }

}
