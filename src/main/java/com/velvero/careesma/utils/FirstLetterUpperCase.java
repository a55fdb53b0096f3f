package com.velvero.careesma.utils;

/**
 * Capitalises the first letter of every word, e.g. "senior java developer" becomes "Senior Java
 * Developer"; the other letters are left as they are.
 */
public class FirstLetterUpperCase {

	public static String UppercaseFirstLetters(String str) {
		StringBuilder result = new StringBuilder(str.length());
		boolean wordStart = true;
		for (char c : str.toCharArray()) {
			result.append(wordStart ? Character.toUpperCase(c) : c);
			// Any whitespace, tabs and newlines included, starts a new word. An empty string gives
			// an empty string.
			wordStart = Character.isWhitespace(c);
		}
		return result.toString();
	}
}
