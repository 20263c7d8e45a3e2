/*
 * Owns one MouseHandler and one KeyboardHandler for an activity and forwards input to them in a
 * fixed order. Key events go to the mouse handler first and reach the keyboard handler only when
 * it declines; generic motion events go to the mouse handler alone. Callers keep the handlers
 * through the getters to configure them.
 */
package com.privenex.common.event;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privenex.accessory.KeyboardHandler;
import com.privenex.accessory.MouseHandler;

/**
 * <pre>
 * 명령 사용자입력을 각각의 Keyboard/Mouse event handler에 전달만 하는 커맨드 객체
 * </pre>
 *
 */
public class AccessoryManager
{
    private KeyboardHandler m_oKeyboardHandler;
    private MouseHandler    m_oMouseHandler;
    
    public AccessoryManager(Activity act)
    {
        m_oMouseHandler = new MouseHandler(act);
        m_oKeyboardHandler = new KeyboardHandler(act);
    }
    
    public KeyboardHandler getKeyboardHandler()
    {
        return m_oKeyboardHandler;
    }
    
    public MouseHandler getMouseHandler()
    {
        return m_oMouseHandler;
    }
    
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // The mouse handler is asked first, so a key it consumes never reaches the keyboard
        // handler.
        if(m_oMouseHandler.dispatchKeyEvent(event))
        {
            return true;
        }
        
        if(m_oKeyboardHandler.dispatchKeyEvent(event))
        {
            return true;
        }
        
        return false;
    }
    
    public boolean dispatchGenericMotionEvent(MotionEvent event)
    {
        return m_oMouseHandler.dispatchGenericMotionEvent(event);
    }
}
