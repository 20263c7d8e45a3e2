/*
 * Sends one document to the cloud print submit endpoint as a multipart POST on a worker thread,
 * then notifies a Handler. run creates the shared response buffer and calls makeSubmitRequest,
 * which builds the parts, executes the request and decodes the reply. It then calls
 * resultJsonParsing, which logs the job fields. Every exception is caught and logged in run and
 * never reaches the caller.
 */
package com.privenex.document.function.print;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privenex.base.CMLog;
import com.privenex.porting.PLFile;
import com.privenex.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits one file with a copy count and then always posts MESSAGE_GET_PRINT_SUBMIT without data.
 * The server reply is only logged.
 */
public class PrinterSubmitThread extends Thread {
	private final String TAG = "PrinterSubmitThread";
	
	private Context mContext;
	private Handler mHandler = null;
	/**
	 * Token is sent as the authorization value and id is the target printer. mContentType serves
	 * as the file's MIME type and also as the MIME type of several text parts.
	 */
	private String Token, id, mContentType, mFileName;
	private ByteArrayOutputStream mByteArrayOutputStream;
	/**
	 * Copy count written into the capabilities part.
	 */
	private int m_nCopy;
	
	/**
	 * No handler and no request data, so run posts nothing.
	 */
	public PrinterSubmitThread() {
		
	}
	
	public PrinterSubmitThread(Context context, Handler handler, String token, String printerid, String contentType, final String fileName, int nCopy) {
		mContext = context;
		mHandler = handler;	
		Token = token;
		id = printerid;
		mContentType = contentType;
		mFileName = fileName;
		m_nCopy = nCopy;
	}
	
	/**
	 * Raw response text from the last run, or null.
	 */
	private String result = null;
	
	@Override
	public void run() {
        try {
            mByteArrayOutputStream = new ByteArrayOutputStream();   
            
            result = makeSubmitRequest();
            
            // Parsing only logs the job fields, so a malformed reply does not change what the
            // handler receives.
            resultJsonParsing(result);
            
            mByteArrayOutputStream.close();
        } catch (Exception e) {
        	// Catches everything, including ClientProtocolException, IOException and runtime
        	// errors, so the finally block always runs.
        	CMLog.d(TAG, e.getMessage());
        } finally {

			CMLog.d(TAG, "finally");

			if(mHandler != null) {
				Message msg = new Message();
				msg.what = CommonConstants.MESSAGE_GET_PRINT_SUBMIT; //메시지 구분
				mHandler.sendMessage(msg);
			}
        }
	}	
	
	/**
	 * Expects {"job": {...}}, where job holds id, status, errorCode and message. getString on a
	 * nested object returns its JSON text, which is parsed again, so job may be either an object
	 * or a JSON string. A missing key stops parsing with a JSONException that is only logged.
	 */
	public void resultJsonParsing(String result){	
		String m_id = null;
		String m_status = null;
		String m_error_code = null;
		String m_message = null;
		JSONObject json = null;

		try{	
			json = new JSONObject(result);
			m_message = json.getString("job");

			json = null;
			json = new JSONObject(m_message);
			m_id = json.getString("id");
			m_status = json.getString("status");
			m_error_code = json.getString("errorCode");
			m_message = json.getString("message");
			CMLog.d(TAG,"message = " + m_id + " " + m_status + " " + m_error_code + " " + m_message);
			

		} catch (JSONException e) {
			CMLog.d(TAG,e.toString());
		}
	}
	
	/**
	 * Precondition: mByteArrayOutputStream must already exist, because the response is copied into
	 * it; run creates it before calling this.
	 */
	public String makeSubmitRequest() throws ClientProtocolException, IOException {				
		String SubmitResult = null;
		int Read = 0;
		
		final String MULTIPART_ENCODE = "UTF-8";
		final DefaultHttpClient client = new DefaultHttpClient();  
		// The output=json query requests a JSON reply, which is the form resultJsonParsing reads.
		HttpPost httppost = new HttpPost(CommonConstants.getServiceUrl(CommonConstants.CLOUD_PRINT_SUBMIT_URL) + "?output=json"); 
		httppost.setHeader(CommonConstants.AUTHORIZATION, CommonConstants.HEADER_VALUE + Token);
				
		// Browser-compatible mode with UTF-8, so non-ASCII part values are encoded as UTF-8.
		MultipartEntity oEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName(MULTIPART_ENCODE)); 
		
		try {
			oEntity.addPart("printerid", new StringBody(id, mContentType, Charset.forName(MULTIPART_ENCODE))); 

			//contentType setting
			oEntity.addPart("contentType", new StringBody(mContentType, mContentType, Charset.forName(MULTIPART_ENCODE))); 
			
			// Builds a single copies capability; for example, m_nCopy 3 gives
			// {"capabilities":[{"name":"psk:JobCopiesAllDocuments","type":"ParameterDef","value":"3"}]}.
			String strCapabilities = "{\"capabilities\":[{\"name\":\"psk:JobCopiesAllDocuments\",\"type\":\"ParameterDef\",\"value\":\""; 
			String strPostCapabilities = "\"}]}";  
			strCapabilities += String.format("%d", m_nCopy); 				//capabilities 인자에 카피 설정 추가.
			strCapabilities += strPostCapabilities;

			oEntity.addPart("capabilities", new StringBody(strCapabilities, Charset.forName(MULTIPART_ENCODE)));	
			// The title is the file name that FileUtils derives from mFileName.
			oEntity.addPart("title", new StringBody(FileUtils.getFileName(mFileName), mContentType, Charset.forName(MULTIPART_ENCODE)));
			
			// With no file name nothing is sent and null is returned; the finally block still
			// shuts the client down.
			if (mFileName != null) {
				PLFile file = new PLFile(mFileName);
				FileBody fileBody = new FileBody(file, mContentType);
				oEntity.addPart("content", fileBody);  
				
				httppost.setEntity(oEntity);

		        // Blocks until the server answers; the body is then copied in 1024-byte chunks
		        // into the shared buffer.
		        HttpResponse response = client.execute(httppost);  
		        HttpEntity resEntity = response.getEntity();
		        InputStream oContent = resEntity.getContent();   
		        byte[] buffer = new byte[1024];
				while ((Read = oContent.read(buffer)) != -1) {
					mByteArrayOutputStream.write(buffer, 0, Read);
				}
				
				CMLog.d(TAG,"resultSubmit get input string!!!!!!!!!!!");
				
				// Decodes the reply bytes as EUC-KR, not the UTF-8 used for the request parts.
				SubmitResult = new String(mByteArrayOutputStream.toByteArray(), "euc-kr");
			} else {
				return null;
			}
		} finally {
			// Releases the client's connections on the normal path, on the null return, and when
			// execute throws.
			client.getConnectionManager().shutdown();
		}

		return SubmitResult;
	}
}
