/*
 * Builds a three-row MultiAdapter list in a plain activity and checks two behaviours. A tap
 * landing on a row's right button sends one message whose data flags the right button and gives
 * the row position. onDrop reorders rows, and the list shows the new order once the adapter is
 * notified. The handler collects each message's data bundle in m_sent.
 */
package com.privenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterTest
{
	private final List<Bundle> m_sent = new ArrayList<Bundle>();

	private static String textAt(ListView a_list, int a_nRow)
	{
		// Reads a visible row by child index, which matches the adapter position only while the
		// list is unscrolled.
		return ((TextView)a_list.getChildAt(a_nRow).findViewById(R.id.ListItemText1)).getText().toString();
	}

	@Test
	public void rightButtonSendsItsRowAndDropMovesARow()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<MultiListItem> items = new ArrayList<MultiListItem>();
		for(String name : new String[] { "A", "B", "C" })
			items.add(new MultiListItem(MultiAdapter.ITEM_TYPE.LIST_TYPE_02, R.drawable.ico_selection_common, name, 0));
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message a_msg)
			{
				m_sent.add(a_msg.getData());
			}
		};
		MultiAdapter adapter = new MultiAdapter(activity, items, handler);
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		activity.setContentView(list);
		// Idling lets the ListView lay out its rows so getChildAt returns them.
		ShadowLooper.idleMainLooper();

		// a tap on row B that falls on its right button: the row hands it on to the button
		View row = list.getChildAt(1);
		Rect rect = new Rect();
		// The touch is aimed at the centre of the right button's visible area.
		row.findViewById(R.id.RightButton).getGlobalVisibleRect(rect);
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
		// Down and up at one point, 50 ms apart, make a tap rather than a long press.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
		ShadowLooper.idleMainLooper();
		assertEquals(1, m_sent.size());
		assertTrue(m_sent.get(0).getBoolean("LIST_RIGHT_BTN"));
		// BUTTON_POS is 1, the position of row B.
		assertEquals(1, m_sent.get(0).getInt("BUTTON_POS"));

		// Moving 0 to 2 takes A out and puts it last, giving B, C, A; notifying and idling make
		// the list rebind its rows.
		adapter.onDrop(0, 2);
		adapter.notifyDataSetChanged();
		ShadowLooper.idleMainLooper();
		assertEquals("B", textAt(list, 0));
		assertEquals("C", textAt(list, 1));
		assertEquals("A", textAt(list, 2));
	}
}
