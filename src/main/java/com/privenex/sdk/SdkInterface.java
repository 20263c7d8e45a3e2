/*
 * A plain holder whose public fields are assigned directly and read wherever the hooks are used.
 * It has no setters and no checks.
 */
package com.privenex.sdk;

import java.io.InputStream;
import java.io.OutputStream;

// the hooks of an embedding app; a field left null means the app handed in none
public class SdkInterface
{
	public static class IUserConfig
	{
		// the folder the office clipboard file is kept in
		public String strCopyPasteTempPath = null;
	}

	// the embedding app's own storage for the office clipboard file
	public interface IUserStoreData
	{
		boolean fileExists(String a_strPath);

		InputStream readFile(String a_strPath);

		/**
		 * The length is an int, so a length above Integer.MAX_VALUE cannot be reported.
		 */
		int getLength(String a_strPath);

		OutputStream writeFile(String a_strPath, boolean a_bCreate);
	}

	public interface ICustomService
	{
		/**
		 * Takes a service name and returns the service object, with the same signature as
		 * Context.getSystemService.
		 */
		Object getSystemService(String a_strName);
	}

	// each returns the text to use in place of the one given
	public interface ISecureClipboard
	{
		String setBeforeCopyCut(String a_strText);

		String setBeforePaste(String a_strText);
	}

	public interface ICopyPaste
	{
		void afterCopy(String a_strData, String a_strImagePath);
	}

	/**
	 * All six fields start null, and B2BConfig treats a null field as a missing hook.
	 */
	public IUserConfig mIUserConfig = null;
	public IUserStoreData mIUserStoreData = null;
	public ICustomService mICustomService = null;
	public ISecureClipboard mISecureClipboard = null;
	public ICopyPaste mICopyPaste = null;
	public IProgressCallback mIProgressCallback = null;
}
