/*
 * Checks the help link that WebConnector.onStartHelp opens. Each test puts a locale into the
 * activity's resources, lets onStartHelp start an activity, and reads the query parameters of the
 * resulting VIEW intent's URI. The language parameter is expected to follow whatever locale the
 * resources hold at the moment of the call.
 */
package com.privenex.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WebConnectorTest
{
	/**
	 * Returns the data URI of the first activity that onStartHelp started. If nothing was started,
	 * getNextStartedActivity gives null and the getAction call fails the test.
	 */
	private Uri help(Locale a_locale)
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.setLocale(a_locale);
		// Writing the copied configuration back into the resources is what changes the locale
		// onStartHelp sees; setting it on the copy alone would not.
		activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
		WebConnector.onStartHelp(activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getData();
	}

	@Test
	public void helpPageCarriesProductLanguageAndDevice()
	{
		Uri uri = help(Locale.US);
		assertEquals("m", uri.getQueryParameter("type"));
		assertEquals("6.0-Privenex", uri.getQueryParameter("product"));
		assertEquals("en", uri.getQueryParameter("lang"));
		assertEquals(Build.DEVICE, uri.getQueryParameter("device"));
	}

	@Test
	public void languagesMapToTheHelpCodes()
	{
		// Korean, Japanese and Chinese each map to a two-letter code that is not the ISO one, and
		// German shows the "etc" fallback used for a language without a code of its own.
		assertEquals("kr", help(Locale.KOREA).getQueryParameter("lang"));
		assertEquals("jp", help(Locale.JAPAN).getQueryParameter("lang"));
		assertEquals("ch", help(Locale.CHINA).getQueryParameter("lang"));
		assertEquals("etc", help(Locale.GERMANY).getQueryParameter("lang"));
	}
}
