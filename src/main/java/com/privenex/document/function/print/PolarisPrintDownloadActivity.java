/*
 * Shows a charge warning and, when the user confirms, either starts an update check or reports why
 * the device is offline. The OK listener disables the button and calls checkNetworkState. When a
 * mobile or Wi-Fi network is connected, checkNetworkState starts UpdateCheckThread with mHandler;
 * otherwise it picks an error code and passes it to an external error popup. mHandler brings
 * results back to the UI thread, and its message codes drive the alert dialogs, the progress
 * dialog and re-enabling the OK button. The OK button stays unclickable from the tap until a
 * message other than 3 arrives, or until the offline branch re-enables it.
 */
package com.privenex.document.function.print;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.base.CMLog;
import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;
import com.privenex.porting.PLActivity;
import com.privenex.util.Utils;

/**
 * Confirmation screen whose OK button checks connectivity and then starts UpdateCheckThread, which
 * reports back through mHandler. If there is no connection, an external error popup is opened
 * instead, or the network-unavailable alert where that popup is missing.
 */
public class PolarisPrintDownloadActivity extends PLActivity {
	
    public static final String TAG = "Polaris Office 5 - Download Polaris Print";
    /**
     * Error codes passed as network_err_type to the external popup; checkNetworkState picks one of
     * the first five, in declaration order, and NETWORKERR_INVALID is only its starting value.
     */
    private static final int NETWORKERR_FLIGHTMODE_ON		= 0;
    private static final int NETWORKERR_MOBILEDATA_OFF		= 1;
    private static final int NETWORKERR_DATAROAMING_OFF		= 2;
    private static final int NETWORKERR_REACHED_DATALIMIT	= 3;
    private static final int NETWORKERR_NO_SIGNAL			= 4;
    private static final int NETWORKERR_MMS_EMAIL			= 5;
    private static final int NETWORKERR_INVALID				= -1;
	
