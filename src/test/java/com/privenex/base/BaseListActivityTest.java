package com.privenex.base;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest
{
	public static class ListScreen extends BaseListActivity
	{
		final ArrayList<Integer> locales = new ArrayList<Integer>();

		@Override
		protected void onLocaleChanged(int a_locale)
		{
			locales.add(a_locale);
		}
	}

	@Test
	public void unmountFinishesCanceled()
	{
		ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
		Events.assertUnmountFinishesCanceled(screen);
	}

	@Test
	public void localeChangeReportedOnce()
	{
		ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
		Configuration config = new Configuration(screen.getResources().getConfiguration());
		config.setLocale(Locale.JAPANESE);
		screen.onConfigurationChanged(config);
		screen.onConfigurationChanged(config);
		assertEquals("[3]", screen.locales.toString());
	}
}
