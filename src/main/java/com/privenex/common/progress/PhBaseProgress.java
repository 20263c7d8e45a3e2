/*
 * Progress dialog fragment whose title, message, cancel button and cancel behaviour come from a
 * Progressable helper that a subclass chooses in setProgress. setProgress must run before the
 * dialog is created: onCreateDialog builds the ProgressDialog and then inflate calls the helper's
 * inflate before applying the title, message and cancel fields the helper has filled. onStart
 * restyles the dialog when custom dialogs are on, and onConfigurationChanged reapplies the texts
 * when the locale type changes. show commits without a state check.
 */
package com.privenex.common.progress;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;
import com.privenex.util.Utils;

public abstract class PhBaseProgress extends DialogFragment
{
	/**
	 * Set by the subclass in setProgress; inflate, onLocaleChanged and cancel forwarding all
	 * dereference it.
	 */
	protected Progressable mProgressable;
	
	protected ProgressDialog mProgress;
	
	protected PhProgressFactory.ProgressType 	mProgressType;
	
	/**
	 * A message can come from mMessageId or from mStrMsg; when both are set, mStrMsg wins because
	 * it is applied second.
	 */
	protected int			mMessageId;
	protected String 		mStrMsg;
	
	/**
	 * A positive mTitleId is resolved into mStrTitle in inflate and again on a locale change,
	 * replacing any string that was set directly.
	 */
	protected int 			mTitleId;
	protected String 		mStrTitle;
	
	/**
	 * A value of 0 means no negative button; a positive id adds one labelled with that string and
	 * wired to mCancelClickListener.
	 */
	protected int 			mCancelId;
	
	/**
	 * Assigned only in inflate, when custom dialogs are on and a title exists; onLocaleChanged
	 * writes the refreshed title into it.
	 */
	protected TextView		mCustomTitle;
	
	protected DialogInterface.OnCancelListener mCancelListener;
	protected DialogInterface.OnClickListener mCancelClickListener;
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// With custom dialogs on, the dialog takes the custom style from getAlertDialogTheme;
		// otherwise the ProgressDialog default theme is used.
		if(CMModelDefine.B.USE_CUSTOM_DIALOG())
		{
			mProgress = new ProgressDialog(getActivity(),getAlertDialogTheme());
		}else{
			mProgress = new ProgressDialog(getActivity());
		}
	
		inflate();
		
