/*
 * Static file helpers built on PLFile. They keep a shared list of storage roots, create folders
 * and delete them recursively, set permissions from a chmod-style mode, and check names and
 * extensions.
 */
package com.privenex.util;

import android.content.Context;

import com.privenex.define.CMDefine;
import com.privenex.porting.PLFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils
{
	/**
	 * Public and static. It is null until initStorageList runs, and each call replaces the list.
	 */
	public static ArrayList<String> m_oStorageList = null;

	private static final List<String> SUPPORTED_EXTENSIONS = Arrays.asList(
			"doc", "docx", "dot", "dotx", "xls", "xlsx", "xlsm", "xlt", "xltx", "csv", "ppt", "pptx",
			"pps", "ppsx", "pot", "potx", "pdf", "hwp", "txt", "rtf", "odt");

	// the storages files can be kept on: the device's own first, removable cards are added by the caller
	public static void initStorageList()
	{
		m_oStorageList = new ArrayList<String>();
		m_oStorageList.add(CMDefine.OfficeDefaultPath.SDROOT_PATH);
	}

	public static String makeDirectory(String a_strName, boolean a_bInternal, Context a_oContext)
	{
		// Internal means the app's private files folder; otherwise the external storage root is
		// used.
		String strRoot = a_bInternal ? a_oContext.getFilesDir().getAbsolutePath() : CMDefine.OfficeDefaultPath.SDROOT_PATH;
		PLFile oDir = new PLFile(strRoot + "/" + a_strName);
		if(!oDir.exists())
			oDir.mkdirs();
		return oDir.getAbsolutePath();
	}

	public static void deleteDirectory(String a_strPath, boolean a_bDeleteSelf)
	{
		PLFile oDir = new PLFile(a_strPath);
		PLFile[] children = oDir.listFiles();
		if(children != null)
		{
			// Children are deleted first, because a folder must be empty to be deleted. With
			// a_bDeleteSelf false, the folder is emptied but kept.
			for(PLFile child : children)
			{
				if(child.isDirectory())
					deleteDirectory(child.getPath(), true);
				else
					child.delete();
			}
		}
		if(a_bDeleteSelf)
			oDir.delete();
	}

	// a_nMode as in chmod: the owner's bits, and the others' for everyone
	public static boolean changePermissons(PLFile a_oFile, int a_nMode, boolean a_bRecursive)
	{
		// For example, 0750 gives owner 7 and others 0, and 0644 gives owner 6 and others 4. The
		// group digit is ignored.
		int nOwner = (a_nMode >> 6) & 7, nAll = a_nMode & 7;
		// Each bit is set twice: first for everyone, from the others' digit, then for the owner
		// alone when the others lack it. For example, with 0644 read is granted to everyone, while
		// write is taken from everyone and then given back to the owner. The non-short-circuit &
		// runs every call.
		boolean bRet = a_oFile.setReadable((nAll & 4) != 0, false) & a_oFile.setReadable((nOwner & 4) != 0 || (nAll & 4) != 0, (nAll & 4) == 0)
				& a_oFile.setWritable((nAll & 2) != 0, false) & a_oFile.setWritable((nOwner & 2) != 0 || (nAll & 2) != 0, (nAll & 2) == 0)
				& a_oFile.setExecutable((nAll & 1) != 0, false) & a_oFile.setExecutable((nOwner & 1) != 0 || (nAll & 1) != 0, (nAll & 1) == 0);
		PLFile[] children = a_bRecursive ? a_oFile.listFiles() : null;
		if(children != null)
		{
			for(PLFile child : children)
				bRet &= changePermissons(child, a_nMode, true);
		}
		// True only if every permission call, on this file and on every child, returned true.
		return bRet;
	}

	public static String getFileName(String a_strPath)
	{
		if(a_strPath == null)
			return null;
		// Returns the text after the last slash. A path without a slash is returned whole, and one
		// ending in a slash gives an empty name.
		return a_strPath.substring(a_strPath.lastIndexOf('/') + 1);
	}

	public static boolean isSupported(String a_strExt)
	{
		// Case-insensitive, so "DOCX" matches. The extension is expected without its dot.
		return a_strExt != null && SUPPORTED_EXTENSIONS.contains(a_strExt.toLowerCase());
	}
}
