/*
 * Collects an email and a password, trades them for an auth token from the sign-in endpoint, and
 * returns the token and email to the caller as the activity result. In onCreate, text watchers
 * hide the error row and enable the OK button only while both fields are non-empty, and an input
 * filter caps the password length. Tapping OK checks the email format, then RetriveAccountTask
 * fetches the token on a background thread through getAccountToken and readAll. Failures go to
 * m_oEventHandler, which shows the error row on the main thread. Success sets RESULT_OK and
 * finishes, and Back finishes with RESULT_CANCELED.
 */
package com.privenex.document.function.print;

import android.accounts.AccountAuthenticatorActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CMLog;
import com.privenex.common.event.BTKeypadEventController;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;
import com.privenex.util.ImmManager;
import com.privenex.util.MailInputFilter;
import com.privenex.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

public class AddPrinterAccountActivity extends AccountAuthenticatorActivity implements BTKeypadEventController.onBTKeyListener
{

	/**
	 * Message codes for m_oEventHandler: CHECK shows the error row and CLOSE finishes the
	 * activity. Any other code only dismisses a showing progress dialog.
	 */
	public static final int ACCOUNT_ACTION_CHECK = 100;
	public static final int ACCOUNT_ACTION_ADD = 101;
	public static final int ACCOUNT_ACTION_CLOSE = 900;
	
	private LinearLayout m_layoutTitle					= null;
	private LinearLayout m_layoutError					= null;
	
	private TextView	m_tvTitle						= null;
	private ImageButton	m_ivTitle						= null;
	private EditText	m_etEmail						= null; 
	private EditText	m_etPassword					= null;
	private TextView 	m_tvError						= null;
	
	/**
	 * Last orientation applied; onConfigurationChanged compares against it to decide whether to
	 * re-lay out the title bar.
	 */
	private int 		m_nOrientation					= 0;
	/**
	 * Locale seen last; strings are reloaded only when a configuration change brings a different
	 * one.
	 */
	private int			m_nLocaleCode					= 0;
	private int			m_nServiceType					= -1;
	
	/**
	 * Created by startProgressing and cleared by stopProgressing; while it is non-null,
	 * startProgressing does nothing.
	 */
	private ProgressDialog	m_oProgressDialog			= null;
	private AlertDialog	m_oErrorDialog					= null;
	private AlertDialog m_oMsgDialog                    = null;
	private AlertDialog m_oSetDialog                    = null;
	
	/**
	 * String resource id that onConfigurationChanged reapplies to m_oMsgDialog after a locale
	 * change.
	 */
	private int         m_nPopupMsgId                   = 0;
	public  static final int ACCOUNT_POPUP_MSG			= 100;
	public  static final int ACCOUNT_POPUP_SET			= 200;
	
	/**
	 * Written by the background task thread.
	 */
	private String mAccountToken = null;
	/**
	 * Shared between onToastMessage and m_runToastMsg. The runnable reads the field when it runs,
	 * so a second call made before then replaces the text.
	 */
	private String m_strToastMsg = null;
	private ImmManager m_oImmManager = null;
	
	private BTKeypadEventController mBTKeypadEventController = null;
    private View.OnKeyListener mBTkeyListener = null; 
	
	/**
	 * Created while the activity is constructed, so it binds to the main thread's looper. The
	 * worker thread sends messages here so that views change only on the main thread.
	 */
	private Handler m_oEventHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			// Every message first dismisses a showing progress dialog, whatever its code.
			if(m_oProgressDialog != null)
				if(m_oProgressDialog.isShowing() == true)
					m_oProgressDialog.dismiss();
			
