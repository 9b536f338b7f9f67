package com.torronia.util;

import java.util.StringTokenizer;

public class SysParamUtil {

	/**
	 * Returns the second dot-separated token: "obj.prop.x" gives "prop", and no dot gives "".
	 */
	public static String getPropertyName(String name){
		StringTokenizer st = null;

		String objName="";
		String property="";

		st  = new StringTokenizer (name, ".");
		if ( st.hasMoreElements()) {
			objName = (String)st.nextElement();
		}
		if ( st.hasMoreElements()) {
			property = (String)st.nextElement();
		}
		return property;
	}

}
