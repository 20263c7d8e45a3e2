package com.privenex.define;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;

import java.util.Locale;

/**
 * Model dependent switches and values. These are the default model's.
 */
public class CMModelDefine
{
	public static class B
	{
		public static boolean HIDE_INDICATOR_BAR()
		{
			return false;
		}

		public static boolean USE_CUSTOM_DIALOG()
		{
			return true;
		}

		public static boolean USE_EMAIL_FILTER()
		{
			return true;
		}

		public static boolean USE_CHECK_MEMORYLEAK()
		{
			return false;
		}

		// inches where the device's locale measures in them
		public static boolean USE_INCH_UNIT(Context a_oContext)
		{
			Locale locale = a_oContext.getResources().getConfiguration().locale;
			// Only the country codes are compared. For example, a device set to en_US or es_US
			// gives true, and en_GB gives false.
			return Locale.US.getCountry().equals(locale.getCountry());
		}
	}

	public static class I
	{
		public static int DIALOG_THEME()
		{
			return AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
		}

		public static int MAX_FILE_LENGTH()
		{
			return 80;
		}
	}

	public static class S
	{
		public static String CURRNT_VENDOR()
		{
			return "Privenex";
		}
	}

	public static class Diotek
	{
		private static boolean m_bLoadComplete = false;

		public static void initialize()
		{
			// initialize resets the flag and setLoadComplete records the load result. Both
			// dictionary checks return the value set last and ignore their argument.
			m_bLoadComplete = false;
		}

		public static void setLoadComplete(boolean a_bComplete)
		{
			m_bLoadComplete = a_bComplete;
		}

		// the dictionary can be searched once its service has loaded
		public static boolean USE_DICTIONARY_SEARCH(Fragment a_fragment)
		{
			return m_bLoadComplete;
		}

		public static boolean USE_DICTIONARY_SEARCH(Context context)
		{
			return m_bLoadComplete;
		}
	}
}
