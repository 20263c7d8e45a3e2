/*
 * Exercises BaseActivity through a Screen subclass that records its callbacks. The tests check
 * finishing canceled on an SD card unmount, one report per locale change, full screen in
 * landscape, Ctrl+Tab focus moving between groups, and a mouse's right button and wheel reaching
 * the listener. Screen lays out three groups with ids 11, 12 and 13, each holding one focusable
 * button, and only 11 and 12 take part in Ctrl+Tab.
 */
package com.privenex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest
{
	/**
	 * Callbacks are logged as strings in calls, so one assertion checks both which ran and in what
	 * order.
	 */
	public static class Screen extends BaseActivity
	{
		final ArrayList<String> calls = new ArrayList<String>();
		Button first;
		Button second;
		Button other;

		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			first = group(root, 11);
			second = group(root, 12);
			other = group(root, 13);
			setContentView(root);
			// Group 13 is left out of the cycle, so focus can start outside it.
			setCtrlTabGroups(new int[] { 11, 12 });
			// Only the second button gets the right-click listener, which the logged view ==
			// second comparison confirms.
			setOnMouseRightButtonClickListener(second, this);
		}

		private Button group(LinearLayout a_root, int a_nId)
		{
			LinearLayout group = new LinearLayout(this);
			group.setId(a_nId);
			Button button = new Button(this);
			// Focusable in touch mode lets requestFocus and Ctrl+Tab move focus under Robolectric
			// with no keyboard attached.
			button.setFocusableInTouchMode(true);
			group.addView(button);
			a_root.addView(group);
			return button;
		}

		@Override
		protected void onLocaleChanged(int a_locale)
		{
			calls.add("locale " + a_locale);
		}

		@Override
		public boolean onMouseWheel(View view, float vscroll)
		{
			calls.add("wheel " + vscroll);
			return true;
		}

		@Override
		public boolean onMouseRightButtonClick(View view, float x, float y)
		{
			calls.add("right " + (view == second) + " " + x + "," + y);
			return true;
		}
	}

	@Test
	public void unmountFinishesCanceled()
	{
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		Events.assertUnmountFinishesCanceled(screen);
	}

	@Test
	public void unmountIsHeardAgainAfterARestart()
	{
		Events.assertUnmountHeardOnlyWhileStarted(Screen.class);
	}

	@Test
	public void localeAndOrientationChanges()
	{
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		Configuration config = new Configuration(screen.getResources().getConfiguration());
		config.setLocale(Locale.KOREAN);
		screen.onConfigurationChanged(config);
		// The same configuration is sent twice, and only the first is a change, so onLocaleChanged
		// runs once, with 2 for "ko".
		screen.onConfigurationChanged(config);
		assertEquals("[locale 2]", screen.calls.toString());

		// the indicator bar hides in landscape
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		screen.onConfigurationChanged(config);
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, screen.getOrientation());
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void ctrlTabMovesBetweenGroups()
	{
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		// Focus starts outside the cycle. The first Ctrl+Tab down goes to group 11 and the next to
		// 12, and the third wraps to 11. The up event between them is sent, but its result is not
		// checked.
		screen.other.requestFocus();
		assertTrue(screen.dispatchKeyEvent(Events.ctrlTab(KeyEvent.ACTION_DOWN)));
		assertTrue(screen.first.isFocused());
		screen.dispatchKeyEvent(Events.ctrlTab(KeyEvent.ACTION_UP));
		screen.dispatchKeyEvent(Events.ctrlTab(KeyEvent.ACTION_DOWN));
		assertTrue(screen.second.isFocused());
		screen.dispatchKeyEvent(Events.ctrlTab(KeyEvent.ACTION_DOWN));
		assertTrue(screen.first.isFocused());
	}

	@Test
	public void mouseRightClickAndWheel()
	{
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		// A press with the secondary button calls onMouseRightButtonClick with the event's
		// position, 5,7.
		assertTrue(screen.second.dispatchGenericMotionEvent(Events.mouse(MotionEvent.ACTION_BUTTON_PRESS, 5, 7, 0)));
		// the wheel is heard anywhere on the screen, here over a plain view
		assertTrue(screen.dispatchGenericMotionEvent(Events.mouse(MotionEvent.ACTION_SCROLL, 1, 1, -1)));
		// a view given no listener reports nothing
		assertFalse(screen.first.dispatchGenericMotionEvent(Events.mouse(MotionEvent.ACTION_BUTTON_PRESS, 1, 1, 0)));
		// the Back key a mouse makes of its right button is a click where the mouse is
		screen.second.dispatchGenericMotionEvent(Events.mouse(MotionEvent.ACTION_HOVER_MOVE, 3, 4, 0));
		// The hover at 3,4 records the pointer position that the mouse's Back key then reports.
		// Because the key is handled, the screen does not finish.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		back.setSource(android.view.InputDevice.SOURCE_MOUSE);
		assertTrue(screen.dispatchKeyEvent(back));
		assertEquals("[right true 5.0,7.0, wheel -1.0, right true 3.0,4.0]", screen.calls.toString());
		assertFalse(screen.isFinishing());
	}
}
