/*
 * Interface for getting colour-set bitmaps: plain and line variants in portrait and landscape
 * forms, plus pressed and outline bitmaps for options and panels.
 */
package com.privenex.base;

import android.graphics.Bitmap;

public interface CommonInterface {
    //colorSet.    
	public Bitmap getColorBitmapNone_port();
	public Bitmap getColorBitmapNone_land();
	public Bitmap getColorBitmapLineNone_port();
	public Bitmap getColorBitmapLineNone_land();	
	
	public Bitmap getColorBitmapPressedOption();
	public Bitmap getColorBitmapPressedPanel();
	
	public Bitmap getColorBitmapOutlineOption();
	public Bitmap getColorBitmapOutlinePanel();
}
