/*
 * Drives the event macro round trip under Robolectric. With the macro package installed, the
 * application registers its receiver, and a SET_MACRO broadcast starts OfficeEventMacro. The
 * recording flag and macro path it leaves in static fields are then checked. A launch with
 * recording off clears the flag, and a launch asking to bind must show the bind progress dialog.
 * All steps share OfficeEventMacro's static state, so their order matters.
 */
package com.privenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfficeEventMacroTest
{
	@Test
	public void macroConfigBroadcastStartsRecordingThenStopsAndBinds()
	{
		PolarisApplication app = (PolarisApplication)RuntimeEnvironment.getApplication();
		PackageInfo macro = new PackageInfo();
		macro.packageName = "com.privenex.eventmacro";
		// The package is installed in the shadow package manager first, and registering the
		// receiver is then asserted to succeed.
		shadowOf(app.getPackageManager()).installPackage(macro);
		assertTrue(app.registMacroConfigReceiver(app));

		app.sendBroadcast(new Intent("com.privenex.eventmacro.SET_MACRO")
				.putExtra("eventmacro_recording", true).putExtra("eventmacro_macro", "/sdcard/m.mcr").putExtra("eventmacro_bind", "/sdcard/b.mcr"));
		// Broadcasts are delivered on the main looper, so it is idled before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(OfficeEventMacro.class.getName(), started.getComponent().getClassName());

		OfficeEventMacro activity = Robolectric.buildActivity(OfficeEventMacro.class, started).setup().get();
		assertTrue(OfficeEventMacro.isRecording);
		assertEquals("/sdcard/m.mcr", OfficeEventMacro.macroFilePath);
		// The activity takes the settings and finishes itself during setup.
		assertTrue(activity.isFinishing());

		Robolectric.buildActivity(OfficeEventMacro.class, new Intent().putExtra("eventmacro_recording", false)).setup();
		assertFalse(OfficeEventMacro.isRecording);

		// the macro app starts the bind itself: the activity must be open to other packages
		Intent bind = new Intent().setClassName(app.getPackageName(), OfficeEventMacro.class.getName()).putExtra("eventmacro_binding", true);
		assertTrue(app.getPackageManager().resolveActivity(bind, 0).activityInfo.exported);
		Robolectric.buildActivity(OfficeEventMacro.class, bind).setup();
		// Idling lets posted work run so the bind dialog exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog progress = (ProgressDialog)ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("Bind Macro", shadowOf(progress).getTitle());
	}
}
