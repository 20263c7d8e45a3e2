package com.privenex.document.function.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.privenex.polarisoffice6.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddPrinterAccountActivityTest
{
	@Rule
	public StandInRule m_oStandIn = new StandInRule("account=ann@example.com:secret");

	private AddPrinterAccountActivity signIn(String a_strEmail, String a_strPassword) throws InterruptedException
	{
		AddPrinterAccountActivity activity = Robolectric.buildActivity(AddPrinterAccountActivity.class).setup().get();
		((EditText)activity.findViewById(R.id.po_account_id)).setText(a_strEmail);
		((EditText)activity.findViewById(R.id.po_account_password)).setText(a_strPassword);
		// performClick returns true only when a click listener is set, so this also confirms the
		// OK button is wired.
		assertTrue(activity.findViewById(R.id.title_menu_ok).performClick());
		View error = activity.findViewById(R.id.po_account_error);
		// Polls until one of the two outcomes has happened.
		StandInRule.waitFor(() -> activity.isFinishing() || error.getVisibility() == View.VISIBLE);
		return activity;
	}

	@Test
	public void acceptedAccountFinishesWithItsToken() throws Exception
	{
		AddPrinterAccountActivity activity = signIn("ann@example.com", "secret");

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("ann@example.com", result.getStringExtra("GoogleAccount"));
		// the token is the bare Auth value, usable in the cloud print requests' header
		String strToken = result.getStringExtra("AccountToken");
		// "\\w+" allows only letters, digits and underscores, ruling out a leading "Auth=" or a
		// trailing line break.
		assertTrue(strToken.matches("\\w+"));
	}

	@Test
	public void refusedPasswordAndMalformedAddressShowTheErrorRow() throws Exception
	{
		AddPrinterAccountActivity activity = signIn("ann@example.com", "wrong");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.po_account_error).getVisibility());
		assertFalse(activity.isFinishing());
		// The refused password cost exactly one request.
		assertEquals(1, m_oStandIn.server.requests.size());

		activity = signIn("ann@example", "secret");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.po_account_error).getVisibility());
		assertFalse(activity.isFinishing());
		// Still one: the malformed address was refused before reaching the service.
		assertEquals(1, m_oStandIn.server.requests.size());
	}
}
