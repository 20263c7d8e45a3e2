/*
 * Image button that keeps its content description in the current language: it records the locale
 * type at construction and, when onConfigurationChanged reports a different one, reloads the
 * description from the string id last given to setDescription.
 */
package com.privenex.common.control;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.privenex.util.Utils;

public class PhImageButton extends ImageButton {
	private int mDescriptionResId;
	private int mLocaleType;
	
	public PhImageButton(Context context)
	{
		this(context, null);
	}
	
	public PhImageButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		mLocaleType = Utils.getCurrentLocaleType(getResources());
	}
	
	public void onConfigurationChanged(Configuration a_config)
	{
		// Compares with the locale type last seen, which is then updated.
		int localeType = Utils.getLocaleType(a_config.locale);
		if(mLocaleType != localeType)
		{
			mLocaleType = localeType;
			onLocaleChanged();
		}
	}
	
	public void setDescription(int a_id)
	{
		mDescriptionResId = a_id;
		setContentDescription(getContext().getString(a_id));
	}
	
	private void onLocaleChanged()
	{
		// The id stays 0 until setDescription is called, so nothing is reloaded before then.
		if(mDescriptionResId > 0)
			setContentDescription(getContext().getString(mDescriptionResId));
	}
}
