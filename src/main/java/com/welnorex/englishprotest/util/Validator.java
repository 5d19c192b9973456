/*
 * Each check counts null as empty: it returns true for a null or zero-length String, a null or
 * empty List, and a null or zero Integer.
 */
package com.welnorex.englishprotest.util;

import java.util.List;

/**
 * Null and emptiness checks.
 */
public class Validator {

	public static boolean isNull(Object value) {
		return value == null;
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static boolean isNullOrEmpty(List<?> value) {
		return value == null || value.isEmpty();
	}

	public static boolean isNullOrZero(Integer value) {
		return value == null || value == 0;
	}
}
