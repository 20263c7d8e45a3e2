/*
 * Static helpers that show the soft keyboard for one view and hide it for a whole activity. Each
 * call fetches the input method service afresh and keeps nothing, so the two may be called in any
 * order and any number of times.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// shows and hides the soft keyboard
public class PhImmUtil
{
	public static void showIme(View a_oView)
	{
		InputMethodManager oImm = (InputMethodManager)a_oView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		oImm.showSoftInput(a_oView, InputMethodManager.SHOW_IMPLICIT);
	}

	// hides the keyboard of the activity's focused view, or of its window when nothing has focus
	public static void hideIme(Activity a_oActivity)
	{
		View oView = a_oActivity.getCurrentFocus();
		if(oView == null)
			oView = a_oActivity.getWindow().getDecorView();
		InputMethodManager oImm = (InputMethodManager)a_oActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 set no restriction on the hide, so the keyboard goes however it was shown;
		// the decor view's token works here because it belongs to the same window as any focused
		// view.
		oImm.hideSoftInputFromWindow(oView.getWindowToken(), 0);
	}
}
