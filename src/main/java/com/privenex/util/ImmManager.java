/*
 * Shows the soft keyboard for whichever view holds the focus when the call runs, either at once or
 * after a fixed delay. With no focused view, nothing happens.
 */
package com.privenex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

// shows the soft keyboard for the view that has the focus in an activity
public class ImmManager
{
	/**
	 * Milliseconds, as postDelayed takes them.
	 */
	private static final int IME_DELAY = 300;

	private Activity m_oActivity = null;

	public ImmManager(Activity a_oActivity)
	{
		m_oActivity = a_oActivity;
	}

	public void showDelayedIme()
	{
		// Posted to the main looper, so it can be called from any thread. The focus is read when
		// the delay ends, so the view focused at that time is used.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				showDisposableIme(m_oActivity);
			}
		}, IME_DELAY);
	}

	public static void showDisposableIme(Activity a_oActivity)
	{
		View oView = a_oActivity.getCurrentFocus();
		if(oView != null)
			PhImmUtil.showIme(oView);
	}
}
