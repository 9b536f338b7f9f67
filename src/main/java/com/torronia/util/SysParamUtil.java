/*
 * Returns the second dot-separated token of name, for example "sys.timeout.ms" gives "timeout", or
 * an empty string if there is none.
 */
package com.torronia.util;

import java.util.StringTokenizer;

public class SysParamUtil {

	public static String getPropertyName(String name){
		String property="";

		StringTokenizer st = new StringTokenizer(name, ".");
		if ( st.hasMoreElements()) {
			st.nextToken();
		}
		if ( st.hasMoreElements()) {
			property = st.nextToken();
		}
		return property;
	}

}
