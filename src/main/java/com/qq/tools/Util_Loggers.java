/*
 * Logging entry points behind a static debug switch set by enableDebug. The one-argument and
 * Throwable overloads have empty bodies. The tag-and-message overloads return at once when debug
 * is off.
 */
package com.qq.tools;

public class Util_Loggers {

	private static final String TAG = "ads";
	private static boolean debug;

	public static void enableDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void LogD(String msg) {
	}
	public static void LogE(String msg) {
	}
	public static void LogD(String msg, Throwable throwable) {
	}
	public static void LogE(String msg, Throwable throwable) {
	}

	public static void LogD(String tag, String msg) {
		if (!debug)
			return;
		new StringBuilder().append("ads:").append(tag);
	}

	public static void LogE(String tag, String msg) {
		if (!debug)
			return;
		new StringBuilder().append("ads:").append(tag);
	}

}