    private final String LOG_CAT = "OfficeMainActivity-STUB";
    
    
	private Context mContext;
	private TextView mTextContentView;
	private Button mCancelBtn;
	private Button mOkBtn;
	private boolean mBIsFinished = false;	
	private static final int UPDATE_CHECK = 270;
	// Handler
    public Handler mHandler = new Handler() {
    	
        // The Handler is created during construction on the main thread, so messages run there.
        // Code 1 shows the network-unavailable alert, 2 the update-unavailable alert and 3 the
        // progress dialog. Every code except 3 also dismisses the progress dialog and re-enables
        // OK, and code 0 finishes the activity.
        @Override
        public void handleMessage(Message msg) {
            boolean isDestroyed = false;
            //화면이 있는 상태에서만 팝업을 띄워 줘야 한다.
            if(Utils.isAboveJBP()){
                // isDestroyed exists only from API 17; if the method is missing, the error is
                // caught and the flag stays false, leaving isFinishing as the only guard.
                try {
                    isDestroyed = isDestroyed();
                } catch (NoSuchMethodError e) {
                    CMLog.e(TAG, "isDestroyed Function NoSuchMethodError");
                }	
            }
            
            // Building a dialog on a finishing or destroyed activity cannot attach to a window, so
            // late messages from the worker thread are dropped here.
            if(isFinishing() || isDestroyed){ //이미 Finish 중이라면 메시지를 처리하지 않는다.
            	return;
            }
            
			if(1 == msg.what) {
				new AlertDialog.Builder(PolarisPrintDownloadActivity.this)
				.setTitle(R.string.stub_alert)
				.setMessage(R.string.stub_network_is_currently_unavailable)			
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}})
				.show();
			} else if(2 == msg.what) {
				new AlertDialog.Builder(PolarisPrintDownloadActivity.this)
				.setTitle(R.string.stub_alert)
				.setMessage(R.string.stub_unavailable_update)			
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}})
				.show();						
			}
			// Not chained to the checks above: a message of 1 or 2 shows its alert and then also
			// falls into the else branch below.
			if(3 == msg.what) {
				showUpdateCheckDialog();
			} else {
				dismissUpdateCheckDialog();
				mBIsFinished = true;
				mOkBtn.setClickable(true);
				// Only code 0 closes the screen; codes 1 and 2 leave it open with the alert on
				// top.
				if(msg.what == 0)
					finish();
			}
        }
    };
	
    private ProgressDialog m_UpdateCheckDialog;
    /**
     * Replaces m_UpdateCheckDialog without dismissing any earlier dialog; it cannot be cancelled,
     * so it stays until a message other than 3 arrives.
     */
    private void showUpdateCheckDialog() {
		m_UpdateCheckDialog = new ProgressDialog(this);
		m_UpdateCheckDialog.setCancelable(false);
		m_UpdateCheckDialog.setCanceledOnTouchOutside(false);
		m_UpdateCheckDialog.setMessage( getResources().getString( R.string.te_progressdialog ) );
		m_UpdateCheckDialog.show();
	}
    
	/**
	 * The null check lets every code other than 3 call this, even when no progress dialog was
	 * shown, for example after message 1 from the offline path.
	 */
	private void dismissUpdateCheckDialog() {
		if ( m_UpdateCheckDialog != null ) {
			m_UpdateCheckDialog.dismiss();
			m_UpdateCheckDialog = null;
		}
	}
	
	private View.OnClickListener m_oFinishClickListener = new View.OnClickListener() {
		@Override
		public void onClick( View v ) {
			finishActivity();
		}
	};

	/**
	 * Disabling the button before the check stops repeated taps from starting more checks; it is
	 * re-enabled by the offline branch of checkNetworkState or by a handler message other than 3.
	 */
	private View.OnClickListener m_oDownLoadClickListener = new View.OnClickListener() {
		@Override
		public void onClick( View v ) {
			mOkBtn.setClickable(false);			
			
			//Network Check
			checkNetworkState();				
		}
	};
	

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Optionally hides the status bar before the layout is set.
        if(CMModelDefine.B.HIDE_INDICATOR_BAR()){
        	Utils.fullScreenActivity( this );
		}
        
        setContentView(R.layout.polaris_print_download);
        
        mContext = this;
        
        getActionBar().setTitle(R.string.str_polarisprint2);
        getActionBar().setIcon(R.drawable.print_launcher_icon);
        
        // LayOut
        mTextContentView =  (TextView)findViewById(R.id.text_content);
        mCancelBtn =  (Button)findViewById(R.id.cancel_btn);
        mOkBtn =  (Button)findViewById(R.id.ok_btn);
        
        mTextContentView.setText(R.string.stub_warning_for_charge);
        
        // Register listeners
        mCancelBtn.setOnClickListener ( m_oFinishClickListener );
        mOkBtn.setOnClickListener( m_oDownLoadClickListener );

		CMLog.d(LOG_CAT, "Polaris Print 2 Version = 2.0.9300.02");
    }
    
    @Override
    protected void onDestroy() {
         super.onDestroy();
    }
    
    /**
     * Drops pending codes 0, 1 and 2 so that no alert or second finish runs after the screen
     * closes; a pending code 3 is ignored by handleMessage once isFinishing is true.
     */
    @Override
    public void finish() {

    	if(mHandler != null) {
			mHandler.removeMessages(0);
			mHandler.removeMessages(1);
			mHandler.removeMessages(2);
		}

        super.finish();
    }
    
    /**
     * Returns the versionName of the package that contains the given activity, or the literal
     * "UnKnown" when the package manager cannot find it.
     */
    public String getVersionName(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo pi = null;

		try {
			pi = pm.getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return "UnKnown";
		}

		return pi.versionName;
    }


    /**
     * Example: with Wi-Fi connected and no check running, a new UpdateCheckThread starts. With
     * airplane mode on, code 0 goes to the popup and OK is re-enabled at once.
     */
    private void checkNetworkState() {  	
        if(isNetworkConnected(this)) {
        	// When a check is already running, no second thread starts, and OK stays disabled
        	// until that check's message reaches mHandler.
        	if(!UpdateCheckThread.isRunnging()) {
        		UpdateCheckThread thread = new UpdateCheckThread(this, false, mHandler);
				thread.start();				
    		}
			// Returning here keeps OK disabled while the thread works.
			return;
		} else {
			int networkStatus = NETWORKERR_INVALID;
			// The first matching condition wins, so airplane mode outranks every other cause, and
			// no signal is the fallback.
			if(isFlightMode()){ // Flight Mode
				networkStatus = NETWORKERR_FLIGHTMODE_ON;
			} else if(isMobileDataOff()) { // Mobile data off
				networkStatus = NETWORKERR_MOBILEDATA_OFF;
			} else if(isRoamingOff()) {	// Roaming off
				networkStatus = NETWORKERR_DATAROAMING_OFF;
			} else if(isReachToDataLimit()) { // Reach to data limit
				networkStatus = NETWORKERR_REACHED_DATALIMIT;
			} else { // Else
				networkStatus = NETWORKERR_NO_SIGNAL;
			}		
			sendBroadcastForNetworkErrorPopup(networkStatus);
			mBIsFinished = true; // 네트웍 미연결이면 다시 업데이트 체크할 수 있게 
			mOkBtn.setClickable(true);			
		}
    }
 
    /**
     * Opens another package's activity by explicit class name, passing the error code as
     * "network_err_type". Without that package, the network-unavailable alert (message 1) shows.
     */
    private void sendBroadcastForNetworkErrorPopup(int errType){
	    // Targets an explicit component in another package; startActivityForResult throws
	    // ActivityNotFoundException when that package or class is absent.
	    Intent intent = new Intent();
	    intent.setClassName("com.sec.android.app.popupuireceiver",
	    		"com.sec.android.app.popupuireceiver.popupNetworkError");
	    intent.putExtra("network_err_type", errType);
	    try {
	    	startActivityForResult(intent, 0);
	    } catch (ActivityNotFoundException e) {
	    	// Goes through mHandler, so besides showing the alert it also dismisses any progress
	    	// dialog and re-enables OK.
	    	mHandler.sendEmptyMessage(1);
	    }
	}	
    
	/** 지정한 Context에 대해 Network 연결 유무를 검사한다. */
	private static boolean isNetworkConnected(Context context) {
		boolean bIsConnected = false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfoMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo networkInfoWifi   = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// A null NetworkInfo, returned when the device lacks that network type, counts as
		// disconnected. Only mobile and Wi-Fi are checked, so any other transport reads as
		// offline.
		if ( (networkInfoMobile != null && networkInfoMobile.isConnected())
				|| (networkInfoWifi != null && networkInfoWifi.isConnected()) ) {
			bIsConnected = true;
		} else {
			CMLog.w(TAG,"isNetworkConnected : network error");
			bIsConnected = false;
		}

		return bIsConnected;
	}
    
	@SuppressLint("NewApi")
	private boolean isFlightMode(){
		// Reads the global airplane-mode setting and treats a missing value as off;
		// Settings.Global needs API 17, hence the lint suppression.
		return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
	}  
	
	private boolean isMobileDataOff() {		
		return false;		
	}
	
	
	private boolean isRoamingOff() {		
		boolean isRoamingOff = false;
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		if (telephonyManager == null)
			return false;		
		return isRoamingOff;
	}
	
	private boolean isReachToDataLimit()  {  
		boolean isReachToDataLimit = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		return isReachToDataLimit;
	}
	
    /**
     * The isFinishing guard avoids a second finish call, and a second message removal, if cancel
     * is tapped while the activity is already closing.
     */
    private void finishActivity() {
		if ( !isFinishing() ) {
			finish();
		}
	}
}
