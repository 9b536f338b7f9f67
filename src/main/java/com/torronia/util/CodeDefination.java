/*
 * Holds shared constants: parameter kinds (single, group, member), value types, account statuses,
 * command codes, the mobile account type, response codes (200 for success, 9xx for errors),
 * response tag names and OS identifiers. The class has no behaviour of its own.
 */
package com.torronia.util;

public class CodeDefination {
	
	public static final String PARAM_TYPE_SINGLE = "S";
	public static final String PARAM_TYPE_GROUP = "G";
	public static final String PARAM_TYPE_MEMBER = "M";
	
	public static final String PARAM_VALUE_TYPE_STRING="String";
	public static final String PARAM_VALUE_TYPE_DATE2LONG="DateToLong";
	
	public static final String STATUS_ACTIVATED ="A";
	public static final String STATUS_CANCELLED ="C";
	public static final String STATUS_INIT ="I";
	
	public static final String CMD_REGISTER="REG";
	public static final String CMD_ACTIVATE="ACT";
	public static final String CMD_CHK_STATUS="CHK";
	
	public static final String ACCT_TYPE_MOBILE="MB";
	
	/**
	 * Response codes are strings, so compare them with equals and not as numbers.
	 */
	public static final String CODE_SUCCESS = "200";
	public static final String ERR_INVALID_TOKEN="900";
	public static final String ERR_ACCT_ALREADY_USED="901";
	public static final String ERR_TOKEN_EXPIRED="902";
	public static final String ERR_INVALID_ACCT="903";
	public static final String ERR_UNKNOWN="909";

	public static final String RES_TAG_CODE="cod";
	public static final String RES_TAG_RESULT="result";
	public static final String RES_TAG_STATUS="status";
	public static final String RES_TAG_KEY="key";
	
	public static final int OS_IOS = 0;
	public static final int OS_ANDROID = 1;

	
}
