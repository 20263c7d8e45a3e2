/*
 * Paths fixed when the interface is first used: the external storage root, a hidden office folder
 * under it, and that folder's temp subfolder.
 */
package com.privenex.define;

import android.os.Environment;

public class CMDefine
{
	public interface OfficeDefaultPath
	{
		String SDROOT_PATH		= Environment.getExternalStorageDirectory().getAbsolutePath();
		String OFFICE_ROOT_PATH	= SDROOT_PATH + "/.office_temp";
		String TEMP_PATH		= OFFICE_ROOT_PATH + "/temp";
	}
}
