/*
 * Concrete progress dialog for document viewing that maps each ProgressViewType to a private
 * Progressable helper. Each helper is an inner class, so its constructor writes the base
 * fragment's title, message and cancel ids directly. setParam then reads the setProgress
 * arguments, and inflate and onCancel act once the dialog exists. Cancelling the fragment's dialog
 * is forwarded to the current helper.
 */
package com.privenex.common.progress;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;

import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice6.R;
import com.privenex.porting.B2BConfig;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

public class PhDefaultViewProgress extends PhBaseProgress
{

	@Override
	public void setProgress(PhProgressFactory.ProgressType a_type, Object... a_args)
	{
		try
		{
			// A null a_type, or a type with no case while mProgressable is still null, throws a
			// NullPointerException that the catch ignores; the same catch also ignores null
			// pointers raised inside a helper's setParam.
			switch((ProgressViewType)a_type)
			{
				case OPEN:
					mProgressable = new OpenProgress();
					break;
				case SAVE:
					mProgressable = new SaveProgress();
					break;
				case SEARCH:
					mProgressable = new SearchProgress();
					break;
				case PDF_EXPORT:
					mProgressable = new PdfExportProgress();
					break;
					
				case SHEET:
					mProgressable = new SheetProgress();
					break;
				case PRINT:
					mProgressable = new PrintProgress();
					break;
			}
			
			// The helper's constructor has already written the base fields, so setParam can
			// override them, as SaveProgress does when it switches the title to save-as.
			mProgressable.setParam(a_args);
		} catch(NullPointerException e) {}
	}
	
	@Override
	public void onCancel(DialogInterface a_dialog)
	{
		// DialogFragment calls this when its dialog is cancelled, for example by back press; the
		// helper decides what cancelling means.
		mProgressable.onCancel(a_dialog);
	}
	
	private class OpenProgress extends abstractProgress
	{
		private OpenProgress()
		{
			// Loading message plus the title given through setParam; there is no cancel button, so
			// only back press cancels.
			mMessageId = R.string.dm_progress_loading;
		}
		
		@Override
		public void inflate()
		{
			mProgress.setIndeterminate( true );
		}
		
		@Override
		public void setParam(Object... a_args)
		{
			// a_args[0] must be the title String; a null title means none is shown, because
			// inflate applies only a non-null mStrTitle.
			mStrTitle = (String)a_args[0];
		}
		
		public void onCancel(DialogInterface a_dialog)
		{
			// Cancelling the open closes the whole hosting activity.
			getActivity().finish();
		}
	}
	
	private class SaveProgress extends abstractProgress
	{
		private SaveProgress()
		{
			// For that one company value, no title, message or cancel button is set and the
			// fragment is made non-cancelable; otherwise a cancel button appears unless
			// B2BConfig.USE_MemoryOpen() is true.
			if(B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.DOORAY)
			{
				setCancelable(false);
			}
			else
			{
				mTitleId = R.string.dm_save;
				mMessageId = R.string.dm_progress_saving;
				if(B2BConfig.USE_MemoryOpen() == false)
				{
					mCancelId = R.string.cm_btn_cancel;
				}
			}
		}
		
		@Override
		public void setParam(Object... a_args)
		{
			// a_args[0] is a Boolean; true switches the title to save-as in either constructor
			// branch.
			boolean isSaveAs = (Boolean) a_args[0];
			
			if(isSaveAs)
				mTitleId = R.string.dm_save_as;
			
			// The field initializer below has already run by now, so the listener assigned here is
			// non-null.
			mCancelClickListener = mClickListener;
		}
		
		@Override
		public void onCancel(DialogInterface a_dialog)
		{
			EvInterface.getInterface().ICancel();
		}
		
		final DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener()
		{			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The button dismisses the dialog and cancels the engine job; back press reaches
				// the same engine cancel through onCancel.
				dismiss();
				EvInterface.getInterface().ICancel();
			}
		};
	}
	
	private class PdfExportProgress extends abstractProgress
	{
		private String mStrFileName;
		private int mResId;
		
		private PdfExportProgress()
		{
			mTitleId = R.string.dm_actionbar_export;
			mResId = R.string.dm_progress_pdf_exporting;
			mCancelId = R.string.cm_btn_cancel;
		}
		
		@Override
		public void inflate()
		{
			mProgress.setIndeterminate( true );
			setMessage();
		}
		
		@Override
		public void setParam(Object... a_args)
		{
			PhDocViewInfo docInfo = (PhDocViewInfo) a_args[0]; 
			String filePath;
			
			// A non-empty export path wins; otherwise the open path is passed to
			// FileUtils.getFileName.
			if(TextUtils.isEmpty(docInfo.getPdfExportFilePath()))
				filePath = docInfo.getOpenPath();
			else
				filePath = docInfo.getPdfExportFilePath();
			
			mStrFileName = FileUtils.getFileName(filePath);
			
			// An optional second Integer argument above 0 swaps the title for the share-preparing
			// string; 0 or less keeps the export title.
			if(a_args.length > 1)
			{
				int state = (Integer) a_args[1];
				if(state > 0)
				{
					mTitleId = R.string.dm_share_preparing;
				}
			}
			
			mCancelClickListener = mClickListener;
		}
		
		@Override
		public void onCancel(DialogInterface a_dialog)
		{
			EvInterface.getInterface().ICancel();
			// Cancelling also calls Utils.setOrientationLock with false, just as the cancel button
			// does.
			Utils.setOrientationLock(getActivity(), false);
		}
		
		final DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener()
		{			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dismiss();
				EvInterface.getInterface().ICancel();
				Utils.setOrientationLock(getActivity(), false);
			}
		};
		
		@Override
		public void onLocaleChanged()
		{
			setMessage();
		}
		
		private void setMessage()
		{
			// No separator is added, so the resolved string follows the file name directly.
			// Storing the result in mStrMsg lets the base inflate, which runs after this helper's
			// inflate, show it.
			mStrMsg = mStrFileName + getResources().getString(mResId);
		}
	}
	
	private class SearchProgress extends abstractProgress
	{
		/**
		 * This field hides the base mCancelListener, which stays null, so no OnCancelListener is
		 * set on the dialog; cancellation reaches this listener only through the fragment's
		 * onCancel.
		 */
		private PhBaseDialog.DialogCancelListener mCancelListener;
		
		private SearchProgress()
		{
			mMessageId = R.string.dm_progress_searching;
		}
		
		@Override
		public void inflate()
		{
			mProgress.setIndeterminate( true );
            
		}
		
		@Override
		public void setParam(Object... a_args)
		{
			// a_args[0] must be the DialogCancelListener; a null one makes onCancel throw.
			mCancelListener = (PhBaseDialog.DialogCancelListener) a_args[0];
		}
		
		@Override
		public void onCancel(DialogInterface a_dialog)
		{
			mCancelListener.onCancel(a_dialog);
		}
	}
	
	private class PrintProgress extends abstractProgress{
		
		private PrintProgress(){
			// Only a message is set, and cancelling stops the engine job through ICancel.
			mMessageId = R.string.dm_progress_loading;
		}
		
		@Override
		public void onCancel(DialogInterface a_dialog){
			
			EvInterface.getInterface().ICancel();
		}
	}
	
	private class SheetProgress extends abstractProgress
	{
		private SheetProgress()
		{
			mMessageId = R.string.dm_progress_loading;
		}
		
		@Override
		public void inflate()
		{
			// requestWindowFeature has to run before the dialog's content is set; that holds here
			// because inflate runs inside onCreateDialog, before the dialog is shown. There is no
			// onCancel override, so cancelling only closes the dialog.
			mProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}
}
