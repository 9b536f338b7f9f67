/*
 * A checked exception that carries an error code beside its message; LockProxy calls throw it, and
 * callers read the code with getErrorCode.
 */
package com.torronia.smartlock.util;

/**
 * An error reported to the server's caller: a code such as "100930" and its description.
 */
public class UserException extends Exception {
    private String errorCode;

    public UserException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
