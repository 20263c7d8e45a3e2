/*
 * Static calls that pass the tag and message straight to android.util.Log at the level each method
 * is named for, so the app's logging goes through one class.
 */
package com.privenex.base;

import android.util.Log;

public class CMLog
{
	public static void v(String a_strTag, String a_strMsg)
	{
		Log.v(a_strTag, a_strMsg);
	}

	public static void d(String a_strTag, String a_strMsg)
	{
		Log.d(a_strTag, a_strMsg);
	}

	public static void i(String a_strTag, String a_strMsg)
	{
		Log.i(a_strTag, a_strMsg);
	}

	public static void w(String a_strTag, String a_strMsg)
	{
		Log.w(a_strTag, a_strMsg);
	}

	public static void e(String a_strTag, String a_strMsg)
	{
		Log.e(a_strTag, a_strMsg);
	}

	// logs where it was called from: the first element of the given stack
	public static void trace(StackTraceElement[] a_oStack)
	{
		// A null or empty stack logs nothing. Otherwise one line is logged at warning level under
		// the tag CMLog.
		if(a_oStack != null && a_oStack.length > 0)
			Log.w("CMLog", "trace : " + a_oStack[0].toString());
	}
}
