/*
 * Checks the broadcast and key listeners. CloseInstanceReceiver finishes the activity it is handed
 * only for its close action with a matching command number. FindByPositionEvent and SdCardEvent
 * forward what they receive to a listener once one is set. The two BT key helpers wrap a callback
 * in a View.OnKeyListener whose return value decides whether the key counts as handled.
 */
package com.privenex.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.common.broadcast.CloseInstanceReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListenersTest
{
	/**
	 * The action the receiver compares against; an intent with another action is ignored even when
	 * it carries the matching command number.
	 */
	private static final String CLOSE = "com.privenex.polarisoffice7.CLOSE";

	@Test
	public void closeInstanceFinishesOnlyForItsCommand()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CloseInstanceReceiver receiver = new CloseInstanceReceiver();
		// The receiver finishes only when the intent's INTCMD extra equals this number. A
		// different number, a missing extra or a different action all leave the activity running.
		receiver.setInternalCmdType(3);
		// Android hands a receiver the context it was registered with, here the activity
		receiver.onReceive(activity, new Intent(CLOSE).putExtra("INTCMD", 2));
		receiver.onReceive(activity, new Intent(CLOSE));
		receiver.onReceive(activity, new Intent("other").putExtra("INTCMD", 3));
		assertFalse(activity.isFinishing());

		receiver.onReceive(activity, new Intent(CLOSE).putExtra("INTCMD", 3));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void broadcastsReachTheirListeners()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ArrayList<String> heard = new ArrayList<String>();
		FindByPositionEvent find = new FindByPositionEvent();
		// Registered with the activity so broadcasts go through the system path. They are only
		// delivered when the main looper idles.
		activity.registerReceiver(find, new IntentFilter("find"));
		// nothing is told before a listener is set
		activity.sendBroadcast(new Intent("find").putExtra(FindByPositionEvent.SELECT_FILE, "/a.doc"));
		// This first broadcast arrives before any listener is set and is dropped without error,
		// which is why only "/b.doc" is expected.
		ShadowLooper.idleMainLooper();
		find.setFindByPositionListener(new FindByPositionListener() {
			public void isFindByPositionAction(Context a_context, Intent a_intent)
			{
				heard.add(a_intent.getStringExtra(FindByPositionEvent.SELECT_FILE));
			}
		});
		activity.sendBroadcast(new Intent("find").putExtra(FindByPositionEvent.SELECT_FILE, "/b.doc"));
		ShadowLooper.idleMainLooper();

		SdCardEvent sd = new SdCardEvent();
		sd.setSdListener(new SdCardListener() {
			public void isSdCardAction(String a_strAction)
			{
				heard.add(a_strAction);
			}
		});
		// SdCardEvent is called directly, and its listener receives the intent's action string.
		sd.onReceive(activity, new Intent(Intent.ACTION_MEDIA_EJECT));
		assertEquals("[/b.doc, " + Intent.ACTION_MEDIA_EJECT + "]", heard.toString());
	}

	@Test
	public void btKeyListenersForwardAndReturnTheResult()
	{
		final ArrayList<Integer> keys = new ArrayList<Integer>();
		// The view needs no layout; setOnKeyListener and dispatchKeyEvent alone route each key to
		// the listener.
		View view = new View(Robolectric.buildActivity(Activity.class).get());
		View.OnKeyListener one = new BTKeyEventListener().getBTKeyOnKeyListener(new BTKeyEventListener.onBTKeyListener() {
			public boolean onBTKey(View a_view, int a_keyCode, KeyEvent a_event)
			{
				keys.add(a_keyCode);
				return a_keyCode == KeyEvent.KEYCODE_ENTER;
			}
		});
		BTKeypadEventController controller = new BTKeypadEventController(new BTKeypadEventController.onBTKeyListener() {
			public boolean onKey(View a_view, int a_keyCode, KeyEvent a_event)
			{
				keys.add(-a_keyCode);
				return true;
			}
		});
		view.setOnKeyListener(one);
		// The first listener passes each key on and returns the callback's answer: true for Enter
		// (66) and false for A (29).
		assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		// The controller's callback records the negated key code, so in the list below its entries
		// can be told apart from the first helper's.
		view.setOnKeyListener(controller.getBTKeyOnKeyListener());
		assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		// Two positive entries and one negative, in dispatch order, show that each key reached
		// exactly one listener.
		assertEquals("[66, 29, -29]", keys.toString());
	}
}
