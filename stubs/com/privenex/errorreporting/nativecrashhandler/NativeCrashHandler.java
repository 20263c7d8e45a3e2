// Stand-in for the native crash handler library, whose native part can't be had here:
// registering does nothing, and no crash is reported.
package com.privenex.errorreporting.nativecrashhandler;

import android.content.Context;

public class NativeCrashHandler
{
	public void registerForNativeCrash(Context a_oContext)
	{
	}
}
