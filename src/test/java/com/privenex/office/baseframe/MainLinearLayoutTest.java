/*
 * Robolectric tests of MainLinearLayout. They check that it resizes the memo panel on a size
 * change to a height from dimen resources that depends on orientation and on the small-panel
 * setting, and that it detects the keyboard from successive measured heights. open builds a fresh
 * activity whose content is a vertical layout with a 48 px action bar over the memo view. It runs
 * the first layout and only then registers the memo view with setMemoView.
 */
package com.privenex.office.baseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainLinearLayoutTest
{
	private Activity m_oActivity;
	private MainLinearLayout m_oMain;
	private View m_oMemo;

	// a document screen: the action bar over the memo panel
	private void open(int a_nMemoHeight)
	{
		// A new activity on each open keeps earlier state, such as the small-panel setting, out of
		// the next case.
		m_oActivity = Robolectric.buildActivity(Activity.class).setup().get();
		m_oMain = new MainLinearLayout(m_oActivity);
		m_oMain.setOrientation(LinearLayout.VERTICAL);
		FrameLayout actionBar = new FrameLayout(m_oActivity);
		actionBar.setId(R.id.main_actionbar_layout);
		m_oMain.addView(actionBar, new LinearLayout.LayoutParams(-1, 48));
		m_oMemo = new View(m_oActivity);
		m_oMain.addView(m_oMemo, new LinearLayout.LayoutParams(-1, a_nMemoHeight));
		m_oActivity.setContentView(m_oMain);
		// This runs the first layout pass, so getWidth and getHeight hold real values before
		// setMemoView and before resizedMemo reads them.
		ShadowLooper.idleMainLooper();
		m_oMain.setMemoView(m_oActivity, m_oMemo);
	}

	private int resizedMemo()
	{
		// Calls onSizeChanged directly, as if the window had shrunk from its current height to
		// 200.
		m_oMain.onSizeChanged(m_oMain.getWidth(), 200, m_oMain.getWidth(), m_oMain.getHeight());
		// Idling for 100 ms lets any resize the layout posts, even a delayed one, run before the
		// height is read.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return m_oMemo.getLayoutParams().height;
	}

	private int px(int a_nDimen)
	{
		// Dimensions are turned into pixels under the current qualifiers, so the comparisons hold
		// at any screen density.
		return m_oActivity.getResources().getDimensionPixelSize(a_nDimen);
	}

	@Test
	public void memoPanelSizeFollowsOrientation()
	{
		open(100);
		// A 100 px panel is resized to the portrait height from resources.
		assertEquals(px(R.dimen.memo_layout_portrait_height), resizedMemo());
		open(100);
		m_oMain.setSmallPanel();
		assertEquals(px(R.dimen.memo_small_layout_portrait_height), resizedMemo());
		// a panel tall enough is left alone
		open(200);
		assertEquals(200, resizedMemo());

		// The qualifier is set before open, so the next activity is built in landscape; it stays
		// in effect for the rest of the test.
		RuntimeEnvironment.setQualifiers("land");
		open(200);
		assertEquals(px(R.dimen.memo_layout_landscape_height), resizedMemo());
	}

	@Test
	public void keyboardShownWhenTheHeightShrinksPastTheGap()
	{
		open(100);
		int width = View.MeasureSpec.makeMeasureSpec(m_oMain.getWidth(), View.MeasureSpec.EXACTLY);
		// the first measure only notes the orientation
		m_oMain.measure(width, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		assertFalse(m_oMain.isKeaboardShown());
		// Without forceLayout, a second measure with the same specs would be skipped by View's
		// measure cache, and onMeasure would not run again.
		m_oMain.forceLayout();
		m_oMain.measure(width, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		// The second measure, still in the same orientation, sees 100 px, far below the display
		// height, and reports the keyboard as shown.
		assertTrue(m_oMain.isKeaboardShown());
		m_oMain.layout(0, 0, m_oMain.getWidth(), 100);
		// Measured at the full display height, the shrink is gone and the keyboard reads as
		// hidden.
		m_oMain.measure(width, View.MeasureSpec.makeMeasureSpec(m_oActivity.getWindowManager().getDefaultDisplay().getHeight(), View.MeasureSpec.EXACTLY));
		assertFalse(m_oMain.isKeaboardShown());
	}
}
