/*
 * Base activity that sends keyboard and mouse input through an AccessoryManager before normal
 * handling. onCreate builds the manager, keeps its keyboard and mouse handlers and registers the
 * activity itself for wheel events. The dispatch overrides give the manager the first look and
 * fall back to the framework only when it returns false. Subclasses override onMouseWheel and
 * onMouseRightButtonClick to react, and attach right-click listeners view by view through
 * setOnMouseRightButtonClickListener.
 */
package com.privenex.common.event;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.accessory.KeyboardHandler;
import com.privenex.accessory.MouseHandler;
import com.privenex.porting.PLActivity;

/**
 * <pre>
 * EVENT 구문을 한번에 관리하는 AccessoryActivity
 * Keyboard Event / Mouse event 관리
 * 
 * </pre>
 * @see {@link PLActivity}
 */
public class AccessoryActivity extends PLActivity implements MouseHandler.OnMouseRightButtonClickListener, MouseHandler.OnMouseWheelEventListener
{
    
    protected KeyboardHandler m_oKeyboardHandler;
    protected MouseHandler m_oMouseHandler;
    protected AccessoryManager m_oAcceManager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The three fields stay null until this point, so a dispatch or helper call that arrives
        // before onCreate finishes would throw a NullPointerException.
        m_oAcceManager = new AccessoryManager(this);
        m_oKeyboardHandler = m_oAcceManager.getKeyboardHandler();
        m_oMouseHandler = m_oAcceManager.getMouseHandler();
        
        // Only the wheel listener is registered for the whole activity; right-click listeners are
        // attached per view through setOnMouseRightButtonClickListener.
        m_oMouseHandler.setOnMouseWheelEvnetListener(this);
        
    }

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // A key consumed by the mouse or keyboard handler stops here; any other key still goes
        // through the framework's normal dispatch to the window and views.
        if(true == m_oAcceManager.dispatchKeyEvent(event))
        {
            return true;
        }
        
        return super.dispatchKeyEvent(event);
    }
    
    // mouse events the manager does not consume go on to the views
    public boolean dispatchGenericMotionEvent(MotionEvent event)
    {
        return m_oAcceManager.dispatchGenericMotionEvent(event) || super.dispatchGenericMotionEvent(event);
    }
    
    public void setCtrlTabGroups(int[] resIds)
    {
        m_oKeyboardHandler.setGroupId(resIds);
    }
    
    public void setOnMouseRightButtonClickListener(View v, MouseHandler.OnMouseRightButtonClickListener listener)
    {
        m_oMouseHandler.setOnMouseRightButtonClickListener(v, listener);
    }
    
    /**
     * When the keyboard handler finds no focusable view in that direction, it returns null and
     * focus stays where it is.
     */
    public void requestFoucsViewInActionBar(int direction, View fromView)
    {
        View view = m_oKeyboardHandler.findNearFocusableViewInActionBar(direction, fromView);
        if(view != null)
        {
            view.requestFocus();
        }
    }
    
    /**
     * Both default callbacks return false, which reports the event as not handled; subclasses
     * override them to react.
     */
    public boolean onMouseWheel(View view, float vscroll)
    {
        return false;
    }
    
    public boolean onMouseRightButtonClick(View view, float x, float y)
    {
        return false;
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
}
