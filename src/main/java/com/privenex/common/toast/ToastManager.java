/*
 * Shows short toasts at the bottom or at the center of the screen through the single enum
 * instance. The last toast is kept so that it can be cancelled.
 */
package com.privenex.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public enum ToastManager
{
	INSTANCE;

	private Toast m_oToast = null;

	public void onMessage(Context a_oContext, int a_nResId)
	{
		// The string is resolved with the given context, so an unknown id throws
		// Resources.NotFoundException.
		onMessage(a_oContext, a_oContext.getString(a_nResId));
	}

	public void onMessage(Context a_oContext, String a_strMsg)
	{
		show(a_oContext, a_strMsg, Gravity.BOTTOM);
	}

	public void onMessageCenter(Context a_oContext, String a_strMsg)
	{
		show(a_oContext, a_strMsg, Gravity.CENTER);
	}

	// one toast at a time: a new message replaces the one showing
	private void show(Context a_oContext, String a_strMsg, int a_nGravity)
	{
		if(m_oToast != null)
			m_oToast.cancel();
		m_oToast = Toast.makeText(a_oContext, a_strMsg, Toast.LENGTH_SHORT);
		// The bottom placement keeps the toast's default gravity, so only the center case sets
		// one.
		if(a_nGravity == Gravity.CENTER)
			m_oToast.setGravity(Gravity.CENTER, 0, 0);
		m_oToast.show();
	}
}
