/*
 * Runs one store lookup off the UI thread and reports its outcome to the handler. start sets a
 * class-wide running flag before the thread begins. run calls checkStore for the network request
 * and the XML parsing, then opens the returned page through the activity on the UI thread. At the
 * end, run clears the flag and sends the result code. isRunnging reports the flag, so a second
 * check can be held off while one runs.
 */
package com.privenex.document.function.print;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Xml;

import com.privenex.base.CMLog;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the app store at Define.SERVER_URL whether it offers Define.PRINT_PACKAGE_NAME. The store
 * answers with the fields named by Define.PTAG_*: appId, resultCode ("1" when it offers the
 * package) and appInfo (the address of the package's page in the store).
 * The handler is told 3 when the check starts (unless it is an automatic one, which shows no
 * progress), then 0 after the store's page is opened, 2 when the store lacks the package and 1 when
 * the request fails.
 */
public class UpdateCheckThread extends Thread {
	private static final String TAG = "UpdateCheckThread";

	/**
	 * Static and volatile, because the flag is shared by all instances and read from other threads
	 * while the worker thread writes it.
	 */
	private static volatile boolean m_bRunning = false;

	private Activity m_oActivity;
	private boolean m_bAutoCheck;
	private Handler m_oHandler;

	public UpdateCheckThread(Activity a_oActivity, boolean a_bAutoCheck, Handler a_oHandler) {
		m_oActivity = a_oActivity;
		m_bAutoCheck = a_bAutoCheck;
		m_oHandler = a_oHandler;
	}

	public static boolean isRunnging() {
		return m_bRunning;
	}

	@Override
	public synchronized void start() {
		// Set before super.start(), so isRunnging is already true when start returns, with no gap
		// before run begins.
		m_bRunning = true;
		super.start();
	}

	@Override
	public void run() {
		// Stays 1, meaning failure, unless the check completes, so any exception reports failure.
		int nResult = 1;
		try {
			if(!m_bAutoCheck)
				m_oHandler.sendEmptyMessage(3);

			final String strPage = checkStore();
			if(strPage != null) {
				// The page is opened on the UI thread, and run does not wait for it. Result 0 is
				// sent once the opening has been queued.
				m_oActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						m_oActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strPage)));
					}
				});
				nResult = 0;
			} else {
				nResult = 2;
			}
		} catch (Exception e) {
			CMLog.e(TAG, e.toString());
		} finally {
			// Cleared before the message is sent, so a handler reacting to the result can start a
			// new check.
			m_bRunning = false;
			m_oHandler.sendEmptyMessage(nResult);
		}
	}

	/** Returns the store's page of the package, or null when the store does not offer it. */
	private String checkStore() throws Exception {
		// Both query values are URL-encoded as UTF-8. The base address comes from
		// CommonConstants.getServiceUrl.
		URL url = new URL(CommonConstants.getServiceUrl(Define.SERVER_URL)
				+ "?" + Define.PTAG_APPID + "=" + URLEncoder.encode(Define.PRINT_PACKAGE_NAME, "UTF-8")
				+ "&version=" + URLEncoder.encode(Define.PRINT_PACKAGE_VERSION, "UTF-8"));
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		// Connecting and reading both use Define.TIMEOUT, so a stalled server ends in an exception
		// and result 1.
		conn.setConnectTimeout(Define.TIMEOUT);
		conn.setReadTimeout(Define.TIMEOUT);

		String strAppId = null, strResultCode = null, strAppInfo = null;
		// getInputStream throws on an HTTP error status, which run reports as failure.
		InputStream in = conn.getInputStream();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			String strTag = null;
			// strTag keeps the name of the open element, and text inside it is stored when that
			// name is one of the three fields. A field that appears twice keeps its last text.
			for(int nEvent = parser.getEventType(); nEvent != XmlPullParser.END_DOCUMENT; nEvent = parser.next()) {
				if(nEvent == XmlPullParser.START_TAG) {
					strTag = parser.getName();
				} else if(nEvent == XmlPullParser.END_TAG) {
					// Cleared at each end tag, so text between elements is not credited to the
					// element just closed.
					strTag = null;
				} else if(nEvent == XmlPullParser.TEXT && strTag != null) {
					if(strTag.equals(Define.PTAG_APPID))
						strAppId = parser.getText().trim();
					else if(strTag.equals(Define.PTAG_RESULTCODE))
						strResultCode = parser.getText().trim();
					else if(strTag.equals(Define.PTAG_APPINFO))
						strAppInfo = parser.getText().trim();
				}
			}
		} finally {
			// The stream and the connection are released even when parsing throws.
			in.close();
			conn.disconnect();
		}
		CMLog.d(TAG, "store: " + strAppId + " " + strResultCode + " " + strAppInfo);

		// All three checks must hold: the answer names the same package, the trimmed code is
		// exactly "1", and a non-empty page was sent. Otherwise null is returned, which gives
		// result 2.
		if(Define.PRINT_PACKAGE_NAME.equals(strAppId) && "1".equals(strResultCode) && strAppInfo != null && strAppInfo.length() != 0)
			return strAppInfo;
		return null;
	}
}
