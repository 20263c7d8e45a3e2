/*
 * Broadcast receiver that hands each received intent, together with its context, to the
 * FindByPositionListener set through setFindByPositionListener.
 */
package com.privenex.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <pre>
 * 파일경로에 따른 아이콘리스트 를 갱신하는 FindByPosition
 * </pre>
 */
public class FindByPositionEvent extends BroadcastReceiver{

    private FindByPositionListener listener;
    public static final String SELECT_FILE = "filepath";
    
    public void setFindByPositionListener(final FindByPositionListener findByPosition)
    {
        listener = findByPosition;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Broadcasts that arrive while no listener is set are dropped.
        if(listener!=null)
        {
            listener.isFindByPositionAction(context, intent);
        }
    }

}
