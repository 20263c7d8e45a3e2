/*
 * Shared clipboard wrapper that keeps text in memory or forwards to an Android ClipboardManager.
 * When neither external copy-paste nor the custom clipboard is enabled, text lives only in mText,
 * and hasText moves any system text into it and clears the system clipboard. Otherwise calls go to
 * mCBMgr, taken from the custom service or the context. Listener registration always goes to
 * mCBMgr.
 */
package com.privenex.document.function.clipboard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.text.ClipboardManager;

import com.privenex.base.CMLog;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.InterfaceManager;

@SuppressLint ( "NewApi" )
public class PhClipboardManager extends ClipboardManager {
	// Built once by getInstance; the context passed on later calls is ignored.
	private static PhClipboardManager inst = null;
	private CharSequence mText;
	android.content.ClipboardManager mCBMgr;

	private PhClipboardManager ( Context con ) {
		if( B2BConfig.USE_CustomClipboard() ) {
			mCBMgr = (android.content.ClipboardManager) InterfaceManager.getInstance().getSdkInterface().mICustomService.getSystemService(Context.CLIPBOARD_SERVICE);
		} else {
			mCBMgr = (android.content.ClipboardManager)con.getSystemService( Context.CLIPBOARD_SERVICE );
		}
	}

	public static PhClipboardManager getInstance(Context con) {
		if ( inst == null ) {
			synchronized ( PhClipboardManager.class ) {
				if ( inst == null )
					inst = new PhClipboardManager( con );
			}
		}
		return inst;
	}

	// Ignored unless the custom clipboard is enabled, so otherwise mCBMgr stays the one obtained
	// at construction.
	public void setClipboardManager(android.content.ClipboardManager CBMgr) {
		if( B2BConfig.USE_CustomClipboard() ) {
			mCBMgr = CBMgr;
		}
	}

	@Override
	public CharSequence getText () {
		if ( !B2BConfig.USE_ExternalCopyPaste() && !B2BConfig.USE_CustomClipboard() ) {
			return mText;
		}
		return mCBMgr.getText();
	}

	@Override
	public void setText ( CharSequence text ) {
		if ( !B2BConfig.USE_ExternalCopyPaste() && !B2BConfig.USE_CustomClipboard() ) {
			mText = text;
			return;
		}
		mCBMgr.setText( text );
	}

	@Override
	public boolean hasText () {
		if ( !B2BConfig.USE_ExternalCopyPaste() && !B2BConfig.USE_CustomClipboard() ) {
			// take over text from the system clipboard and clear it there
			if ( mCBMgr.hasText() ) {
				mText = mCBMgr.getText();
				mCBMgr.setText( null );
			}
			CMLog.e(B2BConfig.COMPANY.toString(), "PhClipboardManager hasText() mText = " + mText );
			// An empty string counts as having no text.
			if ( mText == null || mText.equals("")  )
				return false;
			return true;
		}
		return mCBMgr.hasText();
	}

	// Returns an empty string for a null clip, an empty clip or a first item without text.
	private String getClipText ( ClipData data ) {
		String text = "";
		if ( data != null && data.getItemCount() > 0 ) {
			ClipData.Item item = data.getItemAt( 0 );
			if ( item != null ) {
				CharSequence cs = item.getText();
				if ( cs != null )
					text = cs.toString();
			}
		}
		return text;
	}

	public void setPrimaryClip ( ClipData clip ) {
		CMLog.d(B2BConfig.COMPANY.toString(), "setPrimaryClip clip : " + clip);
		// In memory mode only the first item's text is kept, not the clip itself.
		if ( !B2BConfig.USE_ExternalCopyPaste() && !B2BConfig.USE_CustomClipboard() ) {
			mText = getClipText( clip );
			CMLog.d(B2BConfig.COMPANY.toString(), "NO USE_ExternalCopyPaste mText : " + mText);
		} else {
			CMLog.d(B2BConfig.COMPANY.toString(), "USE_ExternalCopyPaste");
			mCBMgr.setPrimaryClip( clip );
		}

		// With internal copy-paste off, mText is updated in forwarding mode too, so getPolarisText
		// tracks the last clip written.
		if ( !B2BConfig.USE_InternalCopyPaste() ) {
			mText = getClipText( clip );
			CMLog.d(B2BConfig.COMPANY.toString(), "NO USE_InternalCopyPaste mText : " + mText);
		}
	}

	public ClipData getPrimaryClip () {
		if ( !B2BConfig.USE_ExternalCopyPaste() && !B2BConfig.USE_CustomClipboard() ) {
			// Always builds a new plain-text clip from mText, even when mText is null.
			return ClipData.newPlainText( "", mText);
		}
		return mCBMgr.getPrimaryClip();
	}

	public void addPrimaryClipChangedListener ( android.content.ClipboardManager.OnPrimaryClipChangedListener what ) {
		mCBMgr.addPrimaryClipChangedListener( what );
	}

	public void removePrimaryClipChangedListener ( android.content.ClipboardManager.OnPrimaryClipChangedListener what ) {
		mCBMgr.removePrimaryClipChangedListener( what );
	}
	
	public void setText(String str)
	{
		setText((CharSequence) str);
	}
	
	// Returns the cached text in every mode; null until some text has been stored.
	public String getPolarisText()
	{
		if(mText != null)
			return mText.toString();
		else
			return null;
	}
}
