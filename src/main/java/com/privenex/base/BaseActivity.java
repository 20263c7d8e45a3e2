/*
 * Base activity that records the starting orientation and locale, keeps a receiver for
 * media-unmount broadcasts registered while the activity is visible, and shows dialogs and
 * progress fragments through factories. onConfigurationChanged compares each new configuration
 * with the stored values and calls the overridable onOrientationChanged or onLocaleChanged hooks
 * only when a value really changes. The receiver reports back through isSdCardAction, which closes
 * the activity with a cancelled result. mProgress works as a guard, so only one progress fragment
 * is shown until onStopProgress clears it.
 */
package com.privenex.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.dialog.PhDialogFactory;
import com.privenex.common.event.AccessoryActivity;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.progress.PhBaseProgress;
import com.privenex.common.progress.PhProgressFactory;
import com.privenex.define.CMModelDefine;
import com.privenex.util.Utils;

public abstract class BaseActivity extends AccessoryActivity implements SdCardListener {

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

    /**
     * Sets the locale and orientation baselines and registers the receiver before super.onCreate
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // locale
        mLocaleType = Utils.getCurrentLocaleType(getResources());

        // orientation
        mOrientation = getResources().getConfiguration().orientation;

        // SdListener
        mSdReceiver = new SdCardEvent();
        mSdReceiver.setSdListener(this);
        // onStop unregisters the receiver and clears the field; onStart registers a new one.
        registerReceiver(mSdReceiver, getSdcardIntentFilter());

        super.onCreate(savedInstanceState);

        CMLog.v("***", "BaseActivity start:" + System.currentTimeMillis());

        // With the indicator bar hidden, full screen replaces the orientation-based screen mode;
        // onOrientationChanged makes the same choice again after each rotation.
        if (CMModelDefine.B.HIDE_INDICATOR_BAR()) {
            Utils.fullScreenActivity(this);
        } else
            Utils.setScreenMode(getWindow(), mOrientation);
    }

    @Override
    protected void onDestroy() {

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
	protected void onStart() {
		super.onStart();
		// A null field means onStop released the receiver; on the first start after onCreate the
		// field is still set, so no second receiver is registered.
		if (mSdReceiver == null) {
			mSdReceiver = new SdCardEvent();
			mSdReceiver.setSdListener(this);
			registerReceiver(mSdReceiver, getSdcardIntentFilter());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// The field is cleared only after a successful unregister, and onStart uses that to
			// decide whether to register again.
			unregisterReceiver(mSdReceiver);
			mSdReceiver = null;
		} catch (IllegalArgumentException e) { // Receiver not registered
		} catch (NullPointerException e) {
		}
	}
	
    @Override
    public void onConfigurationChanged(Configuration a_newConfig) {

        // Compares with the last stored value, so a portrait to landscape turn runs the screen
        // mode and the hook once, while other configuration changes leave them alone.
        if (mOrientation != a_newConfig.orientation) {
            Utils.setScreenMode(getWindow(), a_newConfig.orientation);
            mOrientation = a_newConfig.orientation;
            onOrientationChanged(mOrientation);
        }

        // Locales are compared as the integer types from Utils.getLocaleType, not as Locale
        // objects.
        int locale = Utils.getLocaleType(a_newConfig.locale);

        if (mLocaleType != locale) {
            mLocaleType = locale;
            onLocaleChanged(mLocaleType);
        }

        super.onConfigurationChanged(a_newConfig);
    }

    /**
     * The action string is ignored: any callback from the receiver sets RESULT_CANCELED with the
     * UNMOUNTED extra set to true and finishes, so the caller can check the extra.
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

    public void onProgress(PhProgressFactory.ProgressType a_type, Object... a_args) {
        
        // While a progress is shown, a new request of any type is dropped until onStopProgress
        // resets mProgress.
        if(mProgress == null) {
            mProgress = PhProgressFactory.newInstance(a_type, a_args);
            mProgress.show(getFragmentManager(), a_type.getString());
        }
    }
    
    public void onStopProgress(PhProgressFactory.ProgressType a_type) {

        // Looks the fragment up by a_type.toString() and dismisses it if found; mProgress is
        // cleared either way, which reopens the guard in onProgress.
        PhBaseProgress progress = (PhBaseProgress)getFragmentManager().findFragmentByTag(a_type.toString());
        if (progress != null)
            progress.dismissAllowingStateLoss();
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
     * Called after mOrientation has been updated; the default reapplies full screen or the
     * orientation-specific screen mode.
     */
    protected void onOrientationChanged(int a_orientation) {

        if (CMModelDefine.B.HIDE_INDICATOR_BAR()) {
            Utils.fullScreenActivity(this);
        } else
            Utils.setScreenMode(getWindow(), a_orientation);
    }

    /**
     * Empty hook for subclasses, called with the new locale type after mLocaleType has changed.
     */
    protected void onLocaleChanged(int a_locale) {

    }
}
