/*
 * Checks that WebPackageManager knows the seven bundled web storage APKs by exact file name. Each
 * name maps to the package "com.privenex.filemanager.webstorage." plus a suffix, a display name
 * and an icon. Unknown names, names with a folder prefix and lower-case names are not treated as
 * services.
 */
package com.privenex.filemanager.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPackageManagerTest
{
	@Test
	public void knowsTheSevenBundledPackagesByFileNameOnly()
	{
		WebPackageManager manager = WebPackageManager.getInstance(RuntimeEnvironment.getApplication());
		// Columns are file name, package suffix, display name and icon. OneDrive maps to the
		// "skydrive" suffix and icon, and UCloud and WebDAV use ico_file_ icons instead of
		// ico_install_ ones.
		Object[][] arExpected = {
			{ "WSGoogle.apk", "google", "Google Drive", R.drawable.ico_install_google },
			{ "WSBoxNet.apk", "boxnet", "Box", R.drawable.ico_install_box },
			{ "WSDropbox.apk", "dropbox", "Dropbox", R.drawable.ico_install_dropbox },
			{ "WSSugarSync.apk", "sugarsync", "SugarSync", R.drawable.ico_install_sugarsync },
			{ "WSOneDrive.apk", "skydrive", "OneDrive", R.drawable.ico_install_skydrive },
			{ "WSUCloud.apk", "ucloud", "UCloud", R.drawable.ico_file_ucloud },
			{ "WSWebDAV.apk", "webdav", "WebDAV", R.drawable.ico_file_webdav } };
		for(Object[] row : arExpected) {
			String strFile = (String)row[0];
			// The file name is the assertion message, so a failure names the row.
			assertTrue(strFile, manager.isService(strFile));
			assertEquals("com.privenex.filemanager.webstorage." + row[1], manager.getPackageName(strFile));
			assertEquals(row[2], manager.getServiceName(strFile));
			assertEquals(row[3], manager.getServiceIcon(strFile));
		}
		assertFalse(manager.isService("WSOther.apk"));
		// A path prefix breaks the match, so lookup is by the bare file name only.
		assertFalse(manager.isService("apk/WSGoogle.apk"));
		// Matching is case-sensitive.
		assertFalse(manager.isService("wsgoogle.apk"));
	}
}
