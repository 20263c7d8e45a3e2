/*
 * Broadcast receiver that passes only the action string of each received intent to the
 * SdCardListener set through setSdListener; with no listener the broadcast is ignored.
 */
package com.privenex.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SdCardEvent extends BroadcastReceiver
{
    public static final String UNMOUNTED = "SdCardUnMounted";
    private SdCardListener mListener;

    public void setSdListener( final SdCardListener a_listener )
    {
    	mListener = a_listener;
    }

	@Override
	public void onReceive(Context a_context, Intent a_intent)
	{
		if( mListener != null )
			mListener.isSdCardAction( a_intent.getAction() );
	}
}
