/*
 * Length and substring helpers that accept null: a null string counts as 0 characters and gives a
 * null substring.
 */
package com.valvirio.Android_dqmsuperlight;

public class StringUtil {
	static int count(String str)
	{
		if(str == null)return 0;

		return str.length();
	}

	/**
	 * For example, ("abcdef", 2, 3) gives "cde". A length of 0 or less gives null, and a range
	 * past the end throws from substring.
	 */
	static String subString(String str,int offset, int length)
	{
		if(str == null || length <= 0)return null;
		
		return str.substring(offset,offset + length);
	}
}
