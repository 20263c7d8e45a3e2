/*
 * Runs off the main thread, obtains a cloud print auth token when needed, and POSTs to the
 * print-list service URL with it. It then hands the raw response text back through a Handler. The
 * constructor chosen sets the mode: mCount "1" (the default) fetches a fresh token for
 * mAccountArray[selectAccount] and blocks on the AccountManager future, while any other count
 * reuses the token passed in. The token actually used goes back with the response.
 */
package com.privenex.document.function.print;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.base.CMLog;
import com.privenex.common.toast.ToastManager;
import com.privenex.polarisoffice6.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches the printer search result and posts it to the handler as MESSAGE_GET_PRINT_LIST, with
 * data GET_PRINT_LIST_TOKEN and GET_PRINT_LIST_JSON_DATA. The message is sent on every path; on failure jsonData is null.
 */
public class PrinterListThread extends Thread {
	private final String TAG = "PrinterListThread";
	
	private Activity mContext;
	private AccountManager mAccountManager;
	private Account[] mAccountArray;
	private Handler mHandler = null;
	private String Token;
	/**
	 * Any value other than "1" skips the token fetch; only the constructor that takes a count
	 * changes it.
	 */
	private String mCount = "1";
	private ByteArrayOutputStream mByteArrayOutputStream;
	private InputStream mInputStream;
	private HttpURLConnection conn;
	/**
	 * Index into mAccountArray of the account whose token is fetched; it must be in range when
	 * mCount is "1".
	 */
	private int selectAccount = 0;
	
	/**
	 * Leaves the handler null, so run posts no message.
	 */
	public PrinterListThread() {
		
	}
	
	public PrinterListThread(Activity context, AccountManager accountManager, Account[] accountArray, Handler handler, String token) {
		mContext = context;
		mAccountManager = accountManager;
		mAccountArray = accountArray;
		mHandler = handler;	
		Token = token;
	}
	
	public PrinterListThread(Activity context, AccountManager accountManager, Account[] accountArray, Handler handler, String token, String count) {
		mContext = context;
		mAccountManager = accountManager;
		mAccountArray = accountArray;
		mHandler = handler;	
		Token = token;
		mCount = count;
	}
	
	public PrinterListThread(Activity context, AccountManager accountManager, Account[] accountArray, Handler handler, String token, int selectaccount) {
		mContext = context;
		mAccountManager = accountManager;
		mAccountArray = accountArray;
		mHandler = handler;	
		Token = token;
		selectAccount = selectaccount;
	}
	
	@Override
	public void run() {
		super.run();

		URL url = null;
		String result = null;
		int read = 0;
		
        try {
            mByteArrayOutputStream = new ByteArrayOutputStream();          
            url = new URL(CommonConstants.getServiceUrl(CommonConstants.CLOUD_PRINT_URL));		
            
            AccountManagerFuture<Bundle> accFut = null;
            
    		//선택된 계정으로 인증 토큰을 가져온다.
			if(mCount.equals("1")){	
				// Passing the activity lets AccountManager show any sign-in or permission screen
				// itself. getResult then blocks until the request completes, so it must not run on
				// the main thread.
				accFut = mAccountManager.getAuthToken(mAccountArray[selectAccount], CommonConstants.CLOUD_PRINT, null, mContext, new GetAuthTokenCallback(), null);		
				Bundle authTokenBundle = accFut.getResult();
				// Overwrites the constructor token, so the message later reports the newly fetched
				// one.
				Token = authTokenBundle.get(AccountManager.KEY_AUTHTOKEN).toString();
			}
            conn = (HttpURLConnection)url.openConnection();
			conn.setRequestProperty(CommonConstants.AUTHORIZATION, CommonConstants.HEADER_VALUE + Token);
			conn.setRequestMethod(CommonConstants.POST_METHOD);
			// Both timeouts are 5000 ms; a slow server surfaces as an IOException and leaves
			// result null.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true); 
			conn.setDoInput(true);	
			// getInputStream sends the request without writing a body, and it throws IOException
			// for HTTP error statuses, which the catch below logs.
			mInputStream = conn.getInputStream();
			byte[] buffer = new byte[1024];
			while ((read = mInputStream.read(buffer)) != -1) {
				mByteArrayOutputStream.write(buffer, 0, read);
			}
			mInputStream.close();

			mByteArrayOutputStream.flush(); 
			// Decodes the response with the platform default charset.
			result = new String(mByteArrayOutputStream.toByteArray());
			
			
        } catch (MalformedURLException e) {
        	CMLog.e(TAG, e.toString());
        } catch (IOException e) {
        	CMLog.e(TAG, e.toString());        	
		} catch (OperationCanceledException e) {
			CMLog.trace(new Throwable().getStackTrace());
		} catch (AuthenticatorException e) {
			CMLog.trace(new Throwable().getStackTrace()); 
		} finally {
        	// conn is null when the failure happened before openConnection, for example a
        	// cancelled or failed token request.
        	if(conn != null)
        		conn.disconnect();
        	try {
        		mByteArrayOutputStream.close();
        		
            	Bundle data = new Bundle();
            	data.putString(CommonConstants.GET_PRINT_LIST_TOKEN, Token);
        		data.putString(CommonConstants.GET_PRINT_LIST_JSON_DATA, result);
			
				if(mHandler != null) {
					Message msg = new Message();
					msg.what = CommonConstants.MESSAGE_GET_PRINT_LIST; //메시지 구분
					msg.setData(data);
					mHandler.sendMessage(msg);
				}
            } catch(IOException e) {
            	CMLog.e(TAG, e.toString());
            	// Reached only when closing the buffer throws; the handler then gets no message
            	// and the user sees a network-error toast instead.
            	ToastManager.INSTANCE.onMessage(mContext, R.string.cm_err_network_connect);
            }
        }		
	}
	
	/**
	 * AccountManager invokes this when the token request completes. It only reads the result and
	 * logs cancellation, authenticator and network failures, while run takes the token from the
	 * same future.
	 */
	private class GetAuthTokenCallback implements AccountManagerCallback<Bundle> {
		@Override
		public void run(AccountManagerFuture<Bundle> result) {
			try {
				Bundle bundle = result.getResult();				
				Intent intent = (Intent) bundle.get(AccountManager.KEY_INTENT);
			} catch (OperationCanceledException e) {
				// 유저가 로그인을 취소한 경우
				CMLog.trace(new Throwable().getStackTrace());
			} catch (AuthenticatorException e) { 
				// 인증 예외
				CMLog.trace(new Throwable().getStackTrace());
			} catch (IOException e) {
				// 네트워크 에러
				CMLog.trace(new Throwable().getStackTrace());
			}
		}
	}
}
