/*
 * A checked exception that pairs the platform's failure code with a message, read back through
 * getErrorCode.
 */
package com.torronia.util;

/**
 * An RRPC call that the platform answered with a failure code: 100942 timeout, 100943 offline.
 */
public class RrpcException extends Exception {
	private String errorCode;

	public RrpcException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
