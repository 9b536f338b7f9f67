/*
 * Holds a frame as one byte array plus a two-dimensional byte array, both stored and returned by
 * reference; LockProxy hex-encodes only getData().
 */
package com.torronia.smartlock.cmd;

public class BleData {
    private byte[][] mBytes;
    private byte[] mData;

    public BleData(byte[] data, byte[][] bytes) {
        this.mData = data;
        this.mBytes = bytes;
    }

    public byte[][] getBytes() {
        return mBytes;
    }

    public void setBytes(byte[][] bytes) {
        this.mBytes = bytes;
    }

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        this.mData = data;
    }
}
