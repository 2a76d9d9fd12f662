/*
 * Holds the codes whose failures show no toast, currently only 20003, and a message lookup that
 * returns an empty string for every code.
 */
package com.valritix.tv.api;

import java.util.ArrayList;

public class ErrorCodes {
	private static ArrayList<Integer> silentErrorCodes = new ArrayList<Integer>();
	static {
		silentErrorCodes.add(20003);
	}

	public static boolean isSilentError(int code) {
		return silentErrorCodes.contains(code);
	}

	public static String getErrorMessage(int code) {
		return "";
	}
}
