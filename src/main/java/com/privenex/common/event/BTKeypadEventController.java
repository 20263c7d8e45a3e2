/*
 * Wraps an onBTKeyListener in a single View.OnKeyListener, so one key handler can be set on
 * several views.
 */
package com.privenex.common.event;

import android.view.KeyEvent;
import android.view.View;

public class BTKeypadEventController
{
	protected onBTKeyListener mBTKeyInterfaceListener;
	
	public BTKeypadEventController(onBTKeyListener key_listener)
	{
		mBTKeyInterfaceListener = key_listener;
	}
	
	public View.OnKeyListener getBTKeyOnKeyListener()
	{
		return onBtKeyListener;
	}
	
	/**
	 * Created once per controller, so every call to getBTKeyOnKeyListener returns this same
	 * instance.
	 */
	private View.OnKeyListener onBtKeyListener = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View a_view, int a_keyCode, KeyEvent a_event)
		{
			return mBTKeyInterfaceListener.onKey(a_view, a_keyCode, a_event);
		}
	};
	
	public interface onBTKeyListener
	{
		public boolean onKey(View a_view, int a_keyCode, KeyEvent a_event);
	}
}
