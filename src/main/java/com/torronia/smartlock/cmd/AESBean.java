/*
 * Carries a content string and a zero-padding string as plain properties; toString prints both,
 * and no code here checks or transforms them.
 */
package com.torronia.smartlock.cmd;

public class AESBean {
    private String content;
    private String zeroPadding;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZeroPadding() {
        return zeroPadding;
    }

    public void setZeroPadding(String zeroPadding) {
        this.zeroPadding = zeroPadding;
    }

    @Override
    public String toString() {
        return "AESBean{" +
                "content='" + content + '\'' +
                ", zeroPadding='" + zeroPadding + '\'' +
                '}';
    }
}
