/*
 * Checks that a PhImageButton given a string resource for its content description picks up a new
 * locale. The configuration change is dispatched to the button, and its description is expected to
 * switch language.
 */
package com.privenex.common.control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PhImageButtonTest
{
	/**
	 * The shared resources are updated before the change is dispatched to the button. Because of
	 * that order, the button finds the new locale already in place when it reacts.
	 */
	private static String change(PhImageButton a_button, Locale a_locale)
	{
		Resources res = a_button.getResources();
		Configuration config = new Configuration(res.getConfiguration());
		config.setLocale(a_locale);
		res.updateConfiguration(config, res.getDisplayMetrics());
		a_button.dispatchConfigurationChanged(config);
		return a_button.getContentDescription().toString();
	}

	@Test
	public void descriptionFollowsTheLocale()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PhImageButton button = new PhImageButton(activity);
		button.setDescription(R.string.cm_btn_send);
		assertEquals("Send", button.getContentDescription());
		// Switching to Korean and then back to English yields both texts. This shows the button
		// keeps the resource id, not the text it first resolved.
		assertEquals("보내기", change(button, Locale.KOREAN));
		assertEquals("Send", change(button, Locale.ENGLISH));
	}
}
