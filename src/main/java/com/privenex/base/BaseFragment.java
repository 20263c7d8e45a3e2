/*
 * Fragment form of the activity base: it records orientation and locale in onActivityCreated,
 * keeps a media-unmount receiver registered between onStart and onStop, and shows dialogs and
 * progress fragments through factories. Configuration changes are compared with the stored values,
 * so the orientation and locale hooks fire only on real changes. Progress handling adds two steps.
 * When the B2B config enables it, showing and stopping an OPEN progress report true and false to
 * the SDK's progress callback. A SAVE progress stays on screen for at least one second: its open
 * time is recorded, and onStopProgress sleeps for whatever part of that second is left.
 */
package com.privenex.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.dialog.PhDialogFactory;
import com.privenex.common.event.AccessoryFragment;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.progress.PhBaseProgress;
import com.privenex.common.progress.PhProgressFactory;
import com.privenex.common.progress.ProgressViewType;
import com.privenex.define.CMModelDefine;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IProgressCallback;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.Utils;

public abstract class BaseFragment extends AccessoryFragment implements SdCardListener {

    // dialog
    protected PhBaseDialog mDialog;

    // progress
    protected PhBaseProgress mProgress;

    // orientation
    private int mOrientation;

    // locale
    private int mLocaleType;

    // SdCardEvent
    private SdCardEvent mSdReceiver;
    
    // 다이얼로그 열기와 닫기간의 시간 지연을 위한 변수
    private long mOpenDialogTime = 0;

    /**
     * Does the same setup as the activity base's onCreate, but here, where the fragment is already
     * attached to its activity and getResources works.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // locale
        mLocaleType = Utils.getCurrentLocaleType(getResources());

        // orientation
        mOrientation = getResources().getConfiguration().orientation;

        // SdListener
        mSdReceiver = new SdCardEvent();
        mSdReceiver.setSdListener(this);
        // onStop unregisters it and clears the field; onStart registers a new one.
        registerReceiver(mSdReceiver, getSdcardIntentFilter());

        super.onActivityCreated(savedInstanceState);

        CMLog.v("***", "BaseActivity start:" + System.currentTimeMillis());

        // Full screen is applied to the host activity, since a fragment has no window of its own.
        if (CMModelDefine.B.HIDE_INDICATOR_BAR()) {
            Utils.fullScreenActivity(getActivity());
        } else
            com.privenex.util.Utils.setScreenMode(getWindow(), mOrientation);
    }

    @Override
    public void onDestroy() {

    	// Both exceptions are swallowed, so destruction goes on even after onStop has already
    	// unregistered the receiver and cleared the field.
    	try {
	        unregisterReceiver(mSdReceiver);
	        mSdReceiver = null;
    	} catch (IllegalArgumentException e) { // Receiver not registered
		} catch (NullPointerException e) {
		}
        mDialog = null;
        mProgress = null;

        System.gc();

        super.onDestroy();
    }

	@Override
	public void onStart() {
		super.onStart();
		// A null field means onStop released the receiver; on the first start after
		// onActivityCreated the field is still set, so no second receiver is registered.
		if (mSdReceiver == null) {
			mSdReceiver = new SdCardEvent();
			mSdReceiver.setSdListener(this);
			registerReceiver(mSdReceiver, getSdcardIntentFilter());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			unregisterReceiver(mSdReceiver);
			mSdReceiver = null;
		} catch (IllegalArgumentException e) { // Receiver not registered
		} catch (NullPointerException e) {
		}
	}
	
    @Override
    public void onConfigurationChanged(Configuration a_newConfig) {

        // Compares with the last stored value, so the screen mode and the hook run once for each
        // actual rotation.
        if (mOrientation != a_newConfig.orientation) {
            com.privenex.util.Utils.setScreenMode(getWindow(), a_newConfig.orientation);
            mOrientation = a_newConfig.orientation;
            onOrientationChanged(mOrientation);
        }

        // Locales are compared as the integer types from Utils.getLocaleType.
        int locale = Utils.getLocaleType(a_newConfig.locale);

        if (mLocaleType != locale) {
            mLocaleType = locale;
            onLocaleChanged(mLocaleType);
        }

        super.onConfigurationChanged(a_newConfig);
    }

    /**
     * The action string is ignored; any callback sets RESULT_CANCELED with the UNMOUNTED extra set
     * to true and then calls finish.
     */
    @Override
    public void isSdCardAction(String a_strAction) {

            Intent intent = new Intent();
            intent.putExtra(SdCardEvent.UNMOUNTED, true);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
    }

    /**
     * Each call creates a new dialog and overwrites mDialog; the type's getString value is the
     * fragment tag.
     */
    public void onDialog(PhDialogFactory.DialogType a_type, Object... a_args) {

        mDialog = PhDialogFactory.newInstance(a_type, a_args);
        mDialog.show(getFragmentManager(), a_type.getString());
    }

