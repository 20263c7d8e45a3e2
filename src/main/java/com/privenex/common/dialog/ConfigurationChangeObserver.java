/*
 * A single callback that takes the new Configuration and returns nothing to the notifier.
 */
package com.privenex.common.dialog;

import android.content.res.Configuration;

// registered with ConfigurationChangeNotifier, told each configuration it hands on
public interface ConfigurationChangeObserver
{
	void onConfigurationChanged(Configuration a_config);
}
