/*
 * Draws colour views into bitmaps with native graphics and checks their pixels.
 * MarkerColorImageView fills a rounded rect with its colour and shows the pressed frame while a
 * touch stays inside it. ColorPickerColorView paints its colour at the top and the original colour
 * at the bottom. MarkerModeImageView draws a bar under its icon once setMarker(true) is called.
 * Each view is hosted at 40 by 40, the same size as the bitmaps.
 */
package com.privenex.common.widget.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.component.colorpicker.ColorPickerColorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerColorImageViewTest
{
	// the colour of the placeholder art's pressed frame, drawable color_p
	private static final int PRESSED_FRAME = 0xFF1565C0;

	/**
	 * Fill colours caught by the recording canvas, in draw order.
	 */
	private final List<Integer> m_fills = new ArrayList<Integer>();

	/**
	 * Puts the view at 40 by 40 inside a frame and idles the looper so the view is measured and
	 * laid out before anything is drawn.
	 */
	private static void palette(Activity a_activity, View a_view)
	{
		FrameLayout palette = new FrameLayout(a_activity);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(40, 40);
		lp.leftMargin = 100;
		lp.topMargin = 100;
		palette.addView(a_view, lp);
		a_activity.setContentView(palette);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void drawsItsColourAndStaysPressedWhileTheFingerMovesInside()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MarkerColorImageView swatch = new MarkerColorImageView(activity);
		palette(activity, swatch);
		swatch.initResource(Color.RED);
		// Setting a click listener makes the view clickable, which it needs to take the pressed
		// state from the down event below.
		swatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View a_view)
			{
			}
		});
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// Records the colour of every filled rounded rect, then draws it normally, so the check
		// counts fills and ignores stroked frames.
		swatch.draw(new Canvas(bitmap) {
			@Override
			public void drawRoundRect(RectF a_rect, float a_rx, float a_ry, Paint a_paint)
			{
				if(a_paint.getStyle() == Paint.Style.FILL)
					m_fills.add(a_paint.getColor());
				super.drawRoundRect(a_rect, a_rx, a_ry, a_paint);
			}
		});
		// Before any touch there is exactly one fill, in red, and no pressed frame at (1, 1).
		assertEquals("[" + Color.RED + "]", m_fills.toString());
		assertNotEquals(PRESSED_FRAME, bitmap.getPixel(1, 1));

		long t = SystemClock.uptimeMillis();
		// The move to (20, 20) stays inside the 40 by 40 view, so the view stays pressed. The
		// frame then shows at (1, 1) while red still fills the centre.
		swatch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		swatch.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, 20, 0));
		swatch.draw(new Canvas(bitmap));
		assertEquals(PRESSED_FRAME, bitmap.getPixel(1, 1));
		assertEquals(Color.RED, bitmap.getPixel(20, 20));
	}

	@Test
	public void colourViewsPaintTheirColours()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ColorPickerColorView picker = new ColorPickerColorView(activity);
		palette(activity, picker);
		picker.setColor(Color.BLUE);
		picker.setOrgColor(Color.GREEN);
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		picker.draw(new Canvas(bitmap));
		// Rows 5 and 35 fall in the top and bottom halves: the colour set by setColor above, and
		// the one set by setOrgColor below.
		assertEquals(Color.BLUE, bitmap.getPixel(20, 5));
		assertEquals(Color.GREEN, bitmap.getPixel(20, 35));

		MarkerModeImageView pen = new MarkerModeImageView(activity);
		palette(activity, pen);
		// setMarker(true) is what makes the pen draw the bar whose pixel is checked below.
		pen.setMarker(true);
		pen.draw(new Canvas(bitmap));
		// the bar under the pen icon, 6..32 x 29..31 at this density
		assertEquals(0xFFE53935, bitmap.getPixel(10, 30));
	}
}
