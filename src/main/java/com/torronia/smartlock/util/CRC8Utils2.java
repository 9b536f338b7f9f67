/*
 * Computes an 8-bit CRC over byte values or hex strings by two table lookups per byte, one per
 * half-byte, and appends or checks it as the last byte of a packet. addCrc8ToLast and validateCRC8
 * treat every byte except the last as data.
 */
package com.torronia.smartlock.util;

public class CRC8Utils2 {
    public static int[] u8cCrcHalfTab =
            {
/*                     0    1    2    3    4    5    6    7    8    9    A    B    C    D    E    F*/
                      0x00,0x31,0x62,0x53,0xC4,0xF5,0xA6,0x97,
                      0xB9,0x88,0xDB,0xEA,0x7D,0x4C,0x1F,0x2E
                    };

    public static void addCrc8ToLast(byte[] pu8Data){
        // The last slot is overwritten with the CRC of all earlier bytes, so the caller must
        // reserve it; & 0xFF maps signed bytes to 0–255.
        int lenCrc = pu8Data.length - 1;
        short[] srr = new short[lenCrc];
        for (int i = 0; i < lenCrc; i++) {
            srr[i] = (short) (pu8Data[i] & 0xFF);
        }
        pu8Data[lenCrc] = (byte)getCrc8Data(srr);

    }

    private static short getCrc8Data(short[] pu8Data) {
        short u8CrcData = 0;
        int u8Length = pu8Data.length;
        for (int i = 0; i < u8Length; i++) {
            // Index = top nibble of the CRC XOR a data nibble (0–15); the CRC is shifted a nibble,
            // trimmed to 8 bits and XORed with the entry. Inputs must be 0–255 to keep the index
            // in range.
            short u8Temp = (short)((u8CrcData >> 4) ^ (pu8Data[i] >>4));
            u8CrcData = (short) (u8CrcData << 4);
            u8CrcData &= 0xFF;
            u8CrcData ^= u8cCrcHalfTab[u8Temp];

            u8Temp = (short)((u8CrcData >> 4) ^ (pu8Data[i] & 0x0F));
            u8CrcData = (short) (u8CrcData << 4);
            u8CrcData &= 0xFF;
            u8CrcData ^= u8cCrcHalfTab[u8Temp];
        }
        u8CrcData &= 0xFF;
        return u8CrcData;
    }
    public static boolean validateCRC8(byte[] ucPtr){
        int dataLength = ucPtr.length - 1;
        short[] crsShortData = new short[dataLength];
        for(int i =0;i<dataLength;i++){
            crsShortData[i] =  DataUtils.buildUint16((byte) 0, ucPtr[i]);
        }
        short crc =   getCrc8Data(crsShortData);
        // The stored last byte must equal the CRC of everything before it.
        short last = DataUtils.buildUint16((byte) 0,ucPtr[dataLength]);
        return crc == last;
    }

    public static byte[] getMergeBytes(byte[] pByteA,byte[] pByteB){
        int aCount = pByteA.length;
        int bCount = pByteB.length;
        byte[] b = new byte[aCount+bCount];
        for(int i=0;i<aCount;i++){
            b[i] = pByteA[i];
        }
        for(int i=0;i<bCount;i++){
            b[aCount+i] = pByteB[i];
        }
        return b;
    }

    public static short getCRC8ByStr(String cStr){
        // Null or blank gives 0; otherwise hex pairs are parsed, an odd trailing character is
        // ignored ("A1B" uses only A1) and non-hex input throws NumberFormatException.
        if(cStr==null || cStr.trim().length()==0){
            return 0;
        }else{
            int len = cStr.length()/2;
            short[] cShort = new short[len];
            for(int i=0;i<len;i++){
                String cTemp = cStr.charAt(i*2)+""+cStr.charAt((i*2+1));
                cShort[i]= (short)Integer.parseInt(cTemp, 16);
            }
            return getCrc8Data(cShort);
        }
    }
}
