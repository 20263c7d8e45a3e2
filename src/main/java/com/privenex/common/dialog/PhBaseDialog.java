/*
 * Serves as the base DialogFragment for the app's dialogs: subclasses fill in title, message and
 * button resource ids plus listeners, then inflate turns them into an AlertDialog. PhDialogFactory
 * creates a subclass and calls setDialog before the fragment is shown. onStart restyles the live
 * dialog in custom dialog mode. A locale change re-applies every stored label, and the optional
 * Dialogable gets the same inflate and locale hooks.
 */
package com.privenex.common.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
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

@SuppressLint("NewApi")
public abstract class PhBaseDialog extends DialogFragment
{
	public interface DialogCancelListener
	{
		void onCancel( DialogInterface dialog ); 
	}

	public interface DialogResultIntentListener
	{
		void onDialogResult( int requestCode, int resultCode, Intent intent );
	}

	/**
	 * Set only in onCreateDialog. onStart and onLocaleChanged read it, so neither works before the
	 * dialog exists.
	 */
	protected AlertDialog mDialog;
	/**
	 * Each resource id below is used only when it is greater than 0, so 0 means the dialog has no
	 * such part.
	 */
	protected int mTitleId;
	protected int mMessageId;
	protected String mStrMsg;
	protected int mPositiveId;
	protected int mNeutralId;
	protected int mNegativeId;
	protected Dialogable mDialogable;
	protected DialogCancelListener mCancelListener;
	protected DialogInterface.OnClickListener mClickListener;
	protected DialogInterface.OnKeyListener mKeyListener;
	/**
	 * Starts at -1, so the first configuration change triggers a relabel unless
	 * Utils.getLocaleType also returns -1.
	 */
	private int mLocaleType = -1;
	protected Intent mIntent = null;
	private int mRequestCode;
	protected TextView mCustomTitle;
	protected DialogResultIntentListener mDialogResultIntentListener = null;

	/**
	 * These abstract class must use
	 */
	protected interface Dialogable
	{
		void setParam(Object... a_param);
		void onLocaleChanged();
		void inflate(); 
		void onCancel(DialogInterface a_dialog);
		void setDialogCancelable(boolean a_isState);
	}

	/**
	 * Gives no-op defaults for the hooks. Cancel goes to mCancelListener when one is set, and
	 * cancelability is applied to the enclosing fragment.
	 */
	protected abstract class abstractDialog implements Dialogable
	{
		public void setParam(Object... a_param)
		{
		}
		
		public void inflate() 
		{
		}
		
		public void onLocaleChanged()
		{
		}
		
		public void onCancel(DialogInterface a_dialog)
		{
			if(mCancelListener != null)
			{
				mCancelListener.onCancel(a_dialog);
			}
		}
		
		public void setDialogCancelable(boolean a_isState)
		{
			PhBaseDialog.this.setCancelable( a_isState);
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		// Subclasses may override inflate; ExportRangeDialog does. The Dialogable hook runs after
		// mDialog exists so that it can work on the built dialog.
		mDialog = inflate();
		mDialog.setCanceledOnTouchOutside(false);
		if(mDialogable != null)
		{
			mDialogable.inflate();
		}
		
		return mDialog;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		// Labels are re-applied only when the locale type actually changes, so rotation alone does
		// nothing here.
		int localeType = Utils.getLocaleType(newConfig.locale);
		if(mLocaleType != localeType)
		{
			mLocaleType = localeType;
			onLocaleChanged();
		}

		super.onConfigurationChanged(newConfig);
	}	
	
	public void show(FragmentManager a_manager, String a_strTag)
	{
		 FragmentTransaction ft = a_manager.beginTransaction();
		 ft.add(this, a_strTag);
		 // commitAllowingStateLoss lets the dialog be shown even after the activity's state has
		 // been saved. A dialog added then is not restored if the activity is recreated.
		 ft.commitAllowingStateLoss();
	}

