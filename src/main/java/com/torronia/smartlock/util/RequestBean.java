/*
 * Holds the fields of a client request: app version, OS, user id, password, token, PIN code, retry
 * count and an auto-close flag. Each field has a getter and setter, with no validation or
 * defaults, so any field the caller never sets stays null.
 */
package com.torronia.smartlock.util;

public class RequestBean {
	private String ver;
	private String os;
	private String uid;
    private String pwd;
    private String coToken;
    private String pincode;
    /**
     * Boxed, so an unset retry count reads as null rather than 0.
     */
    private Integer retryCnt;
    private String checkAutoClose;
    
	public String getVer() {
		return ver;
	}
	public void setVer(String ver) {
		this.ver = ver;
	}
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getCoToken() {
        return coToken;
    }
    public void setCoToken(String coToken) {
        this.coToken = coToken;
    }
    public String getPincode() {
        return pincode;
    }
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
    public Integer getRetryCnt() {
        return retryCnt;
    }
    public void setRetryCnt(Integer retryCnt) {
        this.retryCnt = retryCnt;
    }
	
    public String getCheckAutoClose() {
		return checkAutoClose;
	}
	public void setCheckAutoClose(String checkAutoClose) {
		this.checkAutoClose = checkAutoClose;
	}
	/**
	 * Lists every field on one line, pwd and pincode included, printing "null" for unset ones.
	 */
	@Override
	public String toString() {
		return "RequestBean [ver=" + ver + ", os=" + os + ", uid=" + uid
				+ ", pwd=" + pwd + ", coToken=" + coToken + ", pincode="
				+ pincode + ", retryCnt=" + retryCnt + ", checkAutoClose="
				+ checkAutoClose + "]";
	}
}
