/*
 * List-activity base with the same orientation, locale, dialog and media-unmount handling as the
 * other bases, but with a simpler lifecycle. The unmount receiver is registered once in onCreate
 * and unregistered only in onDestroy, so it stays active while the activity is stopped.
 * Configuration changes are compared with the stored orientation and locale before the hooks are
 * called. Each onProgress call shows a new progress and replaces mProgress; onStopProgress
 * dismisses by tag and leaves the field as it is.
 */
package com.privenex.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.dialog.PhDialogFactory;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.progress.PhBaseProgress;
import com.privenex.common.progress.PhProgressFactory;
import com.privenex.define.CMModelDefine;
import com.privenex.porting.PLListActivity;
import com.privenex.util.Utils;

public abstract class BaseListActivity extends PLListActivity implements SdCardListener {

    // dialog
    protected PhBaseDialog mDialog;

    // orientation
    protected int mOrientation;

    // progress
    protected PhBaseProgress mProgress;

    // locale
    private int mLocaleType;

    // SdCardEvent
    private SdCardEvent mSdReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // locale
        mLocaleType = Utils.getCurrentLocaleType(getResources());

        // orientation
        mOrientation = getResources().getConfiguration().orientation;
        // The screen mode is set here for every model; when the indicator bar is hidden, full
        // screen is applied on top of it after super.onCreate.
        Utils.setScreenMode(getWindow(), mOrientation);

        // SdListener
        mSdReceiver = new SdCardEvent();
        mSdReceiver.setSdListener(this);
        registerReceiver(mSdReceiver, getSdcardIntentFilter());

        super.onCreate(savedInstanceState);

        CMLog.v("***", "BaseActivity start:" + System.currentTimeMillis());

        if (CMModelDefine.B.HIDE_INDICATOR_BAR()) {
            Utils.fullScreenActivity(this);
        }
    }

    @Override
    protected void onDestroy() {

        // Unregistered without catching exceptions, since no other method here unregisters the
        // receiver registered in onCreate.
        unregisterReceiver(mSdReceiver);
        mSdReceiver = null;

        mDialog = null;
        mProgress = null;

        System.gc();

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration a_newConfig) {

        // Compares with the last stored value, so the screen mode and the hook run once for each
        // actual rotation.
        if (mOrientation != a_newConfig.orientation) {
            Utils.setScreenMode(getWindow(), a_newConfig.orientation);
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

    @Override
    public void isSdCardAction(String a_strAction) {

            // The action string is ignored; any callback closes the activity with RESULT_CANCELED
            // and the UNMOUNTED extra set to true.
            Intent intent = new Intent();
            intent.putExtra(SdCardEvent.UNMOUNTED, true);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void onDialog(PhDialogFactory.DialogType a_type, Object... a_args) {

        // Each call creates a new dialog and overwrites mDialog; the type's getString value is the
        // fragment tag.
        mDialog = PhDialogFactory.newInstance(a_type, a_args);
        mDialog.show(getFragmentManager(), a_type.getString());
    }

    public void onProgress(PhProgressFactory.ProgressType a_type, Object... a_args) {

        // There is no guard here: every call shows another progress fragment and overwrites the
        // field.
        mProgress = PhProgressFactory.newInstance(a_type, a_args);
        mProgress.show(getFragmentManager(), a_type.getString());
    }

    public void onStopProgress(PhProgressFactory.ProgressType a_type) {

		PhBaseProgress progress = (PhBaseProgress) getFragmentManager()
				.findFragmentByTag(a_type.toString());
		// Allows state loss, so a progress stopped while the activity is in the background still
		// goes; mProgress stays set after this.
		if (progress != null)
			progress.dismissAllowingStateLoss();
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

    protected void onOrientationChanged(int a_orientation) {

        // With the indicator bar hidden, the default does nothing on rotation, unlike onCreate,
        // which applies full screen.
        if (!CMModelDefine.B.HIDE_INDICATOR_BAR()) {
            Utils.setScreenMode(getWindow(), a_orientation);
        }        
    }

    /**
     * Empty hook for subclasses, called with the new locale type after mLocaleType has changed.
     */
    protected void onLocaleChanged(int a_locale) {

    }
}