	@Override
	public void onStart() {
		// Styling runs after super.onStart, when the dialog and its buttons exist. Buttons are
		// made non-focusable in custom mode.
		super.onStart();
		
		if(CMModelDefine.B.USE_CUSTOM_DIALOG())
		{
			float textSize = mDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_common_button_text_size);			
			mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize );
			mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize );
			mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize );
			
			mDialog.getButton(DialogInterface.BUTTON_POSITIVE).getLayoutParams().width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
			mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLayoutParams().width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
			
			mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(false);
			mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(false);
			mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setFocusable(false);
			
			// Framework views are looked up by name, and only those found are recoloured.
			int dividerId = mDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);        
	        View divider = mDialog.findViewById(dividerId);        
	        if (divider != null) { 
	        	divider.setBackgroundColor(getResources().getColor(R.color.custom_dialog_content_bg_color));
	        }
			
			int contentPanelId = mDialog.getContext().getResources().getIdentifier("android:id/contentPanel", null, null);        
	        View contentPanel = mDialog.findViewById(contentPanelId);
	        int scrollViewId = mDialog.getContext().getResources().getIdentifier("android:id/scrollView", null, null);        
	        View scrollView = mDialog.findViewById(scrollViewId);
	        if (scrollView != null) {
	        	scrollView.setBackgroundColor(getResources().getColor(R.color.custom_dialog_content_bg_color));
		        // The minimum height is copied only when Utils.isAboveJB is true.
		        if(contentPanel != null && Utils.isAboveJB() ) {
		        	scrollView.setMinimumHeight( contentPanel.getMinimumHeight() );
		        }
		       }
            
	        int customPanelId = mDialog.getContext().getResources().getIdentifier("android:id/customPanel", null, null);        
	        View customPanel = mDialog.findViewById(customPanelId);        
	        int customId = mDialog.getContext().getResources().getIdentifier("android:id/custom", null, null);        
	        View custom = mDialog.findViewById(customId);
	        if (custom != null) {
	        	custom.setBackgroundColor(getResources().getColor(R.color.custom_dialog_content_bg_color));	        	
		        if(customPanel != null && Utils.isAboveJB() ) {
		        	 custom.setMinimumHeight(customPanel.getMinimumHeight() );
		        }
		       }
		}			    		
	}

	
	public void setIntent( Intent a_intent )
	{
		mIntent = a_intent;
	}
	
	public Intent getIntent()
	{
		return mIntent;
	}
	
	public void setRequestCode( int requestCode )
	{
		mRequestCode = requestCode;
	}
	
	public int getRequestCode()
	{
		return mRequestCode;
	}
	
	protected void onLocaleChanged()
	{
		// In custom mode this writes to mCustomTitle, which inflate creates only when mTitleId is
		// greater than 0, the same condition checked here.
		if(mTitleId > 0) 
		{
			if(CMModelDefine.B.USE_CUSTOM_DIALOG())
				mCustomTitle.setText(mTitleId);
			else
				mDialog.setTitle(mTitleId);
		}
		
		if(mMessageId > 0) 
		{
			mDialog.setMessage(getActivity().getString(mMessageId));
		}
		
		// Runs after the mMessageId branch, so a string message replaces a resource message when
		// both are set.
		if(mStrMsg != null) 
		{
			mDialog.setMessage(mStrMsg);
		}
		
		if(mPositiveId > 0) 
		{
		    mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(mPositiveId);
		}
		
		if(mNegativeId > 0) 
		{	
		    mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(mNegativeId);
		}
		
		if(mNeutralId > 0) 
		{	
		    mDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setText(mNeutralId);
		}
		
		if(mDialogable != null)
		{
			mDialogable.onLocaleChanged();
		}
	}

	protected AlertDialog inflate() 
	{
		AlertDialog.Builder builder = null;		
		
		// The custom style overrides the model's dialog theme. Unlike getAlertDialogTheme, this
		// method ignores the SDK level.
		if(CMModelDefine.B.USE_CUSTOM_DIALOG())
		{
			builder = new AlertDialog.Builder( getActivity(), R.style.CustomAlertDialogStyle);
		}
		else
		{
			builder = new AlertDialog.Builder( getActivity(), CMModelDefine.I.DIALOG_THEME() );
		}
		
		if(mTitleId > 0) 
		{
			if(CMModelDefine.B.USE_CUSTOM_DIALOG()){
				LayoutInflater mInflater = LayoutInflater.from( getActivity());
	            View view =mInflater.inflate(R.layout.dialog_custom_title, null);
	            mCustomTitle = (TextView) view.findViewById(R.id.myTitle);
	            mCustomTitle.setText(mTitleId);
	            builder.setCustomTitle(view);
	            
			}
			else {
				builder.setTitle(mTitleId);
			
			}
		}
		
		if(mMessageId > 0) 
		{
			builder.setMessage(getActivity().getString(mMessageId));
		}
		
		// Set after the resource message, so when both exist mStrMsg is the one shown.
		if(mStrMsg != null) 
		{
			builder.setMessage(mStrMsg);
		}
		
		if(mPositiveId > 0) 
		{
		    // All three buttons share mClickListener, which tells them apart by its which-button
		    // argument.
		    builder.setPositiveButton(mPositiveId, mClickListener);
		}
		
		if(mNegativeId > 0) 
		{	
		    builder.setNegativeButton(mNegativeId, mClickListener);
		}
		
		if(mNeutralId > 0) 
		{	
		    builder.setNeutralButton(mNeutralId, mClickListener);
		}
		
		if(mKeyListener != null)
		{
			builder.setOnKeyListener(mKeyListener);
		}

		return builder.create();		
	}
	/**
	 * Called by PhDialogFactory.newInstance just after construction and before show. Subclasses
	 * store their arguments and resource ids here.
	 */
	public abstract void setDialog(PhDialogFactory.DialogType a_type, Object... a_args);

	/**
	 * Same rule as PhAlertDialog.getAlertDialogTheme: the custom style first, the model's theme on
	 * ICS and later, otherwise 0.
	 */
	public static int getAlertDialogTheme()
	{
		int theme = CMModelDefine.I.DIALOG_THEME();
    	if(CMModelDefine.B.USE_CUSTOM_DIALOG()){
    		theme = R.style.CustomAlertDialogStyle;
    	}
    	else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
    		theme = CMModelDefine.I.DIALOG_THEME();
    	
    	}else
    		theme = 0;
    	
    	return theme;
    }
}
