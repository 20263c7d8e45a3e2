/*
 * Checks BaseListActivity with a ListScreen that records locale codes. The tests check that an SD
 * card unmount finishes it canceled, and that a progress dialog stopped after the state is saved
 * and the activity stopped is still removed. They also check that a repeated locale change is
 * reported once.
 */
package com.privenex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.progress.ProgressViewType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
	public void progressStoppedInTheBackgroundGoes()
	{
		ActivityController<ListScreen> controller = Robolectric.buildActivity(ListScreen.class).setup();
		ListScreen screen = controller.get();
		// Running the pending transactions makes the progress fragment's add take effect before
		// the activity is paused, saved and stopped.
		screen.onProgress(ProgressViewType.SAVE, true);
		screen.getFragmentManager().executePendingTransactions();
		controller.pause().saveInstanceState(new Bundle()).stop();
		// The stop comes after onSaveInstanceState, when a plain fragment commit throws, yet the
		// fragment tagged with SAVE's name must still be gone.
		screen.onStopProgress(ProgressViewType.SAVE);
		screen.getFragmentManager().executePendingTransactions();
		assertNull(screen.getFragmentManager().findFragmentByTag(ProgressViewType.SAVE.toString()));
	}

	@Test
	public void localeChangeReportedOnce()
	{
		ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
		Configuration config = new Configuration(screen.getResources().getConfiguration());
		config.setLocale(Locale.JAPANESE);
		screen.onConfigurationChanged(config);
		screen.onConfigurationChanged(config);
		// JAPANESE maps to 3, and the second identical configuration adds nothing.
		assertEquals("[3]", screen.locales.toString());
	}
}
