/*
 * Each method calls the Activity method of the same name on getActivity(), so subclasses can call
 * these methods as an activity would. They work only while the fragment is attached, because
 * getActivity() returns null otherwise.
 */
package com.privenex.base;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Window;

// a Fragment that hands the activity calls its subclasses make on to its activity
public class ActivityFragment extends Fragment
{
	public void registerReceiver(BroadcastReceiver a_receiver, IntentFilter a_filter)
	{
		getActivity().registerReceiver(a_receiver, a_filter);
	}

	public void unregisterReceiver(BroadcastReceiver a_receiver)
	{
		getActivity().unregisterReceiver(a_receiver);
	}

	public Window getWindow()
	{
		return getActivity().getWindow();
	}

	public void setResult(int a_nResultCode, Intent a_data)
	{
		getActivity().setResult(a_nResultCode, a_data);
	}

	public void finish()
	{
		getActivity().finish();
	}
}