    /**
     * Same as onDialog, then the new dialog is given an intent and a request code; the method
     * below skips the request code.
     */
    public void onDialogWithIntent(PhDialogFactory.DialogType a_type, Intent a_intent,int requestCode, Object... a_args) {

        mDialog = PhDialogFactory.newInstance(a_type, a_args);
        mDialog.show(getFragmentManager(), a_type.getString());
        mDialog.setIntent(a_intent);
        mDialog.setRequestCode(requestCode);
    }
    
    public void onDialogWithIntentNoRequstCode(PhDialogFactory.DialogType a_type, Intent a_intent, Object... a_args) {

        mDialog = PhDialogFactory.newInstance(a_type, a_args);
        mDialog.show(getFragmentManager(), a_type.getString());
        mDialog.setIntent(a_intent);
    }
    
    public void onProgress(PhProgressFactory.ProgressType a_type, Object... a_args) {
    	// The OPEN report comes before the mProgress guard, so the callback fires even when
    	// another progress is already showing and no new one is opened.
    	if(B2BConfig.USE_ProgressCallback()) {
    		if(a_type.equals(ProgressViewType.OPEN)) {
    			InterfaceManager.getInstance().getSdkInterface().mIProgressCallback.onProgressCallback(IProgressCallback.CALLBACK_PROGRESS_TYPE.OPEN, true);
    		}
    	}	
    	
    	// While a progress is shown, a new request of any type is dropped until onStopProgress
    	// resets mProgress.
    	if(mProgress == null) {
    		mProgress = PhProgressFactory.newInstance(a_type, a_args);
    		mProgress.show(getFragmentManager(), a_type.getString());
    		
    		// 저장의 경우 다이얼로그 열기와 닫기 사이의 시간 차이를 최소 1초 주기 위해
    		if ( a_type == ProgressViewType.SAVE ) {
    			mOpenDialogTime = System.currentTimeMillis();
    		}
    	}
    }
    
    public void onStopProgress(PhProgressFactory.ProgressType a_type) {
    	// Reports false for OPEN, matching the true sent by onProgress.
    	if(B2BConfig.USE_ProgressCallback()) {
    		if(a_type.equals(ProgressViewType.OPEN)) {
    			InterfaceManager.getInstance().getSdkInterface().mIProgressCallback.onProgressCallback(IProgressCallback.CALLBACK_PROGRESS_TYPE.OPEN, false);
    		}
    	}    	
    	
    	// 저장의 경우 다이얼로그 열기와 닫기 사이의 시간 차이가 최소 1초는 되어야 한다.
    	if ( a_type == ProgressViewType.SAVE && mOpenDialogTime != 0L ) {
    		try {
    			// Example: opened at 5000 ms and stopped at 5300 ms; 5300 is below 6000, so the
    			// thread sleeps 1000 - 300 = 700 ms. If stopped at 6200 ms, there is no wait. The
    			// sleep blocks whatever thread called onStopProgress.
    			long lCurTime = System.currentTimeMillis();
    			
    			if( lCurTime < mOpenDialogTime + 1000 ) {
    				long lWaitTime = 1000 - ( lCurTime - mOpenDialogTime );
    				
    				Thread.sleep( lWaitTime );
    			}
    			// Cleared only after the wait completes; an InterruptedException skips this reset,
    			// and the dismissal below still runs.
    			mOpenDialogTime = 0L;
    		} catch (InterruptedException e) {
			}
    	}
    	
    	PhBaseProgress progress = null;
        // getFragmentManager returns null when the fragment is not attached; then nothing is
        // dismissed, but mProgress is still cleared.
        if(getFragmentManager() != null)
	        progress = (PhBaseProgress)getFragmentManager().findFragmentByTag(a_type.toString());
        
        if (progress != null) {
            progress.dismissAllowingStateLoss();
        }
        mProgress = null;
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Matches only ACTION_MEDIA_UNMOUNTED; media broadcasts carry a file URI, and a filter with no
     * data scheme would not match them.
     */
    protected IntentFilter getSdcardIntentFilter() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction( Intent.ACTION_MEDIA_UNMOUNTED );
        intentFilter.addDataScheme( "file" );

        return intentFilter;
    }

    /**
     * Called after mOrientation has been updated; the default reapplies full screen to the host
     * activity or the orientation-specific screen mode.
     */
    protected void onOrientationChanged(int a_orientation) {

        if (CMModelDefine.B.HIDE_INDICATOR_BAR()) {
            Utils.fullScreenActivity(getActivity());
        } else
            com.privenex.util.Utils.setScreenMode(getWindow(), a_orientation);
    }

    /**
     * Empty hook for subclasses, called with the new locale type after mLocaleType has changed.
     */
    protected void onLocaleChanged(int a_locale) {

    }
}
