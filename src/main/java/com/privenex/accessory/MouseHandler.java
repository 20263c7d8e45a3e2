/*
 * Turns mouse input on an activity's views into right-click and wheel callbacks. Each view given
 * to setOnMouseRightButtonClickListener gets a generic motion listener that runs onMouseEvent.
 * onMouseEvent records the hovered view and answers secondary-button presses directly. The hover
 * fields are shared with dispatchKeyEvent, which uses them to answer a Back key from the mouse.
 * dispatchGenericMotionEvent and dispatchKeyEvent return true only for the events they take and
 * leave the rest to the caller.
 */
package com.privenex.accessory;

import android.app.Activity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * <pre>
 * 마우스 event handler
 * A view given a right button listener reports to it the mouse's right button presses on it, with
 * the view-local position. A wheel scroll anywhere on the screen is reported to the wheel listener
 * with the screen's window view. When the system turns a right click into a Back key from the
 * mouse, that key counts as a right click on the listened view the mouse was last over, at the
 * last position seen there.
 * </pre>
 */
public class MouseHandler
{
	public interface OnMouseRightButtonClickListener
	{
		boolean onMouseRightButtonClick(View a_view, float a_x, float a_y);
	}

	public interface OnMouseWheelEventListener
	{
		boolean onMouseWheel(View a_view, float a_vscroll);
	}

	private Activity m_oActivity;
	private OnMouseWheelEventListener m_oWheelListener = null;

	// the listened view the mouse is over, with its listener and the position there
	private View m_oHoverView = null;
	private OnMouseRightButtonClickListener m_oHoverListener = null;
	private float m_fHoverX = 0;
	private float m_fHoverY = 0;

	public MouseHandler(Activity a_oActivity)
	{
		m_oActivity = a_oActivity;
	}

	/**
	 * There is one wheel listener: setting another replaces it, and null turns wheel handling off.
	 */
	public void setOnMouseWheelEvnetListener(OnMouseWheelEventListener a_listener)
	{
		m_oWheelListener = a_listener;
	}

	public void setOnMouseRightButtonClickListener(View a_view, final OnMouseRightButtonClickListener a_listener)
	{
		// This replaces any generic motion listener the view already had. Each call captures its
		// own right-click listener.
		a_view.setOnGenericMotionListener(new View.OnGenericMotionListener() {
			@Override
			public boolean onGenericMotion(View a_v, MotionEvent a_event)
			{
				return onMouseEvent(a_v, a_event, a_listener);
			}
		});
	}

	private boolean onMouseEvent(View a_view, MotionEvent a_event, OnMouseRightButtonClickListener a_listener)
	{
		// Events from touch, stylus and other non-mouse sources return false, so the view's normal
		// handling runs.
		if(!a_event.isFromSource(InputDevice.SOURCE_MOUSE))
			return false;

		switch(a_event.getActionMasked())
		{
			case MotionEvent.ACTION_HOVER_ENTER:
			case MotionEvent.ACTION_HOVER_MOVE:
				m_oHoverView = a_view;
				m_oHoverListener = a_listener;
				m_fHoverX = a_event.getX();
				m_fHoverY = a_event.getY();
				// Hover events are only recorded, never consumed, so the view still receives them.
				return false;
			case MotionEvent.ACTION_HOVER_EXIT:
				// Only the view being left clears the record. An exit that arrives after another
				// listened view's enter leaves that newer view in place.
				if(m_oHoverView == a_view)
					m_oHoverView = null;
				return false;
			case MotionEvent.ACTION_BUTTON_PRESS:
				// Primary-button and other button presses are not consumed.
				if(a_event.getActionButton() != MotionEvent.BUTTON_SECONDARY)
					return false;
				// The listener's return value decides whether the press is consumed.
				return a_listener.onMouseRightButtonClick(a_view, a_event.getX(), a_event.getY());
		}
		return false;
	}

	// the screen's mouse events: a wheel scroll goes to the wheel listener
	public boolean dispatchGenericMotionEvent(MotionEvent a_oEvent)
	{
		// Scrolls from non-mouse sources are left to the caller, and so is every event while no
		// wheel listener is set.
		if(m_oWheelListener == null || a_oEvent.getActionMasked() != MotionEvent.ACTION_SCROLL || !a_oEvent.isFromSource(InputDevice.SOURCE_MOUSE))
			return false;
		// The listener always gets the decor view, never the view under the pointer, together with
		// the vertical axis value.
		return m_oWheelListener.onMouseWheel(m_oActivity.getWindow().getDecorView(), a_oEvent.getAxisValue(MotionEvent.AXIS_VSCROLL));
	}

	// uses the Back key a mouse sends for its right button (down and up) when a listened view is
	// under the mouse; every other key is left alone
	public boolean dispatchKeyEvent(KeyEvent a_oEvent)
	{
		// Back keys from a keyboard are left to the caller, so they still act as Back. So are Back
		// keys from the mouse when no listened view is under it.
		if(a_oEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || !a_oEvent.isFromSource(InputDevice.SOURCE_MOUSE) || m_oHoverView == null)
			return false;

		// Only the first down event fires the click. Key repeats and the up event are claimed
		// without calling the listener.
		if(a_oEvent.getAction() == KeyEvent.ACTION_DOWN && a_oEvent.getRepeatCount() == 0)
			m_oHoverListener.onMouseRightButtonClick(m_oHoverView, m_fHoverX, m_fHoverY);
		return true;
	}
}
