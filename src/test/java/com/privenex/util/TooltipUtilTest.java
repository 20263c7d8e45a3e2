/*
 * Checks TooltipUtil.showActionBarToolTip. A string id of 0 shows nothing at all. A real id shows
 * a toast with TOP | RIGHT gravity, placed from the item's position on screen: its right edge at
 * the item's horizontal middle and its top 25 dp above the item's bottom edge.
 */
package com.privenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TooltipUtilTest
{
	@Test
	public void actionBarTooltipShowsUnderItsItem()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout bar = new FrameLayout(activity);
		View item = new View(activity);
		// The item is 100 px wide and 60 px tall, placed 120 px in from the bar's left edge.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 60);
		lp.leftMargin = 120;
		bar.addView(item, lp);
		activity.setContentView(bar);
		// The layout pass must run before getLocationOnScreen gives real coordinates.
		ShadowLooper.idleMainLooper();

		TooltipUtil.showActionBarToolTip(activity, bar, item, 0);
		// With string id 0 no toast is made at all.
		assertNull(ShadowToast.getLatestToast());

		TooltipUtil.showActionBarToolTip(activity, bar, item, R.string.cm_btn_ok);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("OK", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.TOP | Gravity.RIGHT, toast.getGravity());
		int[] pos = new int[2];
		item.getLocationOnScreen(pos);
		Point screen = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(screen);
		// its right edge at the item's middle, its top 25dp above the item's bottom
		assertEquals(pos[0] + 50, screen.x - toast.getXOffset());
		// The item's bottom is pos[1] + 60; the 25 dp are turned into pixels for the current
		// density before the subtraction.
		assertEquals(pos[1] + 60 - Utils.dipToPixel(activity, 25), toast.getYOffset());
	}
}
