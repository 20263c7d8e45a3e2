/*
 * Root FrameLayout that gives a FragmentRootEventInterface listener the first look at touch, key
 * and generic motion events. When the listener returns true, the event counts as consumed and the
 * normal FrameLayout dispatch is skipped. When it returns false, or no listener is set, dispatch
 * proceeds as usual. Window focus changes reach the children first and are then reported to the
 * listener.
 */
package com.privenex.common.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class OfficeRootFrameLayout extends FrameLayout
{
	private FragmentRootEventInterface mListener;
	public OfficeRootFrameLayout(Context context)
	{
		super(context);
	}
	
	public OfficeRootFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public OfficeRootFrameLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Sets the single listener used for all four callbacks, not only touch; null turns the
	 * forwarding off.
	 */
	public final void setOnDispatchTouchEvent(FragmentRootEventInterface listner)
	{
		mListener = listner;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		boolean result = false;
		if(mListener != null)
			result = mListener.dispatchTouchEvent(ev);
		
		if(result == false)
			return super.dispatchTouchEvent(ev);
		
		return true;
			
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean result = false;
		if(mListener != null)
			result = mListener.dispatchKeyEvent(event);
		
		if(result == false)
			return super.dispatchKeyEvent(event);
		
		return true;
	}
	
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event)
	{
		if(mListener != null && mListener.dispatchGenericMotionEvent(event))
			return true;
		return super.dispatchGenericMotionEvent(event);
	}
	
	@Override
	public void dispatchWindowFocusChanged (boolean hasFocus)
	{
		// The children get the focus change before the listener is told.
		super.dispatchWindowFocusChanged( hasFocus);
		if(mListener != null)
		{
			mListener.onWindowFocusChanged(hasFocus);
		}
	}

	public interface FragmentRootEventInterface
	{
		boolean dispatchTouchEvent(MotionEvent ev);
		boolean dispatchKeyEvent(KeyEvent event);
		boolean dispatchGenericMotionEvent(MotionEvent event);
		void onWindowFocusChanged (boolean hasFocus);
	}
}
