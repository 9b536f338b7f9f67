/*
 * Writes error messages to standard output with an "ERROR: " prefix.
 */
package com.torronia.util;

public class LogUtil {

	public static void error(String message) {
		System.out.println("ERROR: " + message);
	}
}
