/*
 * Keeps a list of observers and passes a configuration change to each one in registration order.
 * Null is never added, duplicates are kept and notified twice, and removeObserver drops only the
 * first matching entry.
 */
package com.privenex.common.dialog;

import android.content.res.Configuration;

import java.util.ArrayList;

public class ConfigurationChangeNotifier {
	
	public ArrayList<ConfigurationChangeObserver> observers = new ArrayList<ConfigurationChangeObserver>();
	
	public void registerObserver( ConfigurationChangeObserver observer )
	{
		if( observer != null )
			observers.add( observer );
	}
	
	public void removeObserver( ConfigurationChangeObserver observer )
	{
		if( observer != null )
			observers.remove( observer );
	}
	
	
	public void notifyObserver(Configuration config)
	{
		for( int i = 0; i< observers.size(); i++)
		{
			ConfigurationChangeObserver ob = observers.get( i );
			if( ob != null )
				ob.onConfigurationChanged( config );
		}
	}

}
