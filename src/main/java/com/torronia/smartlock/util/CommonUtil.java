/*
 * Shared helpers for a service layer: MD5 hex digests, product ids taken from hub ids, json-lib
 * responses for success, error and retry, time zone and app version checks, and masking of account
 * names. The static helpers need no instance, while the response builders and validators are
 * reached through the lazily created object from getInstance. MD5 and version parse failures
 * surface as UserException.
 */
package com.torronia.smartlock.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.StringTokenizer;

import net.sf.json.JSONObject;

public class CommonUtil {
	private static CommonUtil utins = null;

	private byte[] byteKeyA = null;
	private byte[] byteKeyC = null;
	
	/**
	 * The first call creates the instance; later calls return the same object.
	 */
	public static CommonUtil getInstance() {
		if (utins == null) {
			synchronized (CommonUtil.class) {
				utins = new CommonUtil();
			}
		}
		return utins;
	}
	
	
	/**
	 * Each byte is formatted with %02x, so the result is always 32 lowercase hex characters; the
	 * string is encoded with the platform default charset.
	 */
	public static String getMD5ForIos(String str) throws UserException{
        try {
        	MessageDigest md = MessageDigest.getInstance("MD5");
        	md.update(str.getBytes());

            System.out.println("md5 before convert to big integer:");
            byte[] md5Bytes = md.digest();

            StringBuffer sb=new StringBuffer();
            for(byte bc:md5Bytes){
            	sb.append(String.format("%02x", bc));
            }
            
            return sb.toString();
        } catch (Exception e) {
        	throw new UserException("Failt to calulate MD5",
					"Failt to calulate MD5");
        }
	}

    /**
     * Null or ids of six characters or fewer give null. "PGH100" ids and seven-character ids give
     * the first six characters. Longer ids give the first seven, plus "T" when the id ends in "T":
     * "ABC1234XYZ" gives "ABC1234", "ABC1234XT" gives "ABC1234T".
     */
    public static String getProdIdFromHubId(String uid){
        String model = null;
        if(uid == null || uid.length()<=6){
            return null;
        }
        model = uid.substring(0,6);
        if(uid.length()<=6 || "PGH100".equalsIgnoreCase(model) || uid.length()<=7){
            return model;
        }else{
            if(uid.endsWith("T")){
                return uid.substring(0,7)+"T";
            } else {
                return uid.substring(0,7);
            }
        }
    }
	
	/**
	 * BigInteger.toString drops leading zeros, so unlike getMD5ForIos the result is shorter than
	 * 32 characters when the digest starts with a zero nibble.
	 */
	public static String getMD5(String str) throws UserException{
        try {
        	MessageDigest md = MessageDigest.getInstance("MD5");
        	
        	md.update(str.getBytes());

            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
        	throw new UserException("Failt to calulate MD5",
					"Failt to calulate MD5");
        }
	}
	
	
	public JSONObject buildRegisterAcctResponse(){
		JSONObject rtn = new JSONObject();
		rtn.element("cod", SMTLCodeDef.RES_SUCCESS);
		
		return rtn;
	}
	
	public JSONObject buildChkAcctResponse(boolean isAcctActivated){
		JSONObject rtn = new JSONObject();
        if (isAcctActivated) {
        	rtn.element("cod", SMTLCodeDef.RES_SUCCESS);
        }
        else {
        	rtn.element("cod", SMTLCodeDef.ERR_ACCT_NOT_REGISTERED);
        }
        return rtn;
	}
	
	public JSONObject buildErrResponse(UserException ae) {
		return buildErrResponse(null, null, ae);
	}

	/**
	 * deviceId and coToken are added only when non-null; the exception's code and message are
	 * nested under "error".
	 */
	public JSONObject buildErrResponse(String deviceId, String coToken, UserException ae) {
		JSONObject rtn = new JSONObject();
		if (deviceId != null) {
			rtn.put("deviceId", deviceId);
		}
		
		if (coToken != null) {
			rtn.put("coToken", coToken);
		}
		
		JSONObject errorObj = new JSONObject();
		errorObj.put("code", ae.getErrorCode());
		errorObj.put("description", ae.getMessage());

		rtn.put("error", errorObj);

		return rtn;
	}

	/**
	 * Same shape as the overload above, plus the uid written as a string.
	 */
	public JSONObject buildErrResponse(Long uid, String deviceId, String coToken, UserException ae) {
		JSONObject rtn = new JSONObject();
		if (uid != null) {
			rtn.put("uid", String.valueOf(uid));
		}
		
		if (deviceId != null) {
			rtn.put("deviceId", deviceId);
		}
		
		if (coToken != null) {
			rtn.put("coToken", coToken);
		}
		
		JSONObject errorObj = new JSONObject();
		errorObj.put("code", ae.getErrorCode());
		errorObj.put("description", ae.getMessage());

		rtn.put("error", errorObj);

		return rtn;
	}

	public JSONObject buildErrResponse(String errorCode) {
		return buildErrResponse(null, null, errorCode);
	}

	/**
	 * The error code doubles as the description.
	 */
	public JSONObject buildErrResponse(String deviceId, String coToken, String errorCode) {
		JSONObject rtn = new JSONObject();
		if (deviceId != null) {
			rtn.put("deviceId", deviceId);
		}
		
		if (coToken != null) {
			rtn.put("coToken", coToken);
		}
		
		JSONObject errorObj = new JSONObject();
		errorObj.element("code", errorCode);
		errorObj.put("description", errorCode);

		rtn.put("error", errorObj);

		return rtn;
	}