			switch(msg.what)
			{
			case ACCOUNT_ACTION_CHECK:
				m_layoutError.setVisibility(LinearLayout.VISIBLE);
				break;
			case ACCOUNT_ACTION_CLOSE:
				finish();
				break;
			default :
				break;
			}
		}
	};
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// When the indicator bar is hidden, the activity goes full screen here. Otherwise
		// onOrientationChanged sets the screen mode.
		if ( CMModelDefine.B.HIDE_INDICATOR_BAR() ) {
			Utils.fullScreenActivity(this);
		}
		

        setContentView(R.layout.dm_add_printer_account);
        
        m_layoutTitle = (LinearLayout)findViewById(R.id.dv_title_bar);
        
        m_tvTitle = (TextView) findViewById(R.id.dv_title_text);
        m_ivTitle = (ImageButton)findViewById(R.id.title_menu_ok);
        
        m_tvTitle.setText(R.string.dm_add_google_account_title);
        
		m_ivTitle.setVisibility(View.VISIBLE);
		// OK stays disabled until setButtonStatus finds text in both fields.
		m_ivTitle.setEnabled(false);
		
        m_etEmail = (EditText)findViewById(R.id.po_account_id);
        m_etEmail.setHighlightColor(getResources().getColor(R.color.cm_edit_text_highlight));
        
        m_etPassword = (EditText)findViewById(R.id.po_account_password);
        m_etPassword.setHighlightColor(getResources().getColor(R.color.cm_edit_text_highlight));
        
        m_layoutError = (LinearLayout)findViewById(R.id.po_account_error);
        m_tvError = (TextView)findViewById(R.id.po_account_error_text);
        m_layoutError.setVisibility(LinearLayout.GONE);
        
		m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
		
		m_oImmManager = new ImmManager(this);
		
		mBTKeypadEventController = new BTKeypadEventController( this );
    	mBTkeyListener = mBTKeypadEventController.getBTKeyOnKeyListener();
		
		// Must run after m_tvTitle, m_layoutTitle and m_oImmManager are assigned, because
		// onOrientationChanged uses all three.
		onOrientationChanged(); // setting orientation. 
		
		MailInputFilter filter = new MailInputFilter(this);
		m_etEmail.setFilters(filter.getFilters());
		
		m_etEmail.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			// Any edit hides a stale error and re-evaluates the OK button.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				m_layoutError.setVisibility(LinearLayout.GONE);
				setButtonStatus();
			}
		});
		
		InputFilter[] passfilters = new InputFilter[1];
		passfilters[0] = new InputFilter()
		{
    		// nRest is the room left after the replaced span dest[dstart,dend) is removed.
    		// Example: dest holds 48 characters and "abcd" is inserted with dstart equal to dend,
    		// so nRest = 50 - 48 = 2. A toast is shown and only "ab" is kept. Returning null
    		// accepts the source unchanged.
    		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend)
    		{
				// the password is limited to 50 characters
				int	nRest = 50 - (dest.length() - (dend - dstart));

				if ( nRest < 0 ){
					return null;

				} else if ( source.length() > nRest ) {
		            onToastMessage(getString(R.string.cm_err_account_password_over));
					return source.subSequence(0, nRest);
					
				} else {
					return null;
				}
				
			}};
			m_etPassword.setFilters(passfilters);	
		
		
		m_etPassword.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				m_layoutError.setVisibility(LinearLayout.GONE);
				setButtonStatus();
			}
		});
		
		m_etPassword.setOnKeyListener(mBTkeyListener);
        
		/* OK Button Clicklistener */
		m_ivTitle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				String strEmailAddress = m_etEmail.getText().toString().trim();
				
				// Hides the soft keyboard from both fields before validating.
				InputMethodManager inputManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		        inputManager.hideSoftInputFromWindow(m_etEmail.getWindowToken(), 0);
		        inputManager.hideSoftInputFromWindow(m_etPassword.getWindowToken(), 0);
		         
				// A malformed email shows the error row through the handler without any network
				// request.
				if(!isValidEmailAddress(strEmailAddress))
				{
					m_oEventHandler.sendEmptyMessage(ACCOUNT_ACTION_CHECK);
					return;
				}
				
				// The token request does blocking network I/O, so it runs on its own thread.
				new RetriveAccountTask().start();
				
			}
		});
		
        // Keeps the keyboard shown and resizes the layout around it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
        							 WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
	
	
	public void onDestroy()
	{
		// Unbinds drawables across the whole view tree, starting from the title bar's root, before
		// super.onDestroy.
		if(m_layoutTitle != null)
		    Utils.unbindDrawables( m_layoutTitle.getRootView() );
		super.onDestroy();
	}
	
	public void onConfigurationChanged(Configuration _newConfig)
    {    
		// Only a locale change reloads texts: it re-sets the screen strings, retitles an open
		// message dialog, dismisses an open set dialog and refreshes a visible error text.
		int nlocale = Utils.getLocaleType(_newConfig.locale);
		
		if( m_nLocaleCode != nlocale )
		{
			m_nLocaleCode = nlocale;
			setScreen();
			if(m_oMsgDialog != null && m_oMsgDialog.isShowing())
			{
				m_oMsgDialog.setTitle(R.string.cm_notification_title);
				m_oMsgDialog.setMessage(getString(m_nPopupMsgId));
				m_oMsgDialog.getButton(DialogInterface.BUTTON1).setText(R.string.cm_btn_ok);
			}
			
			if(m_oSetDialog != null && m_oSetDialog.isShowing())
			{
				m_oSetDialog.dismiss();
			}
			
			if(m_layoutError.getVisibility() == View.VISIBLE)
				m_tvError.setText(R.string.cm_err_invalid_account);
		}
    	
    	if( m_nOrientation != _newConfig.orientation)
    	{    		
    		onOrientationChanged();	
    	}
    	
    	super.onConfigurationChanged(_newConfig);
    }
	
	/**
	 * Ignores null or empty text. Otherwise it posts the toast through the main-thread handler.
	 */
	private void onToastMessage(String message){
		m_strToastMsg = message;
		if(m_strToastMsg != null) {
			if(m_strToastMsg.length() != 0) {
				m_oEventHandler.post(m_runToastMsg);
			}
		}
	}
	
	private Runnable m_runToastMsg = new Runnable() {
		@Override
		public void run() {
			
			ToastManager.INSTANCE.onMessage(AddPrinterAccountActivity.this, m_strToastMsg);
			
		}		
	};

	
	/**
	 * Sets the title bar to 48dp in portrait and 40dp in landscape. Only landscape also requests
	 * the delayed keyboard.
	 */
	private void onOrientationChanged()  
	{
		m_nOrientation = getResources().getConfiguration().orientation;
		
		if ( !CMModelDefine.B.HIDE_INDICATOR_BAR() ) {
			Utils.setScreenMode(getWindow(),  m_nOrientation);
		}
		
		LinearLayout.LayoutParams layoutParamTitleText = (LinearLayout.LayoutParams) m_tvTitle.getLayoutParams();
		layoutParamTitleText.leftMargin = (int)Utils.dipToPx(this, 13);
		m_tvTitle.setLayoutParams(layoutParamTitleText);
		
		LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)m_layoutTitle.getLayoutParams();
		
		if(m_nOrientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutParam.height = Utils.dipToPixel(this, 48);
			m_layoutTitle.setLayoutParams(layoutParam);
			
		} else {
			layoutParam.height = Utils.dipToPixel(this, 40);
			m_layoutTitle.setLayoutParams(layoutParam);
			
			m_oImmManager.showDelayedIme();
		}
		
	}
	
	/**
	 * Reloads the locale-dependent title and hint strings.
	 */
	private void setScreen()
	{
		m_tvTitle.setText(R.string.dm_add_google_account_title);
		m_etEmail.setHint(R.string.cm_hint_email);
		m_etPassword.setHint(R.string.cm_hint_password);

	}
	
	/**
	 * Trims both fields before checking them, so an email of only spaces counts as empty and keeps
	 * OK disabled. Focusability follows the enabled state.
	 */
	private void setButtonStatus()
	{
		String strEmailAddress = m_etEmail.getText().toString().trim();
		String strPassword = m_etPassword.getText().toString().trim();
		
		if(strEmailAddress.length() == 0 || strPassword.length() == 0)
			m_ivTitle.setEnabled(false);
		else
			m_ivTitle.setEnabled(true);

		if(m_ivTitle.isEnabled())
			m_ivTitle.setFocusable(true);
		else
			m_ivTitle.setFocusable(false);
	}
	
	private boolean isValidEmailAddress(String emailAddress) 
	{
		// OK with any domain address
        String EMAIL_REGEX = "^[\\w-]+(\\.[\\w-]+)*@([\\w-]+\\.)+[\\w-]{2,}$";
        
        return emailAddress.matches(EMAIL_REGEX);
    }
	
	/**
	 * At most one dialog exists at a time. Cancelling it finishes with RESULT_CANCELED. The key
	 * listener passes system keys and Back to default handling and swallows every other key.
	 */
	public void startProgressing(Context aActivityCtx, int aTitleID)
	{
		if(m_oProgressDialog != null)
		{	
			return;
		}
		
		m_oProgressDialog = new ProgressDialog(aActivityCtx, CMModelDefine.I.DIALOG_THEME());
        m_oProgressDialog.setMessage(getString(aTitleID));
		m_oProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_oProgressDialog.setCanceledOnTouchOutside(false);
		m_oProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface dialog)
			{
				setResult(Activity.RESULT_CANCELED);
				finish(); 
			}
		});
		
		m_oProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
		    @Override 
		    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		    { 
		    	if(Utils.isSystemKey(keyCode))
		    	{
		    		return false;
		    	}
		    	
		    	switch(keyCode)
		    	{
		    		case KeyEvent.KEYCODE_BACK:
		    			return false;
		    	}
		        return true; 
		    }
		});
        m_oProgressDialog.show();
	}
	
	/**
	 * Does nothing when no dialog exists. If dismiss throws, the exception is swallowed and the
	 * field stays set.
	 */
	public void stopProgressing()
	{
		if(m_oProgressDialog == null)
			return;
		
		try
		{
			m_oProgressDialog.dismiss();
			m_oProgressDialog = null;
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Back finishes with RESULT_CANCELED before the default key handling runs.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
		}

		return super.onKeyUp(keyCode, event);
	}
	
	
	/**
	 * Sends a GET request with the URL-encoded email and password to the ClientLogin address
	 * returned by getServiceUrl. It then scans the "name=value" lines of the reply for "Auth". For
	 * example, "SID=x\r\nAuth=abc\r\n" yields "abc". A line whose value contains "=" splits into
	 * more than two parts and is skipped. Any exception sends CHECK to the handler and returns
	 * null. A reply without an Auth line also returns null but sends no message.
	 */
	private String getAccountToken() throws IOException 
	{
		try
		{
			URL url = new URL(CommonConstants.getServiceUrl(CommonConstants.CLIENT_LOGIN_URL) + "?accountType=HOSTED_OR_GOOGLE&Email="+ URLEncoder.encode(m_etEmail.getText().toString(), "UTF-8") + "&Passwd=" + URLEncoder.encode(m_etPassword.getText().toString(), "UTF-8") + "&service=cloudprint&source=Gulp-CalGulp-1.05");
			String responseContent = readAll(url.openStream());
			String[] splitNV = responseContent.split("\r\n");
			for( String s: splitNV )
			{
				String[] nvsplit = s.split("=");
				if( nvsplit.length == 2)
				{
					if( nvsplit[0].equals("Auth"))
					{
						return nvsplit[1];
					}
				}
			}
		}
		catch (Exception e)
		{			
			m_oEventHandler.sendEmptyMessage(ACCOUNT_ACTION_CHECK);
	        
	        return null;
		}
		return null;
	}
	/**
	 * Reads the stream line by line with the default charset and rejoins the lines with CRLF, so
	 * getAccountToken can split on it. The reader is closed in finally, even when reading fails.
	 */
	private String readAll(InputStream in) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line;
		try
		{
			while ((line = br.readLine()) != null) 
			{
				sb.append(line);
				sb.append("\r\n");
			}
		}
		finally
		{
			br.close();
		}
		return sb.toString();
	}
	
	
	
	/**
	 * Its Handler binds to the thread that creates the task, which is the click listener's thread.
	 * On success it returns the "AccountToken" and "GoogleAccount" extras with RESULT_OK and
	 * finishes.
	 */
	private class RetriveAccountTask extends Thread
	{
		Handler handler = new Handler();
		public void run()
		{
			super.run();
			try
			{
				
				mAccountToken = getAccountToken();
				
				if(mAccountToken == null)
				{
					handler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
				else
				{
					Intent intent = new Intent();
					intent.putExtra("AccountToken", mAccountToken);
					intent.putExtra("GoogleAccount", m_etEmail.getText().toString());
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				
			}
			catch (IOException e)
			{
				CMLog.trace(new Throwable().getStackTrace());
			}

		}
	}
	
	/**
	 * Handles keys from the Bluetooth keypad listener. Key-down and multiple events pass through.
	 * On key-up only SEARCH is consumed.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
			return false;
			
		} else if ( event.getAction() == KeyEvent.ACTION_MULTIPLE ) {
			return false;
		}
	    
	    switch ( keyCode ) {
	    case KeyEvent.KEYCODE_SEARCH:
	    	return true;
	    }
	    
		return false;
	}
}
