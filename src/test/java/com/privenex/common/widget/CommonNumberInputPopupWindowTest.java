/*
 * Opens the number keypad popup configured as a wheel would configure it, then drives its keys.
 * Digits build the number in the edit field, and a value over the maximum is rewritten to the
 * maximum with a toast. OK passes the value to the listener and closes the popup.
 */
package com.privenex.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.polarisoffice6.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonNumberInputPopupWindowTest
{
	/**
	 * Stays -1 until onConfirmed runs, so a popup that never confirmed would fail the 42 and 100
	 * checks.
	 */
	private float m_fConfirmed = -1;
	private CommonNumberInputPopupWindow m_popup;

	// opened the way a wheel opens it, on an empty field for the range 1..100
	@Before
	public void open()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		m_popup = CommonNumberInputPopupWindow.createInputNumberPopupWindow(activity);
		// Each setter returns the popup, which lets the whole configuration chain end in show.
		m_popup.setDefaultValue(0)
			.setMin(1)
			.setMax(100)
			.setTitle(R.string.dm_top)
			.setFieldType(CommonNumberInputPopupWindow.INPUT_TYPE.INTEGER)
			.setInputNumberListener(new CommonNumberInputPopupWindow.InputNumberListener() {
				@Override
				public void onConfirmed(float a_fValue)
				{
					m_fConfirmed = a_fValue;
				}
			})
			.show();
	}

	/**
	 * Clicks the given views in order, like a user pressing keys one by one.
	 */
	private void press(int... a_ids)
	{
		for(int id : a_ids)
			m_popup.getContentView().findViewById(id).performClick();
	}

	@Test
	public void confirmsTheTypedNumber()
	{
		// a margin title carries the unit of the device's locale (en-US here)
		assertEquals("Top (inch)", ((TextView)m_popup.getContentView().findViewById(R.id.tvTitle)).getText().toString());
		// Pressing 4 then 2 gives 42; OK reports it as a float and dismisses the popup.
		press(R.id.key4, R.id.key2, R.id.btnOk);
		assertEquals(42f, m_fConfirmed, 0f);
		assertFalse(m_popup.isShowing());
	}

	@Test
	public void clampsANumberOverTheMaximum()
	{
		// Pressing 5, 0, 0 would make 500. Once the value passes 100 the field is reset to 100 and
		// the toast names the range 1 to 100.
		press(R.id.key5, R.id.key0, R.id.key0);
		assertEquals("100", ((EditText)m_popup.getContentView().findViewById(R.id.edit_num)).getText().toString());
		assertEquals("Enter a value from 1 to 100.", ShadowToast.getTextOfLatestToast());
		press(R.id.btnOk);
		assertEquals(100f, m_fConfirmed, 0f);
	}
}
