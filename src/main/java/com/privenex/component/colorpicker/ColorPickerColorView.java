/*
 * Paints a swatch split across its height, with the top half filled with the color from setColor
 * and the bottom half with the one from setOrgColor, both 0 (fully transparent) until set. Only
 * setColor calls invalidate, so a new original color shows only on the next redraw.
 */
package com.privenex.component.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerColorView extends View
{
	private int	mColor		= 0;
	private int	mOrgColor	= 0;	

	public ColorPickerColorView(Context context)
	{
		super(context);
	}
	
	public ColorPickerColorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ColorPickerColorView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setColor(int color)
	{
		mColor = color;
		invalidate();
	}

	public void setOrgColor(int color)
	{
		mOrgColor = color;
	}

	public int getColor()
	{
		return mColor;
	}

	@Override
	public void draw(Canvas canvas)
	{
		int w = getWidth();
		int h = getHeight();
	
		// upper half: current color, lower half: original color
		Paint paint = new Paint();
		paint.setColor(mColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect( 0,  0, w, h/2, paint);
		
		paint.setColor(mOrgColor);
		// h/2 truncates, so with h = 101 the top rect ends at 50 and the bottom covers rows 50 to
		// 100, one pixel taller than the top.
		canvas.drawRect( 0,  h/2, w, h, paint);
		
		super.draw(canvas);
	}
}
