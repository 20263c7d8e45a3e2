/*
 * Builds two input filters for an email field and hands them out through getFilters for a text
 * field to install. The first filter drops characters outside digits, ASCII letters and . @ - _
 * (unless the email-filter flag is off) and stops at the remaining room. The second filter cuts
 * any insertion that exceeds the 128-character cap. Both filters share m_MaxLength and one Toast
 * for their messages.
 */
package com.privenex.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;

public class MailInputFilter {
	private InputFilter[] filters = new InputFilter[2];
	public InputFilter[] getFilters(){
		return filters;
	}
	
	private Context context;
	private Toast m_ToastMsg = null;
	private int m_MaxLength = 128;
	
	public MailInputFilter(Context context) {
		this.context = context;
		
   		filters[0] = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Room left after the edit is the cap minus the text that survives outside the
				// replaced span dend-dstart. For example, 126 characters with no selection gives
				// nRest 2.
				int nRest = m_MaxLength - (dest.length() - (dend - dstart));
				if(nRest<0)
					return null;
				
				String checked = new String(); 
			    if(end-start > 0) { 
			        for (int nIdx=0 ; nIdx<(end-start) ; nIdx++) { 
				        if(isValidChar(source.charAt(start + nIdx))) { 
				        	// Worked case with nRest 2 and source "ab#c": a and b are kept and #
				        	// is skipped, then c hits the limit, so "ab" is returned with the
				        	// over-length message.
				        	if(checked.length() >= nRest){
					        	onToastMessage(R.string.cm_err_regist_email_over);
				        		return checked; 
				        	}
				        	
				        	checked += source.charAt(start + nIdx); 
				        } 
			        }//for 
					// Returning null tells Android to accept the source unchanged. Any dropped
					// character makes checked differ from the source, so the filtered text
					// replaces it.
					if(!checked.equals(source.subSequence(start, end).toString())){
						onToastMessage(R.string.cm_err_regist_email_value);
						return checked;
					}else{
						return null; 
					}
			    }else{ 
			    	return null; 
			    } 
			
			
			}//public CharSequence filter(CharSequence source, int start, int end, 
        };//new InputFilter() {	
		
		filters[1] = new InputFilter() {
    		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            	int nRest = m_MaxLength - (dest.length() - (dend - dstart));
            	
            	if(nRest<0)
            		return null;
            	
            	// For example, 10 pasted characters with nRest 8 keep only the first 8 characters.
            	if(end - start > nRest){
    	        	onToastMessage(R.string.cm_err_regist_email_over);
            		return source.subSequence(start, start + nRest);
            		}
            	
            	return null;
            }
        };
	}
	

	private void onToastMessage(int id){
		// One Toast is reused, so a new message replaces the shown text instead of queuing another
		// toast.
		if(m_ToastMsg == null){
			m_ToastMsg = Toast.makeText(context, id, Toast.LENGTH_SHORT);
		}else{
			m_ToastMsg.setText(id);
		}
		m_ToastMsg.show();
	}

	private boolean isValidChar(char ch) {
		if(CMModelDefine.B.USE_EMAIL_FILTER() == false)
			return true;
		
		if( (ch >= '0' && ch <= '9') || 
		    (ch >= 'a' && ch <= 'z') ||	
		    (ch >= 'A' && ch <= 'Z') ||
		     ch == '.' ||
		     ch == '@' ||
		     ch == '-' ||
		     ch == '_' )
			return true;
		else 
			return false;
	}
}
