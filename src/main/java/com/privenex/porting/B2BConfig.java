package com.privenex.porting;

/**
 * Switches for the builds made for customer companies. The plain build (COMPANY_LIST.NONE) has
 * none of a customer's own behaviour, and copy and paste with other apps works.
 */
public class B2BConfig
{
	public enum COMPANY_LIST { NONE, GOOD, DOORAY, FASOO }

	public static COMPANY_LIST COMPANY = COMPANY_LIST.NONE;

	// a customer's build runs as a library inside the customer's app
	public static boolean isLibraryMode = false;

	public static void setLibraryMode()
	{
		isLibraryMode = COMPANY != COMPANY_LIST.NONE;
	}

	public static boolean USE_ExtraFont()
	{
		return true;
	}

	public static boolean USE_MemoryOpen()
	{
		return false;
	}

	public static boolean USE_ExternalCopyPaste()
	{
		return COMPANY != COMPANY_LIST.GOOD;
	}

	public static boolean USE_InternalCopyPaste()
	{
		return true;
	}

	public static boolean USE_CustomClipboard()
	{
		return false;
	}

	public static boolean USE_UserClipboardPath()
	{
		return false;
	}

	public static boolean USE_UserStoreData()
	{
		return false;
	}

	public static boolean USE_SecureClipboard()
	{
		return false;
	}

	public static boolean USE_Clipboard_Notification()
	{
		return COMPANY == COMPANY_LIST.FASOO;
	}

	public static boolean USE_ClipboardCallBack()
	{
		return false;
	}

	public static boolean USE_ProgressCallback()
	{
		return false;
	}

	public static void notifyClipboardStatus(boolean a_bCopy, int a_nType, boolean a_bPaste, String a_strData)
	{
	}
}