		return mProgress;
	}
	
	/**
	 * Starts at 0 and is written only in onConfigurationChanged, so the first configuration change
	 * whose locale type is not 0 also triggers onLocaleChanged.
	 */
	private int mLocaleType;
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		int localeType = Utils.getLocaleType(newConfig.locale);
		
		// Only a change of locale type refreshes the texts; other changes that keep the same
		// locale type skip onLocaleChanged.
		if(mLocaleType != localeType)
		{
			mLocaleType = localeType;
			onLocaleChanged();
		}
		
		super.onConfigurationChanged(newConfig);
	}
	
	  @SuppressLint("NewApi")
	@Override
    public void onStart()
    {
        super.onStart();
        
        if(CMModelDefine.B.USE_CUSTOM_DIALOG()){
        	/* Button Size Change */
            float buttonSize = mProgress.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_common_button_text_size);
            // getDimensionPixelSize already returns pixels, so the sizes are set with
            // COMPLEX_UNIT_PX to avoid scaling them a second time.
            mProgress.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX ,buttonSize);
            mProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX ,buttonSize);
            mProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setClickable(true);
            mProgress.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX ,buttonSize);
            
            
            /* Styling - Divider Background Color Change */
            int titleDividerId = mProgress.getContext().getResources().getIdentifier("android:id/titleDivider",null,null);
            // getIdentifier returns 0 when the framework has no such id, so each looked-up view
            // may be null and is checked before use.
            View titleDivider = mProgress.findViewById(titleDividerId);
            
            if(titleDivider!=null)
            	titleDivider.setBackgroundColor(getResources().getColor(R.color.custom_dialog_content_bg_color));
            
            /* Styling - Background Color Change */
            int contentPanelId = mProgress.getContext().getResources().getIdentifier("android:id/contentPanel",null,null);
            View contentPanel = mProgress.findViewById(contentPanelId);
            
            int scrollviewId = mProgress.getContext().getResources().getIdentifier("android:id/scrollView",null,null);
            View scrollview = mProgress.findViewById(scrollviewId);
            
            if(scrollview!=null)
            {
            	scrollview.setBackgroundColor(getResources().getColor(R.color.custom_dialog_content_bg_color));
                
                // View.getMinimumHeight needs API 16, which is why the copy is gated by
                // Utils.isAboveJB and the method carries the NewApi suppression.
                if(contentPanel!=null && Utils.isAboveJB())
                	scrollview.setMinimumHeight(contentPanel.getMinimumHeight());
            }
            
            /* Styling - Background Color Change */
            int customPanelId = mProgress.getContext().getResources().getIdentifier("android:id/customPanel",null,null);
            View customPanel = mProgress.findViewById(customPanelId);
            
            int customviewId = mProgress.getContext().getResources().getIdentifier("android:id/custom",null,null);
            View customView = mProgress.findViewById(customviewId);
            
            if(customView!=null)
            {
            	customView.setBackgroundColor(getResources().getColor(R.color.custom_dialog_content_bg_color));
            	
            	if(customPanel!=null && Utils.isAboveJB())
            		customView.setMinimumHeight(customPanel.getMinimumHeight());
            }
            
        }
    }
	
	/**
	 * Subclasses pick the Progressable for a_type here and pass a_args to its setParam; this must
	 * happen before the dialog is created.
	 */
	public abstract void setProgress(PhProgressFactory.ProgressType a_type, Object ... a_args);
	
	@Override
	public void show(FragmentManager manager, String a_strTag)
	{
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, a_strTag);
		// With commitAllowingStateLoss, showing after the activity has saved its state does not
		// throw IllegalStateException, but the dialog may be missing once the activity is
		// restored.
		ft.commitAllowingStateLoss();
	}
	
    
	protected void onLocaleChanged()
	{
		// A title given by resource id is read again in the new language.
		if(mTitleId > 0)
			mStrTitle = getResources().getString(mTitleId);

		if(mStrTitle != null)
		{
			if(CMModelDefine.B.USE_CUSTOM_DIALOG()){
				mCustomTitle.setText(mStrTitle);
			}else
				mProgress.setTitle(mStrTitle);
		}
		
		// As in inflate, mStrMsg is applied after the resource message, so it replaces it.
		if(mMessageId > 0)
			mProgress.setMessage(getActivity().getString(mMessageId));
		
		if(mStrMsg != null)
			mProgress.setMessage(mStrMsg);
		
		// The helper's hook runs last, after the base has reapplied the stored texts.
		mProgressable.onLocaleChanged();
	}
	
	protected void inflate()
	{
		// The helper goes first, so fields it fills, such as mStrMsg in PdfExportProgress, are
		// applied by the steps below.
		mProgressable.inflate();
		
		// Sets the title from the id and also caches its text in mStrTitle, which the next block
		// applies again.
		if(mTitleId > 0)
		{
			mStrTitle = getResources().getString(mTitleId);
			mProgress.setTitle(mTitleId);
		}
		
		if(mStrTitle != null)
		{
			if(CMModelDefine.B.USE_CUSTOM_DIALOG()){
				// In custom mode the title is a TextView from R.layout.dialog_custom_title, kept
				// in mCustomTitle for later locale updates.
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				View customTitleView = inflater.inflate(R.layout.dialog_custom_title, null);
				mCustomTitle = (TextView)customTitleView.findViewById(R.id.myTitle);
				mCustomTitle.setText(mStrTitle);
				mProgress.setCustomTitle(customTitleView);
			}
			else
				mProgress.setTitle(mStrTitle);
		}
		
		
		if(mMessageId > 0)
			mProgress.setMessage(getActivity().getString(mMessageId));
		
		if(mStrMsg != null)
			mProgress.setMessage(mStrMsg);
		
		// Both cancel hooks are optional: the listener is set only when it is non-null, and the
		// button only for a positive mCancelId.
		if(mCancelListener != null)
			mProgress.setOnCancelListener(mCancelListener);
		
		if(mCancelId > 0)
			mProgress.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(mCancelId), mCancelClickListener);
			
		// Back press cancels the dialog; a touch outside it does not.
		mProgress.setCancelable(true);		
		mProgress.setCanceledOnTouchOutside(false);	
	}
	
	/**
	 * Hooks a helper fills in: setParam reads the setProgress arguments, inflate adjusts the new
	 * dialog, onLocaleChanged refreshes derived text and onCancel reacts to cancellation.
	 */
	protected interface Progressable
	{
		void setParam(Object ... a_args);
		void inflate();
		void onLocaleChanged();
		void onCancel(DialogInterface dialog);
	}
	
	/**
	 * The defaults do nothing, so a helper overrides only the hooks it needs.
	 */
	protected abstract class abstractProgress implements Progressable
	{
		@Override public void setParam(Object ... a_args) {}
		@Override public void inflate() {}
		@Override public void onLocaleChanged() {}
		@Override public void onCancel(DialogInterface dialog) {}
	}
	
	/**
	 * Custom mode gives R.style.CustomAlertDialogStyle, API 14 and above give
	 * CMModelDefine.I.DIALOG_THEME(), and older versions get 0, the default theme; the initial
	 * value is overwritten in every branch.
	 */
	public static int getAlertDialogTheme()
    {
		int theme = CMModelDefine.I.DIALOG_THEME();
		
		if(CMModelDefine.B.USE_CUSTOM_DIALOG()){
			theme = R.style.CustomAlertDialogStyle;
		}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			theme = CMModelDefine.I.DIALOG_THEME();
		}else
			theme = 0;
		
		return theme;
    }
    
}
