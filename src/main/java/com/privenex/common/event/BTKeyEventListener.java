package com.privenex.common.event;

import android.view.KeyEvent;
import android.view.View;

/**
 * <pre>
 * 외장형 키보드 events
 * </pre>
 *
 */
public class BTKeyEventListener
{
	/**
	 * 한 Fragment 에서 여러개의 키입력을 구분할 때, 사용
	 */
	public View.OnKeyListener getBTKeyOnKeyListener(final onBTKeyListener bt_key_interface)
	{
		// Each call builds a new listener that forwards every key to the given interface. The
		// interface's result becomes the consumed flag. A null interface fails only when a key
		// arrives.
		return new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View a_view, int a_keyCode, KeyEvent a_event)
			{
				return bt_key_interface.onBTKey(a_view, a_keyCode, a_event);
			}
		};
	}
	
	public interface onBTKeyListener
	{
		public boolean onBTKey(View a_view, int a_keyCode, KeyEvent a_event);
	}
}
