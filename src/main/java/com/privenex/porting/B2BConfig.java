/*
 * Static switches read across the app. Each is a constant, a test of COMPANY, or a test that
 * library mode is on and a hook is present in the shared SdkInterface. COMPANY must be set before
 * setLibraryMode is called, because the mode is worked out from it once and is not updated when
 * COMPANY changes later. Until setLibraryMode runs, every hook-based switch is false.
 */
package com.privenex.porting;

import com.privenex.base.CMLog;
import com.privenex.sdk.InterfaceManager;
import com.privenex.sdk.SdkInterface;

/**
 * Switches for the builds made for customer companies. The plain build (COMPANY_LIST.NONE) has
 * none of a customer's own behaviour, and copy and paste with other apps works. A customer's build
 * uses each hook its embedding app hands in through InterfaceManager.
 */
public class B2BConfig
{
	public enum COMPANY_LIST { NONE, GOOD, DOORAY, FASOO }

	public static COMPANY_LIST COMPANY = COMPANY_LIST.NONE;

	// a customer's build runs as a library inside the customer's app
	public static boolean isLibraryMode = false;

	public static void setLibraryMode()
	{
		// For example, COMPANY left at NONE gives false, and any other value gives true.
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
		// Only one customer value turns this off.
		return COMPANY != COMPANY_LIST.GOOD;
	}

	public static boolean USE_InternalCopyPaste()
	{
		return true;
	}

	public static boolean USE_CustomClipboard()
	{
		// Each hook test reads the shared SdkInterface at call time, so a hook handed in later is
		// seen at once.
		return isLibraryMode && sdk().mICustomService != null;
	}

	public static boolean USE_UserClipboardPath()
	{
		// The config object and its path must both be set; a config with a null path does not
		// count.
		return isLibraryMode && sdk().mIUserConfig != null && sdk().mIUserConfig.strCopyPasteTempPath != null;
	}

	public static boolean USE_UserStoreData()
	{
		return isLibraryMode && sdk().mIUserStoreData != null;
	}

	public static boolean USE_SecureClipboard()
	{
		return isLibraryMode && sdk().mISecureClipboard != null;
	}

	public static boolean USE_Clipboard_Notification()
	{
		return COMPANY == COMPANY_LIST.FASOO;
	}

	public static boolean USE_ClipboardCallBack()
	{
		return isLibraryMode && sdk().mICopyPaste != null;
	}

	public static boolean USE_ProgressCallback()
	{
		return isLibraryMode && sdk().mIProgressCallback != null;
	}

	// records that a copy (a_bCopy) or paste (a_bPaste) of the type was made
	public static void notifyClipboardStatus(boolean a_bCopy, int a_nType, boolean a_bPaste, String a_strData)
	{
		// This only logs, at debug level, with the company value's name as the tag. Nothing is
		// sent to the embedding app here.
		CMLog.d(COMPANY.toString(), "notifyClipboardStatus copy : " + a_bCopy + " type : " + a_nType + " paste : " + a_bPaste + " data : " + a_strData);
	}

	// the hooks an app that embeds this one hands in
	private static SdkInterface sdk()
	{
		return InterfaceManager.getInstance().getSdkInterface();
	}
}
