/*
 * Checks that ConfigurationChangeNotifier passes a configuration to its observers in registration
 * order. The expected string shows three things: the null registration is ignored, the duplicate
 * registration of a is told twice, and removeObserver drops only the first of the two entries for
 * a.
 */
package com.privenex.common.dialog;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationChangeNotifierTest
{
	@Test
	public void observersAreToldInOrder()
	{
		final ArrayList<String> told = new ArrayList<String>();
		class Named implements ConfigurationChangeObserver
		{
			final String m_strName;

			Named(String a_strName)
			{
				m_strName = a_strName;
			}

			public void onConfigurationChanged(Configuration a_config)
			{
				// Each entry is the observer's name followed by the orientation number, 2 for
				// landscape, so the list records both who was told and what.
				told.add(m_strName + a_config.orientation);
			}
		}
		Named a = new Named("a");
		Named b = new Named("b");
		ConfigurationChangeNotifier notifier = new ConfigurationChangeNotifier();
		notifier.registerObserver(a);
		notifier.registerObserver(null);
		notifier.registerObserver(b);
		notifier.registerObserver(a);
		Configuration config = new Configuration();
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		notifier.notifyObserver(config);
		notifier.removeObserver(a);
		notifier.notifyObserver(config);
		assertEquals("[a2, b2, a2, b2, a2]", told.toString());
	}
}