    public JSONObject buildSuccessResponse() {
		JSONObject rtn = new JSONObject();
		rtn.element("cod", SMTLCodeDef.RES_SUCCESS);
		
		return rtn;
    }

    
    /**
     * "android" in any case maps to 1; anything else, null included, maps to 0.
     */
    private int getOsFlag(String os){
    	System.out.println("os type:"+os);

    	if ("android".equalsIgnoreCase(os)) {
    		return 1;
    	}
    	else {
    		return 0;
    	}
    }
    
    /**
     * Accepts "0", "0:00", or a signed value whose hour part is within -24..24 and whose optional
     * minute part is within 0..60. For example "+8:30" passes, while "+25" and "8:00" fail. Tokens
     * after the minutes are ignored, and parse errors return false.
     */
    public boolean isValidTimeZone(String timeZone) {
        boolean result = false;
        if (timeZone != null && timeZone.trim().length() >= 1) {
            if ("0".equals(timeZone) || "0:00".equals(timeZone)) {
                return true;
            }

            if (timeZone.startsWith("+") || timeZone.startsWith("-")) {
                StringTokenizer st = new StringTokenizer(timeZone, ":");

                if (st.hasMoreElements()) {
                    String hour = st.nextToken();
                    try {
                        Integer intHour = Integer.valueOf(hour);
                        if (intHour > 24 || intHour < -24) {
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                if (st.hasMoreTokens()) {
                    String min = st.nextToken();
                    try {
                        Integer intMin = Integer.valueOf(min);
                        if (intMin < 0 || intMin > 60) {
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                result = true;
            }
        }
        return result;
    }
    
    /**
     * iOS versions are turned into one number by convertIosVersion; any other os, null included,
     * parses ver as a plain long. The result is true when ver reaches the threshold, and any parse
     * failure becomes a UserException.
     */
    public boolean isVerHavingModelAndFwVer(String os, String ver) throws UserException{
    	boolean result = true;
		try {
        	if ("ios".equalsIgnoreCase(os)) {
            	Long newVer = convertIosVersion(ver);
        		if (newVer.compareTo(convertIosVersion(SMTLCodeDef.IOS_VER_HAS_MODEL_AND_FW_VER)) >= 0) {
        			result = true;
        		}
        		else {
        			result = false;
        		}
        	}
        	else {
            	Long newVer = Long.valueOf(ver);
            	Long oriVer = Long.valueOf(SMTLCodeDef.ANDROID_VER_HAS_MODEL_AND_FW_VER);

            	if (newVer.compareTo(oriVer) < 0) {
        			result = false;
        		}
        		else {
        			result = true;
        		}
        	}
		}
		catch (Exception e) {
        	throw new UserException(SMTLCodeDef.ERR_IOS_VER_WRONG_FORMAT, 
        			SMTLCodeDef.ERR_IOS_VER_WRONG_FORMAT);
		}
    	
    	return result;
    }
    
    /**
     * Major counts 10000, minor 100 and patch 1, so "2.3.4" becomes 20304; empty input or fewer
     * than two parts give 0.
     */
    private Long convertIosVersion(String ver) {
    	Long lVer = new Long(0);
    	if (ver == null || ver.trim().length() <= 0) {
    		return lVer;
    	}
    	String[] verList = ver.split("\\.");
    	
    	if (verList == null || verList.length < 2) {
    		return lVer; 
    	}
    	
    	if (verList[0] != null) {
    		lVer += Long.valueOf(verList[0]) * 10000;
    	}
    	if (verList[1] != null) {
    		lVer += Long.valueOf(verList[1]) * 100;
    	}
    	if (verList.length > 2) {
    		lVer += Long.valueOf(verList[2]);
    	}
    	return lVer;
    }
    
    /**
     * Names longer than five characters after trimming get positions 1 to 4 starred, so "abcdefgh"
     * becomes "a****fgh"; shorter or null names come back unchanged, and any exception is
     * swallowed.
     */
    public static String maskUserAcct(String userName) {
    	String result = userName;
    	try {
	    	if (userName != null && userName.trim().length() > 5) {
	        	result = maskString(userName, 1, 5, '*');
	    	}
    	}
    	catch (Exception e) {
    		
    	}
		return result;
    }
    
    /**
     * Clamps start to 0 and end to the length, then stars the characters from start up to end;
     * null or empty input returns "".
     */
    private static String maskString(String strText, int start, int end, char maskChar) throws Exception {
        if (strText == null || strText.equals(""))
            return "";

        if (start < 0)
            start = 0;

        if (end > strText.length())
            end = strText.length();

        if (start > end)
            throw new Exception("End index cannot be greater than start index");

        int maskLength = end - start;

        if (maskLength == 0)
            return strText;

        StringBuilder sbMaskString = new StringBuilder(maskLength);

        for (int i = 0; i < maskLength; i++) {
            sbMaskString.append(maskChar);
        }

        return strText.substring(0, start)
                + sbMaskString.toString()
               + strText.substring(start + maskLength);
    }

	/**
	 * Same shape as buildSuccessResponse, but "cod" carries the retry code.
	 */
	public JSONObject buildRetryResponse() {
		JSONObject rtn = new JSONObject();
		rtn.element("cod", SMTLCodeDef.ERR_SEND_RETRY);
		
		return rtn;
	}
	
}
