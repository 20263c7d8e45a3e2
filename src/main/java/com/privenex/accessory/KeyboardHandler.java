/*
 * Gives an activity Ctrl+Tab movement between groups of views, and finds focus targets inside its
 * action bar. dispatchKeyEvent takes each key event and, on a Ctrl+Tab press, runs moveGroupFocus.
 * moveGroupFocus asks getFocusedGroup which group holds the focus, found by walking up from the
 * focused view, then tries the groups after it in turn. Nothing happens until setGroupId has been
 * called. The group views are looked up in the activity at every press, so later changes to the
 * layout are seen.
 */
package com.privenex.accessory;

import android.app.Activity;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.privenex.polarisoffice6.R;

/**
 * <pre>
 * 외장형 키보드 event handler
 * Ctrl+Tab moves the focus to the next of the groups given by setGroupId, wrapping round; a group
 * that is not shown or holds nothing focusable is skipped.
 * </pre>
 */
public class KeyboardHandler
{
	private Activity m_oActivity;
	/**
	 * Null until setGroupId runs. The array is kept as given, so the caller's later changes to it
	 * take effect.
	 */
	private int[] m_arrGroupId = null;

	public KeyboardHandler(Activity a_oActivity)
	{
		m_oActivity = a_oActivity;
	}

	public void setGroupId(int[] a_arrResIds)
	{
		m_arrGroupId = a_arrResIds;
	}

	/**
	 * The nearest focusable view of the action bar (R.id.main_actionbar_layout) in the direction
	 * (View.FOCUS_*) from a_oFromView, which may lie inside the bar or outside it; null if none.
	 */
	public View findNearFocusableViewInActionBar(int a_nDirection, View a_oFromView)
	{
		View actionBar = m_oActivity.findViewById(R.id.main_actionbar_layout);
		if(!(actionBar instanceof ViewGroup) || a_oFromView == null)
			return null;

		int[] from = new int[2];
		int[] bar = new int[2];
		a_oFromView.getLocationInWindow(from);
		actionBar.getLocationInWindow(bar);
		// FocusFinder needs the source rectangle in the bar's coordinates, so the view's window
		// position is made relative to the bar. For example, a view at window (300, 40) with the
		// bar at (0, 24) gives left 300 and top 16.
		Rect rect = new Rect(from[0] - bar[0], from[1] - bar[1], 0, 0);
		rect.right = rect.left + a_oFromView.getWidth();
		rect.bottom = rect.top + a_oFromView.getHeight();
		return FocusFinder.getInstance().findNextFocusFromRect((ViewGroup)actionBar, rect, a_nDirection);
	}

	// uses Ctrl+Tab (down and up) when groups are set; every other key is left alone
	public boolean dispatchKeyEvent(KeyEvent a_oEvent)
	{
		// Returning false leaves every key other than Ctrl+Tab to the caller, and leaves all keys
		// to the caller while no groups are set.
		if(m_arrGroupId == null || m_arrGroupId.length == 0 || a_oEvent.getKeyCode() != KeyEvent.KEYCODE_TAB || !a_oEvent.isCtrlPressed())
			return false;

		// Only the down event moves the focus. The up event is claimed too, so neither half of the
		// key reaches the caller's handling.
		if(a_oEvent.getAction() == KeyEvent.ACTION_DOWN)
			moveGroupFocus();
		return true;
	}

	private void moveGroupFocus()
	{
		int nCount = m_arrGroupId.length;
		// with no group focused (-1), this starts at the first group
		int nCurrent = getFocusedGroup();
		for(int i = 1; i <= nCount; i++)
		{
			// Starting at i = 1 tries the current group last. For example, with 3 groups and group
			// 2 focused, indexes 0, 1 and 2 are tried in that order.
			int nIndex = (nCurrent + i) % nCount;
			View group = m_oActivity.findViewById(m_arrGroupId[nIndex]);
			// A group is passed over when its id is not in the layout, when it or an ancestor is
			// not visible, or when requestFocus finds nothing in it to take the focus.
			if(group != null && group.isShown() && group.requestFocus())
				return;
		}
	}

	// index of the group holding the focused view, -1 if none does
	private int getFocusedGroup()
	{
		View view = m_oActivity.getWindow().getCurrentFocus();
		while(view != null)
		{
			// Each ancestor is checked in turn, starting from the focused view, so the innermost
			// group wins when groups are nested.
			for(int i = 0; i < m_arrGroupId.length; i++)
			{
				if(view.getId() == m_arrGroupId[i])
					return i;
			}
			ViewParent parent = view.getParent();
			view = (parent instanceof View) ? (View)parent : null;
		}
		return -1;
	}
}
