/*
 * Fragment counterpart of AccessoryActivity that routes keyboard and mouse input through its own
 * AccessoryManager. The manager and handlers are created in onActivityCreated from the host
 * activity, so they stay null until then. Its dispatch methods implement
 * OfficeRootFrameLayout.FragmentRootEventInterface, so a root layout holding this fragment as its
 * listener calls them first and falls back to normal view dispatch when they return false. The
 * class stays abstract and leaves dispatchTouchEvent and onWindowFocusChanged of that interface to
 * subclasses.
 */
package com.privenex.common.event;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.accessory.KeyboardHandler;
import com.privenex.accessory.MouseHandler;
import com.privenex.base.ActivityFragment;

/**
 * <pre>
 * EVENT 구문을 한번에 관리하는 AccessoryFragment
 * Keyboard Event / Mouse event / Touch Event 관리
 * </pre>
 * @see {@link ActivityFragment}
 */
public abstract class AccessoryFragment extends ActivityFragment implements MouseHandler.OnMouseRightButtonClickListener, MouseHandler.OnMouseWheelEventListener, OfficeRootFrameLayout.FragmentRootEventInterface
{
    protected KeyboardHandler m_oKeyboardHandler;
    protected MouseHandler m_oMouseHandler;
    protected AccessoryManager m_oAcceManager;
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        // Built from getActivity(), so both handlers work with the host activity.
        m_oAcceManager = new AccessoryManager(getActivity());
        m_oKeyboardHandler = m_oAcceManager.getKeyboardHandler();
        m_oMouseHandler = m_oAcceManager.getMouseHandler();
        
        m_oMouseHandler.setOnMouseWheelEvnetListener(this);
    }
    
    
    /**
     * Unlike the activity, there is no super dispatch to call; returning false lets the caller,
     * such as OfficeRootFrameLayout, run its own normal dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if(true == m_oAcceManager.dispatchKeyEvent(event))
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Only the mouse handler sees generic motion events, and its result goes straight back to the
     * caller.
     */
    public boolean dispatchGenericMotionEvent(MotionEvent event)
    {
        return m_oAcceManager.dispatchGenericMotionEvent(event);
    }
    
    public void setCtrlTabGroups(int[] resIds)
    {
        m_oKeyboardHandler.setGroupId(resIds);
    }
    
    public void setOnMouseRightButtonClickListener(View v, MouseHandler.OnMouseRightButtonClickListener listener)
    {
        m_oMouseHandler.setOnMouseRightButtonClickListener(v, listener);
    }
    
    public void requestFoucsViewInActionBar(int direction, View fromView)
    {
        View view = m_oKeyboardHandler.findNearFocusableViewInActionBar(direction, fromView);
        if(view != null)
        {
            view.requestFocus();
        }
    }
    
    /**
     * Both default callbacks return false, meaning not handled; subclasses override them to react.
     */
    public boolean onMouseWheel(View view, float vscroll)
    {
        return false;
    }
    
    public boolean onMouseRightButtonClick(View view, float x, float y)
    {
        return false;
    }
}
