/*
 * Cuts a string at the first match of a separator and returns the part before or after it; null or
 * empty text is returned as given.
 */
package com.welnedor.umanner.util;

/** substringBefore/After with the commons-lang meaning (first occurrence of the separator). */
public class StringUtils {

	/** The text before the separator; all of it when the separator is absent. */
	public static String substringBefore(String text, String separator) {
		if (text == null || text.length() == 0 || separator == null) {
			return text;
		}
		int pos = text.indexOf(separator);
		// An empty separator is found at index 0, so the result is ""; for example, "a=b=c" with
		// "=" gives "a".
		return pos == -1 ? text : text.substring(0, pos);
	}

	/** The text after the separator; "" when the separator is absent. */
	public static String substringAfter(String text, String separator) {
		if (text == null || text.length() == 0) {
			return text;
		}
		if (separator == null) {
			return "";
		}
		int pos = text.indexOf(separator);
		// An empty separator gives back the whole text; "a=b=c" with "=" gives "b=c".
		return pos == -1 ? "" : text.substring(pos + separator.length());
	}
}
