/*
 * Finishes the Activity it is delivered to when a CLOSE broadcast's INTCMD extra equals the type
 * given to setInternalCmdType; the receiving context is cast to Activity.
 */
package com.privenex.common.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CloseInstanceReceiver extends BroadcastReceiver
{
	private int mInternalCmdType;

	public CloseInstanceReceiver()
	{
	}
	
	@Override
	public void onReceive(Context a_context, Intent a_intent)
	{
		String strAction = a_intent.getAction();
		if( strAction == null )
			return;
			
		if( strAction.equals("com.privenex.polarisoffice7.CLOSE") == true )
		{
			// A missing extra reads as -1, so it matches only a type set to -1.
			if( a_intent.getIntExtra("INTCMD", -1) == mInternalCmdType )
				((Activity)a_context).finish();
		}
	}
	
	public void setInternalCmdType(int a_internalCmdType)
	{
		mInternalCmdType = a_internalCmdType;
	}
}
