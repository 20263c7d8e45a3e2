/*
 * Static helpers shared by the screens: mapping a locale to a small integer code, converting
 * density-independent pixels to pixels, full screen and orientation lock, package and platform
 * version checks, and releasing background drawables from a view tree. The only shared state is
 * the read-only LOCALE_LANGUAGES table. Every method takes its context, window, view or activity
 * as an argument and keeps nothing between calls.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public class Utils
{
	// the languages the app is translated to; a locale type is the index here, 0 for any other
	private static final String[] LOCALE_LANGUAGES = { "", "en", "ko", "ja", "zh", "de", "fr", "es", "it", "ru", "pt" };

	/**
	 * Scans from index 1 so the empty entry at 0 never matches; Locale.KOREAN has language "ko"
	 * and yields 2, while a null locale or one such as "nl" yields 0.
	 */
	public static int getLocaleType(Locale a_oLocale)
	{
		if(a_oLocale != null)
		{
			for(int i = 1; i < LOCALE_LANGUAGES.length; i++)
				if(LOCALE_LANGUAGES[i].equals(a_oLocale.getLanguage()))
					return i;
		}
		return 0;
	}

	public static int getCurrentLocaleType(Resources a_oRes)
	{
		// Reads the configuration's primary locale, so the code follows whatever locale the
		// resources currently hold.
		return getLocaleType(a_oRes.getConfiguration().locale);
	}

	public static int dipToPixel(Context a_oContext, int a_nDip)
	{
		return dipToPixel(a_oContext, (float)a_nDip);
	}

	public static int dipToPixel(Context a_oContext, float a_fDip)
	{
		// Adding 0.5 before the cast rounds positive sizes to the nearest pixel: 10 dip at density
		// 1.5 gives 15.0 and so 15, and 3 dip gives 4.5, then 5.0, then 5.
		return (int)(dipToPx(a_oContext, a_fDip) + 0.5f);
	}

	public static float dipToPx(Context a_oContext, float a_fDip)
	{
		// Scales by the display density of the context's resources, so 1 dip is 1 px at density
		// 1.0 and 2 px at density 2.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a_fDip, a_oContext.getResources().getDisplayMetrics());
	}

	public static void fullScreenActivity(Activity a_oActivity)
	{
		// Passing the same bit as value and mask sets only the full-screen flag and leaves the
		// window's other flags as they were.
		a_oActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	// the indicator bar shows in portrait and hides in landscape
	public static void setScreenMode(Window a_oWindow, int a_nOrientation)
	{
		// Any orientation other than landscape, including undefined or square, clears full screen.
		if(a_nOrientation == Configuration.ORIENTATION_LANDSCAPE)
			a_oWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			a_oWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void setOrientationLock(Activity a_oActivity, boolean a_bLock)
	{
		// Locking pins whatever orientation the resources report now, with anything but landscape
		// pinned as portrait; unlocking hands the choice back to the system.
		if(!a_bLock)
			a_oActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		else if(a_oActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			a_oActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			a_oActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public static boolean isInstalled(Context a_oContext, String a_strPackageName)
	{
		try
		{
			// Flags 0 asks for no extra details, because only whether the lookup throws matters.
			a_oContext.getPackageManager().getPackageInfo(a_strPackageName, 0);
			return true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public static String getVersionName(Context a_oContext)
	{
		try
		{
			return a_oContext.getPackageManager().getPackageInfo(a_oContext.getPackageName(), 0).versionName;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			// An empty string stands for a failed lookup of the app's own package.
			return "";
		}
	}

	/**
	 * Each version check is inclusive, so the named release itself counts as above.
	 */
	public static boolean isAboveICS()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	public static boolean isAboveJB()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isAboveJBP()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	public static boolean isSystemKey(int a_nKeyCode)
	{
		return KeyEvent.isSystemKey(a_nKeyCode);
	}

	// lets go of a view tree's drawables so that a finished screen frees its bitmaps
	public static void unbindDrawables(View a_oView)
	{
		// Clearing the callback drops the background drawable's reference back to its view. Only
		// backgrounds are released, and the recursion reaches every child of each group.
		if(a_oView.getBackground() != null)
			a_oView.getBackground().setCallback(null);
		if(a_oView instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup)a_oView).getChildCount(); i++)
				unbindDrawables(((ViewGroup)a_oView).getChildAt(i));
		}
	}
}
