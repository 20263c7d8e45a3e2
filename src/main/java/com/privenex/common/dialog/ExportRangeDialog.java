/*
 * Asks whether to export all pages or only the current one, and returns the choice through a
 * callback. PhDialogFactory builds it and passes the document type and callback through setDialog.
 * onCreateDialog sets the button labels, and the base class then calls this class's inflate to
 * build the view. The two radio buttons uncheck each other in onClick, which also keeps
 * mSelectState up to date. Done hands mSelectState to the callback.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;

public class ExportRangeDialog extends PhBaseDialog implements View.OnClickListener
{
	// Interface	
	public interface OnExportDialog
	{
		public void onSelectState(int state);
	}
	/**
	 * NONE is not set anywhere in this class; only ALL and CURRENT are chosen by the radio
	 * buttons.
	 */
	public interface selectState
	{
		static final int NONE = 0;
		static final int ALL = 1;
		static final int CURRENT = 2;
	}
	
	private RadioButton mRbCurrent;
	private RadioButton mRbAll;

	/**
	 * Starts as ALL to match the radio button that inflate checks first, so Done without a click
	 * reports ALL.
	 */
	private int mSelectState = selectState.ALL;
	
	// set Dialog Factory Parameter
	private int mDocExtType;
	private OnExportDialog mCallback;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// These must be set before super.onCreateDialog, because that call runs inflate, which
		// reads them.
		mPositiveId = R.string.cm_btn_done;
		mNegativeId = R.string.cm_btn_cancel;
		
		return super.onCreateDialog(savedInstanceState);
	}
	
	@Override
	public void onClick(View a_view) {
		int viewId = a_view.getId();
					
		// The other button is unchecked here by hand. Without this, both radio buttons could show
		// as checked while mSelectState holds only the last click.
		if (viewId == R.id.print_all)
		{
			mRbCurrent.setChecked(false);
			mSelectState = selectState.ALL;
		}
		else if (viewId == R.id.print_current)
		{
			mRbAll.setChecked(false);
			mSelectState = selectState.CURRENT;
		}
	}
	
	@Override
	public void setDialog( PhDialogFactory.DialogType a_type, Object... a_args) 
	{
		mTitleId = R.string.dm_export_range;
		// The arguments are positional: an Integer document type first, then an OnExportDialog.
		// Fewer than two arguments, or other types, throw when the casts run.
		mDocExtType = (Integer)a_args[0];
		mCallback = (OnExportDialog)a_args[1];
	}

	@Override
	protected AlertDialog inflate() 
	{
		// Layout
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View printView = inflater.inflate(R.layout.export_popup, null);
	            
		mRbAll = (RadioButton) printView.findViewById(R.id.print_all);
		mRbCurrent = (RadioButton) printView.findViewById(R.id.print_current);
		
		mRbAll.setOnClickListener(this);
		mRbCurrent.setOnClickListener(this);
		
		mRbAll.setChecked(true);
		mRbCurrent.setChecked(false);

		mRbAll.setText(R.string.dm_all_pages);		
		mRbCurrent.setText(R.string.dm_print_current);	
		
		// Dialog
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getAlertDialogTheme())
	    	.setTitle(mTitleId)	    	
	    	.setPositiveButton(mPositiveId, this.mExportClickListener)
	    	.setNegativeButton(mNegativeId, this.mExportClickListener)	    	
	    	.setView(printView);
	    
	    // The custom style recolours the content and radio buttons and swaps in a custom title
	    // view. mCustomTitle is set only on this path, so onStart checks it for null.
	    if(CMModelDefine.B.USE_CUSTOM_DIALOG()){
			printView.setBackgroundResource(R.color.custom_dialog_content_bg_color);
			int color=getResources().getColor(R.color.custom_dialog_text_color_default);
			mRbAll.setTextColor(color);
			mRbCurrent.setTextColor(color);
			mRbAll.setBackgroundResource(R.drawable.list_item_pressed_selector_pdf);
			mRbCurrent.setBackgroundResource(R.drawable.list_item_pressed_selector_pdf);
			int gap  = (int)getResources().getDimension(R.dimen.pl_button_gap);
			mRbAll.setPadding(gap, 0, gap, 0);
			mRbCurrent.setPadding(gap, 0, gap, 0);
			int bgColor=getResources().getColor(R.color.custom_dialog_content_bg_color);
			View divideline= printView.findViewById(R.id.divideline);
			if (divideline!=null) 
				divideline.setBackgroundColor(bgColor);
	        View view =inflater.inflate(R.layout.dialog_custom_title, null);
	        mCustomTitle = (TextView) view.findViewById(R.id.myTitle);
	        mCustomTitle.setText(mTitleId);
	        builder.setCustomTitle(view);
	    }
	    
    	return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// Any failure while styling the title is printed and ignored, so the dialog still appears
		// with its default title look.
		try
		{
			// 15 is the PDF document type
			if ( mDocExtType == 15 && mCustomTitle != null )
			{
	    		GUIStyleInfo.applyActionBarBackground( mCustomTitle, GUIStyleInfo.StyleType.ePDF );
	    		mCustomTitle.setTextColor(Color.WHITE);
			}
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
	}	
	
	/**
	 * Done sends the current selection to the callback. Any other button simply dismisses the
	 * dialog.
	 */
	private DialogInterface.OnClickListener mExportClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int a_whichButton) {
			if(a_whichButton == DialogInterface.BUTTON_POSITIVE)
			{
				mCallback.onSelectState(mSelectState);
			}
			else
			{
				// Cancel
				dialog.dismiss();
			}
		}
	};
}
