package com.privenex.document.function.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.Button;

import com.privenex.polarisoffice6.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PolarisPrintDownloadActivityTest
{
	@Rule
	public StandInRule m_oStandIn = new StandInRule("package=" + Define.PRINT_PACKAGE_NAME);

	private PolarisPrintDownloadActivity m_oActivity;
	private Button m_oOk;

	private void open()
	{
		m_oActivity = Robolectric.buildActivity(PolarisPrintDownloadActivity.class).setup().get();
		m_oOk = (Button)m_oActivity.findViewById(R.id.ok_btn);
	}

	private void pressOkAndWait() throws InterruptedException
	{
		m_oOk.performClick();
		StandInRule.waitFor(() -> m_oOk.isClickable());
	}

	@Test
	public void withoutNetworkOpensTheNetworkErrorPopupAndAllowsRetry()
	{
		open();
		ConnectivityManager cm = (ConnectivityManager)m_oActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null info for both mobile and Wi-Fi leaves the activity with no connection.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

		// With airplane mode on, the popup is asked for error type 0.
		Settings.Global.putInt(m_oActivity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		m_oOk.performClick();
		Intent intent = shadowOf(m_oActivity).getNextStartedActivityForResult().intent;
		assertEquals("com.sec.android.app.popupuireceiver.popupNetworkError", intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("network_err_type", -1));
		assertTrue(m_oOk.isClickable());

		Settings.Global.putInt(m_oActivity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
		m_oOk.performClick();
		// Airplane mode off but still no network gives error type 4.
		assertEquals(4, shadowOf(m_oActivity).getNextStartedActivityForResult().intent.getIntExtra("network_err_type", -1));
		assertTrue(m_oOk.isClickable());

		// a device without that popup shows the screen's own network alert
		shadowOf(m_oActivity.getApplication()).checkActivities(true);
		m_oOk.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(m_oActivity.getString(R.string.stub_network_is_currently_unavailable), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(m_oOk.isClickable());
		// None of the three tries sent a request to the store.
		assertEquals(0, m_oStandIn.server.requests.size());
	}

	@Test
	public void storeWithThePackageOpensItsPageAndFinishes() throws Exception
	{
		open();
		pressOkAndWait();

		// The first dialog shown is the progress dialog, already dismissed once the button is
		// clickable again.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		Intent intent = shadowOf(m_oActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(m_oStandIn.server.getAddress() + "/product/" + Define.PRINT_PACKAGE_NAME, intent.getDataString());
		assertTrue(m_oActivity.isFinishing());
		// The update check thread has ended by the time the activity finishes.
		assertFalse(UpdateCheckThread.isRunnging());
	}

	@Test
	public void storeWithoutThePackageOrUnreachableShowsItsAlert() throws Exception
	{
		m_oStandIn.start("package=com.example.other");
		open();
		pressOkAndWait();
		assertEquals(m_oActivity.getString(R.string.stub_unavailable_update), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(m_oActivity.isFinishing());
		// No store page was opened.
		assertEquals(null, shadowOf(m_oActivity).getNextStartedActivity());

		m_oStandIn.server.stop();
		pressOkAndWait();
		// An unreachable store gives the same message as having no network.
		assertEquals(m_oActivity.getString(R.string.stub_network_is_currently_unavailable), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(m_oActivity.isFinishing());
	}
}
