/*
 * Shows a print-range dialog where the user picks all pages, the current page, slide or sheet, or
 * a typed start-to-end range, and passes the chosen 1-based range to a PrintListener. setDialog is
 * expected to run before inflate, because inflate reads mDocExtType through updateLanguage and the
 * listener may be called from there. inflate wires three radio buttons and two numeric fields.
 * Text watchers and the touch listener keep the positive button enabled only while the typed range
 * is acceptable. On OK the keyboard is hidden, and after 300 ms the range is worked out from the
 * checked option and the page counts in EvInterface's config, then handed to onStartPrint.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMModelDefine;
import com.privenex.document.function.print.PrintListener;
import com.privenex.engine.api.APIDef;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice6.R;
import com.privenex.util.PhImmUtil;

/**
 * mDialog, mTitleId, mPositiveId, mNegativeId and mCustomTitle are inherited; the view fields
 * below are filled only in inflate, so the listeners assume inflate has already run.
 */
public class PhPrintDialog extends PhBaseDialog implements View.OnClickListener, APIDef.UI_EDITOR_EXTENSION_TYPE
{

	private RadioButton mRbAll;
	private RadioButton mRbCurrent;
	private RadioButton mRbPage;
	private LinearLayout mLlPrintEdit;
	private EditText mEtPrintStart;
	private EditText mEtPrintEnd;
	/**
	 * Document type code from the first setDialog argument; 2 and 6 take slide labels, 3, 4 and 17
	 * take sheet labels and sheet page counts, and 20 to 28 print without showing the dialog.
	 */
	private int mDocExtType;
	/**
	 * Receives onStartPrint(start, end) with 1-based page numbers, either from the delayed OK
	 * runnable or straight from updateLanguage.
	 */
	private PrintListener mPrintListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Button labels must be set before inflate passes mPositiveId and mNegativeId to the
		// builder.
		mPositiveId = R.string.cm_btn_ok;
		mNegativeId = R.string.cm_btn_cancel;
		return super.onCreateDialog(savedInstanceState);
	}
	
	/**
	 * The radio buttons uncheck each other by hand here and in the touch listener, so exactly one
	 * option stays checked.
	 */
	@Override
	public void onClick(View a_view)
	{
		int viewId = a_view.getId();

		if( viewId == R.id.print_all )
		{
			mRbCurrent.setChecked(false);
			mRbPage.setChecked(false);
			mRbPage.setSelected(false);
			// Clearing the fields below fires both watchers; with the start empty and custom range
			// unchecked, mStartTextWatcher leaves OK enabled.
			mEtPrintStart.setEnabled(true);
			mEtPrintStart.setFocusable(true);
			mEtPrintStart.setFocusableInTouchMode(true);
			mEtPrintEnd.setEnabled(true);
			mEtPrintEnd.setFocusable(true);
			mEtPrintEnd.setFocusableInTouchMode(true);
			
			mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			mEtPrintStart.setText("");
			mEtPrintEnd.setText("");
		}
		else if( viewId == R.id.print_current )
		{
			mRbAll.setChecked(false);
			mRbPage.setChecked(false);
			mRbPage.setSelected(false);
			mEtPrintStart.setEnabled(true);
			mEtPrintStart.setFocusable(true);
			mEtPrintStart.setFocusableInTouchMode(true);
			mEtPrintEnd.setEnabled(true);
			mEtPrintEnd.setFocusable(true);
			mEtPrintEnd.setFocusableInTouchMode(true);
			mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			
			mEtPrintStart.setText("");
			mEtPrintEnd.setText("");
		}
		else if( viewId == R.id.print_page )
		{
			mRbAll.setChecked(false);
			// Custom range moves focus to the start field and opens the keyboard, because a start
			// page is required before OK can be pressed.
			mRbPage.setSelected(true);
			mRbCurrent.setChecked(false);
			mEtPrintStart.setEnabled(true);
			mEtPrintStart.setFocusable(true);
			mEtPrintStart.setFocusableInTouchMode(true);
			mEtPrintStart.requestFocus();
			PhImmUtil.showIme(mEtPrintStart);
			
			// With a one-page document only a start page is meaningful, so this branch does not
			// re-enable the end field.
			boolean isOnePage = (EvInterface.getInterface().IGetConfig().nTotalPages == 1)? true : false;
			if(isOnePage == false)
			{
				mEtPrintEnd.setEnabled(true);
				mEtPrintEnd.setFocusable(true);
				mEtPrintEnd.setFocusableInTouchMode(true);
			}

			// OK stays off until a start page is typed; mStartTextWatcher re-enables it once the
			// value is valid.
			if( mEtPrintStart.getText().length() == 0 )
				mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
	}

	@Override
	public void setDialog(PhDialogFactory.DialogType a_type, Object... a_args)
	{
		// a_args[0] must be an Integer type code and a_args[1] a PrintListener; other types throw
		// ClassCastException, and fewer than two arguments throw ArrayIndexOutOfBoundsException.
		mTitleId = R.string.dm_print_range;
		mDocExtType = (Integer)a_args[0];
		mPrintListener = (PrintListener)a_args[1];
	}

	@Override
	protected AlertDialog inflate()
	{
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View printView = inflater.inflate(R.layout.print_popup, null);
		mRbAll = (RadioButton)printView.findViewById( R.id.print_all );
		mRbCurrent = (RadioButton)printView.findViewById( R.id.print_current );
		mRbPage = (RadioButton)printView.findViewById( R.id.print_page );
		mLlPrintEdit = (LinearLayout)printView.findViewById( R.id.print_edit_layout );
		mEtPrintStart = (EditText)printView.findViewById( R.id.print_start_page );
		mEtPrintEnd = (EditText)printView.findViewById( R.id.print_end_page );
		mRbAll.setOnClickListener(this);
		mRbCurrent.setOnClickListener(this);
		mRbPage.setOnClickListener(this);

		// The numeric keypad is only a hint; the InputValueFilter filters do the actual rejection
		// of non-digits.
		mEtPrintStart.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		mEtPrintStart.setFocusable(true);
		mEtPrintStart.setEnabled(true);
		mEtPrintStart.setFocusableInTouchMode(true);
		mEtPrintEnd.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		mEtPrintEnd.setFocusable(true);
		mEtPrintEnd.setEnabled(true);
		mEtPrintEnd.setFocusableInTouchMode(true);
		mEtPrintStart.addTextChangedListener(mStartTextWatcher);
		mEtPrintEnd.addTextChangedListener(mEndTextWatcher);
		
		// The length cap is one more than the digit count of the total, so 120 pages allows 4
		// characters; values above the total are clamped by the text watchers, not by this filter.
		int length = String.valueOf(EvInterface.getInterface().IGetConfig().nTotalPages).length()+1;
		int maxValue = EvInterface.getInterface().IGetConfig().nTotalPages;
		InputValueFilter filter = new InputValueFilter(getActivity(), length, maxValue);
		mEtPrintStart.setFilters(filter.getFilters());
		mEtPrintEnd.setFilters(filter.getFilters());

		mEtPrintStart.setOnFocusChangeListener(mPrintEditFocusChange); //Focus가 갔을 때 커서에 대한 Event
		mEtPrintEnd.setOnFocusChangeListener(mPrintEditFocusChange);

		mEtPrintStart.setOnTouchListener(mPrintEditTouchListener);
		mEtPrintEnd.setOnTouchListener(mPrintEditTouchListener);
		
		// For types 20 to 28 this call schedules printing and dismisses, yet inflate still goes on
		// to build and return a dialog.
		updateLanguage();
		// The dialog opens with "all" selected, the one state where OK needs no typed input.
		mRbAll.setChecked( true );
		mRbCurrent.setChecked( false );
		mRbPage.setChecked( false );

		if( CMModelDefine.B.USE_CUSTOM_DIALOG() )
		{
			AlertDialog.Builder builder = new AlertDialog.Builder( getActivity(), R.style.CustomAlertDialogStyle )
			.setTitle(mTitleId).setPositiveButton(mPositiveId, mPrintClickListener).setNegativeButton(mNegativeId, mPrintClickListener).setView(printView);
			// The custom branch restyles the content, radio rows and divider lines, and swaps in a
			// custom title view, none of which the plain themed branch does.
			printView.setBackgroundResource( R.color.custom_dialog_content_bg_color );
			
			int color = getResources().getColor( R.color.custom_dialog_text_color_default );
			mRbAll.setTextColor( color );
			mRbCurrent.setTextColor( color );
			mRbPage.setTextColor( color );
			mRbAll.setBackgroundResource( R.drawable.cm_dialog_list_bg_selector );
			mRbCurrent.setBackgroundResource( R.drawable.cm_dialog_list_bg_selector );
			mRbPage.setBackgroundResource( R.drawable.cm_dialog_list_bg_selector );
			
			int padding = (int)getResources().getDimension(R.dimen.pl_button_gap);
			mRbAll.setPadding(padding, 0, padding, 0);
			mRbCurrent.setPadding(padding, 0, padding, 0);
			mRbPage.setPadding(padding, 0, padding, 0);
			
			// The divider lines take the same color as the content background set above.
			int white = getResources().getColor( R.color.custom_dialog_content_bg_color );
			View divideline1 = printView.findViewById(R.id.divideline1);
			View divideline2 = printView.findViewById(R.id.divideline2);
			if( divideline1 != null )
				divideline1.setBackgroundColor(white);
			if( divideline2 != null )
				divideline2.setBackgroundColor(white);
			
			// The custom title view replaces the plain title given to the builder.
			View view = inflater.inflate(R.layout.dialog_custom_title, null);
			mCustomTitle = (TextView)view.findViewById(R.id.myTitle);
			mCustomTitle.setText(mTitleId);
			builder.setCustomTitle(view);
			
			return builder.create();
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder( getActivity(), CMModelDefine.I.DIALOG_THEME() )
			.setTitle(mTitleId).setPositiveButton(mPositiveId, mPrintClickListener).setNegativeButton(mNegativeId, mPrintClickListener).setView(printView);
			return builder.create();
		}
	}

	/**
	 * Sets option labels and range-field visibility from mDocExtType; onLocaleChanged calls it
	 * again so the labels pick up the new language.
	 */
	private void updateLanguage()
	{
		switch(mDocExtType)
		{
			case 2 :
			case 6 :
				mRbAll.setText(R.string.dm_print_all_slides);
				mRbCurrent.setText(R.string.dm_print_current_slide);
				mRbPage.setText(R.string.dm_print_custom_range);
				if(mLlPrintEdit.getVisibility() != View.VISIBLE)
					mLlPrintEdit.setVisibility(View.VISIBLE);
				break;
			// Sheet types hide the range fields, so only the "all" and "current" options are shown
			// with text set here.
			case 3 :
			case 4 :
			case 17:
				mRbAll.setText(R.string.dm_print_all_sheets);
				mRbCurrent.setText(R.string.dm_print_current_sheet);
				if(mLlPrintEdit.getVisibility() != View.GONE)
					mLlPrintEdit.setVisibility(View.GONE);
				break;
			case 20 :
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
				// These types print right away without showing the range dialog
				PhImmUtil.hideIme(getActivity());
				// Printing is posted 100 ms later on the calling thread's looper, after the
				// keyboard hide request, and always asks for page 1 to 1, while dismiss runs at
				// once.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						mPrintListener.onStartPrint(1, 1);
					}
				}, 100);

				dismiss();
				break;
			// Type 5 shares the default labels but keeps the layout's own "all" text, as the check
			// after the switch shows.
			case 5 :
			default :
				mRbCurrent.setText(R.string.dm_print_current);
				mRbPage.setText(R.string.dm_print_custom_range);
				if(mLlPrintEdit.getVisibility() != View.VISIBLE)
					mLlPrintEdit.setVisibility(View.VISIBLE);
				break;
		}

		// Slide and sheet types keep the "all" label set in the switch. Type 5 keeps the label
		// from the layout, and every other type gets the generic all-pages text.
		if((mDocExtType != 2) && (mDocExtType != 3) && (mDocExtType != 4) && (mDocExtType != 17) &&
			(mDocExtType != 5) && (mDocExtType != 6))
		{
			mRbAll.setText(R.string.dm_all_pages);
		}
	}

	/**
	 * Holds two InputFilters shared by both page fields: one keeps only digits and one caps
	 * length, and each shows a toast naming the highest page number whenever it trims input.
	 */
	private class InputValueFilter
	{
		private Context m_Context;
		private int  m_nMaxLength = 0;
		private int  m_nMaxValue = 0;
		private InputFilter[] filters = new InputFilter[2];
		public InputFilter[] getFilters() { return filters; }

		public InputValueFilter(Context context, int nMaxLength, int nMaxValue)
		{
			m_Context = context;
			m_nMaxLength = nMaxLength;
			m_nMaxValue = nMaxValue;

			// Builds the inserted text from digits only; pasting "1a2" yields "12" plus a toast,
			// while all-digit input returns null so the insert is kept as is.
			filters[0] = new InputFilter()
			{
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
				{
					String checked = new String();
					// A deletion has an empty source span and passes through untouched.
					if(end - start > 0)
					{
						for(int nIdx = 0; nIdx < end - start; nIdx++)
						{
							if(isValidChar(source.charAt(nIdx)))
									checked += source.charAt(nIdx);
						}
						if(!checked.equals(source.toString()))
						{
							onToastMessage();
							return checked;
						}
						else
							return null;
					}
					else
						return null;
				}
			};

			filters[1] = new InputFilter()
			{
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
				{
					// Room left is the cap minus the text that remains after the replaced span;
					// with a cap of 4 and "12" present, nRest is 2, so pasting "345" keeps "34"
					// and shows a toast.
					int nRest = m_nMaxLength - (dest.length() - (dend - dstart));
					if(nRest < 0)
						return null;
					else if(source.length() > nRest)
					{
						onToastMessage();
						return source.subSequence(0, nRest);
					}
					else
						return null;
				}
			};
		}

		private boolean isValidChar(char ch)
		{
			if( ch >= '0' && ch <= '9' )
				return true;
			return false;
		}

		private void onToastMessage()
		{
			String strText = String.format(m_Context.getString(R.string.dm_err_page_value), m_nMaxValue);
			ToastManager.INSTANCE.onMessageCenter( m_Context, strText );
		}
	}

	/**
	 * Runs on every change to the start field, including setText calls made from this dialog. With
	 * 10 pages: start 3 and end 7 enable OK, start 3 with an empty end enables OK, start 3 with
	 * end 12 disables it, start 0 is reset to "1" and start 15 to "10" with a toast.
	 */
	private TextWatcher mStartTextWatcher = new TextWatcher()
	{
		@Override
		public void afterTextChanged(Editable s) { }

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			String startValue = mEtPrintStart.getText().toString().trim();
			String endValue = mEtPrintEnd.getText().toString().trim();

			// An empty start blocks OK only in custom-range mode, since the other options ignore
			// the fields.
			if(startValue.length() == 0)
			{
				if(mRbPage.isChecked())
					mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				else
					mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			}
			else
			{
				if( (Integer.valueOf(startValue) != 0) && (endValue.length() != 0) && (Integer.valueOf(endValue) != 0) &&
						( Integer.valueOf(startValue) <= EvInterface.getInterface().IGetConfig().nTotalPages ) &&
						( Integer.valueOf(endValue) <= EvInterface.getInterface().IGetConfig().nTotalPages ) )
					mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				else if(( Integer.valueOf(startValue) != 0 )	&& ( Integer.valueOf(startValue) <= EvInterface.getInterface().IGetConfig().nTotalPages ))
				{
					if(endValue.length() == 0)
						mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
					else
					{
						// An out-of-range end with a valid start still allows OK in a one-page
						// document, because the OK handler then ignores the end field.
						if(EvInterface.getInterface().IGetConfig().nTotalPages == 1)
							mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
						else
							mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
					}
				}
				else
				{
					// Replacing the text re-enters this watcher with an in-range value, so the
					// clamp settles after one extra pass.
					if(Integer.valueOf(startValue) == 0)
						mEtPrintStart.setText("1");
					else
						mEtPrintStart.setText(String.valueOf(EvInterface.getInterface().IGetConfig().nTotalPages));

					// Moves the cursor to the end of the replaced text so typing continues after
					// it.
					mEtPrintStart.setSelection(mEtPrintStart.getText().length());
					String strToastMsg = String.format(getString(R.string.dm_err_page_value), EvInterface.getInterface().IGetConfig().nTotalPages);
					ToastManager.INSTANCE.onMessageCenter( getActivity(), strToastMsg );
				}
			}
		}
	};

	/**
	 * Mirrors the start watcher for the end field; an empty end changes nothing here. With 10
	 * pages: end 7 with start 3 enables OK, end 7 with an empty start disables it, end 0 becomes
	 * "1" and end 15 becomes "10" with a toast.
	 */
	private TextWatcher mEndTextWatcher = new TextWatcher()
	{
		@Override
		public void afterTextChanged(Editable s)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			String startValue = mEtPrintStart.getText().toString().trim();
			String endValue = mEtPrintEnd.getText().toString().trim();

			if( endValue.length() != 0 )
			{
				if( (startValue.length() != 0) && (Integer.valueOf(startValue) != 0) && (Integer.valueOf(endValue) != 0) &&
						( Integer.valueOf(startValue) <= EvInterface.getInterface().IGetConfig().nTotalPages ) &&
						( Integer.valueOf(endValue) <= EvInterface.getInterface().IGetConfig().nTotalPages ) )
					mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				else if(( Integer.valueOf(endValue) != 0 ) && ( Integer.valueOf(endValue) <= EvInterface.getInterface().IGetConfig().nTotalPages ))
				{
					mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
				else
				{
					if(Integer.valueOf(endValue) == 0)
						mEtPrintEnd.setText("1");
					else
						mEtPrintEnd.setText(String.valueOf(EvInterface.getInterface().IGetConfig().nTotalPages));

					mEtPrintEnd.setSelection(mEtPrintEnd.getText().length());
					String strToastMsg = String.format(getString(R.string.dm_err_page_value), EvInterface.getInterface().IGetConfig().nTotalPages);
					ToastManager.INSTANCE.onMessageCenter( getActivity(), strToastMsg );
				}
			}
		}
	};

	/**
	 * Whenever a page field gains focus its cursor is moved to the end of the existing text.
	 */
	private View.OnFocusChangeListener mPrintEditFocusChange = new View.OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View a_view, boolean a_hasFocus)
		{
			Editable editable = null;
			
			if(a_hasFocus == false)
				return;

			int viewId = a_view.getId();
			if(viewId == R.id.print_start_page)
			{
				editable = mEtPrintStart.getText();
				Selection.setSelection(editable, mEtPrintStart.length());
			}
			else if(viewId == R.id.print_end_page)
			{
				editable = mEtPrintEnd.getText();
				Selection.setSelection(editable, mEtPrintEnd.length());
			}
		}
	};

	private View.OnTouchListener mPrintEditTouchListener = new View.OnTouchListener()
	{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Touching either page field switches the choice to custom range, where OK stays off
				// while there is no start page. Returning false still lets the field take focus and
				// place the cursor.
				mRbAll.setChecked(false);
				mRbCurrent.setChecked(false);
				mRbPage.setChecked(true);
				if( mEtPrintStart.getText().length() == 0 )
					mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				return false;
			}
	};
	
	/**
	 * The positive button builds the range and prints; any other button dismisses the dialog.
	 */
	private DialogInterface.OnClickListener mPrintClickListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int a_whichButton)
		{
			if(a_whichButton == AlertDialog.BUTTON_POSITIVE)
			{
				PhImmUtil.hideIme(getActivity());
				// The range is read when the runnable fires 300 ms later, after the keyboard hide
				// request, so it reflects the radio and field state at that time.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						int start = 0;
						int end = 0;
						
						// For sheet types the "all" end page comes from
						// ISheetGetPrintTotalPage(10), and for other types from the configured
						// total.
						if( mRbAll.isChecked() )
						{
							start = 1;
							switch( mDocExtType )
							{
							case 3:
							case 4:
							case 17:
							{
									end = EvInterface.getInterface().ISheetGetPrintTotalPage(10);
								break;						
							}
							default:
							{
								end = EvInterface.getInterface().IGetConfig().nTotalPages;
								break;
							}
						}
							
						}
					 	else if( mRbCurrent.isChecked() )
					 	{
					 		switch( mDocExtType )
					 		{
					 		case 3:
					 		case 4:
					 		case 17:
					 			{
					 				start = 1;
					 				end = EvInterface.getInterface().ISheetGetPrintTotalPage(9);
					 				break;
					 			}
					 		default:
					 			{
					 				// Non-sheet documents print only the current page, so on page
					 				// 4 the range is (4, 4).
					 				start = EvInterface.getInterface().IGetConfig().nCurPage;
					 				end = EvInterface.getInterface().IGetConfig().nCurPage;
					 				break;
					 			}
					 		}
					 	}
					 	else
					 	{
					 		String strStart = mEtPrintStart.getText().toString().trim();
					 		String strEnd = mEtPrintEnd.getText().toString().trim();
					 						 		
					 		// start가 없을 때는 dialog를 disable하기 때문에 strStart는 항상 숫자.
					 		start = Integer.valueOf(strStart);
					 		// An empty end prints just the start page, so "3" and "" give (3, 3);
					 		// a one-page document ignores the end field and uses the total as the
					 		// end.
					 		if( EvInterface.getInterface().IGetConfig().nTotalPages > 1 )
					 		{
						 		if( strEnd.equals("") )
									end = Integer.valueOf(strStart);
						 		else
									end = Integer.valueOf(strEnd);
					 		}
							else
								end = EvInterface.getInterface().IGetConfig().nTotalPages;
					 	}
						
						mPrintListener.onStartPrint(start, end);
					}
				}, 300L);
			}
			else
			{
				dialog.dismiss();
			}
		}
	};

	/**
	 * Labels are re-applied after the base class handles the locale change.
	 */
	@Override
	protected void onLocaleChanged()
	{
		super.onLocaleChanged();
		
		updateLanguage();
	}
}
