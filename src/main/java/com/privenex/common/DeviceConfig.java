/*
 * Fixed answers about removable SD cards: whether to look for one at all, and the candidate mount
 * points, which are read by index.
 */
package com.privenex.common;

public class DeviceConfig
{
	public static class ExternalSD
	{
		// the mount points of removable SD cards that the supported devices use
		private static final String[] FOLDER_PATHS = { "/storage/extSdCard", "/storage/sdcard1", "/mnt/extSdCard" };

		public static boolean useExternalSD()
		{
			return true;
		}

		public static int getCount()
		{
			return FOLDER_PATHS.length;
		}

		public static String getFolderPath(int a_nIndex)
		{
			// a_nIndex must lie in 0 to getCount() - 1, or the array access throws.
			return FOLDER_PATHS[a_nIndex];
		}
	}
}
