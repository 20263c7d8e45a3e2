/*
 * Runs as a short-lived activity that starts or stops event-macro recording, or carries out a
 * bind, using static flags that persist between launches. A launch marked as a bind, when no bind
 * is running, stays open: onCreate sets isBindStart, onResume posts MSG_BIND_START, and bindMacro
 * shows a progress dialog while a worker thread holds isBinding true for ten seconds. The worker
 * then posts MSG_BIND_END, and the handler dismisses the dialog, resumes recording if needed and
 * finishes. Any other launch stores the macro and bind paths, starts or stops recording, and
 * finishes at once.
 */
package com.privenex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.base.CMLog;
import com.privenex.define.CMModelDefine;
import com.privenex.porting.PLActivity;
import com.privenex.util.Utils;

public class OfficeEventMacro extends PLActivity {
/**
 * True only while the bindMacro worker thread runs; launches that arrive in that window do not
 * start or stop recording.
 */
public static boolean isBinding = false;
public static boolean isRecordAfterBind = false;
public static boolean isRecording = false;
public static String macroFilePath = "";
public static String bindFilePath = "";
/**
 * Set only on the early-return bind path, so that onResume posts exactly the bind start for this
 * instance.
 */
private boolean		 isBindStart = false;
private ProgressDialog 	m_oProgress = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ( CMModelDefine.B.HIDE_INDICATOR_BAR() )
		{
			Utils.fullScreenActivity( this );
		}

		Intent intent = getIntent();
		boolean isBind = intent.getBooleanExtra("eventmacro_binding", false);
		// A bind request that arrives while a bind is already running falls through to the normal
		// path instead of starting a second bind.
		if ( isBind && !isBinding ) {
			isBindStart = true;
			return;
		}

		boolean isRecordStart = intent.getBooleanExtra("eventmacro_recording", false);
		macroFilePath = intent.getStringExtra("eventmacro_macro");
		bindFilePath = intent.getStringExtra("eventmacro_bind");
		if ( !isBinding ) {
			if ( isRecordStart )
				startRecord();
			else
				stopRecord();
		} else {
			// During a bind, recording is not changed, only remembered; MSG_BIND_END calls
			// startRecord again when this is true.
			isRecordAfterBind = isRecording;

		}


		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

		if ( isBindStart )
			m_oHandler.sendEmptyMessage(MSG_BIND_START);
	}

	private void startRecord() {
		isRecording = true;
		//TODO : [Macro] Send Start Record message to Application
	}

	private void stopRecord() {
		// Stopping when nothing is recording returns early, so repeated stop launches have no
		// effect.
		if ( !isRecording )
			return;
		
		isRecording = false;
		//TODO : [Macro] Send Stop Record message to Application
	}

	private void bindMacro() {
		m_oProgress = ProgressDialog.show(this, "Bind Macro", bindFilePath);
		//TODO : [Macro] Send Start bind message to Application
		new Thread(new Runnable(){
			@Override
			public void run() {
				isBinding = true;
				try { Thread.sleep(10000); } catch (InterruptedException e) { CMLog.trace(new Throwable().getStackTrace()); }
				m_oHandler.sendEmptyMessage(MSG_BIND_END);
				isBinding = false;
			}
		}).start();
	}
	
	private final static int	MSG_BIND_START = 0;
	private final static int	MSG_BIND_END = 1;

	/**
	 * The handler is built when the activity is created on the main thread, so handleMessage runs
	 * there and can show or dismiss the dialog and call finish.
	 */
	private Handler				m_oHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case MSG_BIND_START:
				bindMacro(); break;
			case MSG_BIND_END:
				m_oProgress.dismiss();
				if ( isRecordAfterBind ) startRecord();
				finish();
				break;
			}
		}
	};
}
