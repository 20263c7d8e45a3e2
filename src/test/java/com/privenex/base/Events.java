/*
 * Builds the input that the base tests feed their screens: a Ctrl+Tab key event, a one-pointer
 * mouse motion event and an SD card unmount broadcast. It also holds the shared unmount
 * assertions. The unmount helper idles the main looper after sending, so receivers have run before
 * anything is asserted.
 */
package com.privenex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

// the input a screen gets from a keyboard, a mouse and the system, made the way Android makes it
class Events
{
	static KeyEvent ctrlTab(int a_nAction)
	{
		// Both the general and the left Ctrl meta bits are set, as a left Ctrl press reports them;
		// times and repeat count are 0.
		return new KeyEvent(0, 0, a_nAction, KeyEvent.KEYCODE_TAB, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON);
	}

	static MotionEvent mouse(int a_nAction, float a_x, float a_y, float a_vscroll)
	{
		MotionEvent.PointerProperties props = new MotionEvent.PointerProperties();
		props.toolType = MotionEvent.TOOL_TYPE_MOUSE;
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.x = a_x;
		coords.y = a_y;
		coords.setAxisValue(MotionEvent.AXIS_VSCROLL, a_vscroll);
		long now = SystemClock.uptimeMillis();
		// Only a button press carries the secondary button, in both its button state and its
		// action button, so it reads as a right click; scroll and hover carry no buttons.
		int buttons = (a_nAction == MotionEvent.ACTION_BUTTON_PRESS) ? MotionEvent.BUTTON_SECONDARY : 0;
		// The mouse tool type and SOURCE_MOUSE mark it as mouse input; precisions are 1, with no
		// meta state, edge flags, device or flags.
		MotionEvent event = MotionEvent.obtain(now, now, a_nAction, 1, new MotionEvent.PointerProperties[] { props },
				new MotionEvent.PointerCoords[] { coords }, 0, buttons, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
		if(a_nAction == MotionEvent.ACTION_BUTTON_PRESS)
			event.setActionButton(MotionEvent.BUTTON_SECONDARY);
		return event;
	}

	static void unmountSdCard()
	{
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///storage/sdcard0")));
		ShadowLooper.idleMainLooper();
	}

	// the screen ends canceled, telling its caller the card went
	static void assertUnmountFinishesCanceled(Activity a_activity)
	{
		unmountSdCard();
		assertTrue(a_activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a_activity).getResultCode());
		assertTrue(shadowOf(a_activity).getResultIntent().getBooleanExtra("SdCardUnMounted", false));
	}

	// a stopped screen hears no unmount; started again, it does
	static void assertUnmountHeardOnlyWhileStarted(Class<? extends Activity> a_class)
	{
		// Paused and stopped, the screen must not finish on the unmount; restarted through start
		// and resume, it must hear it again.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(a_class).setup().pause().stop();
		unmountSdCard();
		assertFalse(controller.get().isFinishing());
		controller.restart().start().resume();
		assertUnmountFinishesCanceled(controller.get());
	}
}
