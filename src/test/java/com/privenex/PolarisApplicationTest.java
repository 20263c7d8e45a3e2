/*
 * Checks the application-wide work: start-up (storage list, library mode off, extra fonts copied
 * from the assets to the SD root), clearing the cache tree, installing a bundled web-storage
 * package through the package installer, and passing a Dropbox package removal to a handler.
 */
package com.privenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.define.CMDefine;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLActivity;
import com.privenex.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PolarisApplicationTest
{
	/**
	 * Robolectric creates the application from the manifest before each test, so its start-up has
	 * already run when a test body begins.
	 */
	private final PolarisApplication app = (PolarisApplication)RuntimeEnvironment.getApplication();

	@Test
	public void startSetsUpStorageLibraryModeAndExtraFonts() throws Exception
	{
		assertTrue(FileUtils.m_oStorageList.contains(CMDefine.OfficeDefaultPath.SDROOT_PATH));
		assertFalse(B2BConfig.isLibraryMode);
		// The copied font is compared byte for byte with its asset, so a partial or failed copy
		// fails the test.
		File font = new File(CMDefine.OfficeDefaultPath.SDROOT_PATH + "/extrafont/DejaVuSansMono-Oblique.ttf");
		try(InputStream in = app.getAssets().open("extrafonts/DejaVuSansMono-Oblique.ttf"))
		{
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(font.toPath()));
		}
	}

	@Test
	public void clearApplicationCacheDeletesFilesUnderTheCacheDir() throws Exception
	{
		File sub = new File(app.getCacheDir(), "sub");
		sub.mkdirs();
		// A file in a subdirectory shows that clearing reaches nested files; the call passes null
		// as its second argument.
		File a = new File(app.getCacheDir(), "a.tmp"), b = new File(sub, "b.tmp");
		assertTrue(a.createNewFile() && b.createNewFile());

		PolarisApplication.clearApplicationCache(app, null);

		assertFalse(a.exists());
		assertFalse(b.exists());
	}

	@Test
	public void installServiceCopiesTheBundledPackageAndAsksToInstallIt() throws Exception
	{
		Activity activity = Robolectric.buildActivity(PLActivity.class).setup().get();
		// m_oPackageList is static, so it is set up here rather than relying on what another test
		// left.
		PolarisApplication.initPackageList();
		PolarisApplication.m_oPackageList.add("WSDropbox.apk");

		PolarisApplication.installService(activity, "WSDropbox.apk");

		File copy = new File(CMDefine.OfficeDefaultPath.TEMP_PATH + "/WSDropbox.apk");
		try(InputStream in = app.getAssets().open("apk/WSDropbox.apk"))
		{
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The install is started for a result, as a view of the copied file with the package
		// archive MIME type.
		assertEquals(4166, started.requestCode);
		assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
		assertEquals(Uri.fromFile(copy), started.intent.getData());
		assertEquals("application/vnd.android.package-archive", started.intent.getType());
	}

	@Test
	public void removingTheDropboxPackageReachesTheHandler()
	{
		final ArrayList<Integer> received = new ArrayList<Integer>();
		app.setDropBoxHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				received.add(msg.what);
			}
		});

		// The Google package removal comes first and must send nothing; only the Dropbox removal
		// reaches the handler, as one message with what 0.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.privenex.filemanager.webstorage.google")));
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.privenex.filemanager.webstorage.dropbox")));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, received.size());
		assertEquals(0, (int)received.get(0));
	}
}
