/*
 * Connects the document engine's copy, cut and paste to two stores: a file-backed office clipboard
 * in a directory, accessed through BrClipboardManager, and the system-style clip wrapped by
 * PhClipboardManager. onEditCopyCut writes text, plus HTML or an image path, into the file store
 * and mirrors the text into the system clip. onPaste reads both stores back and compares them,
 * then checks mIsLastCopyed. From that it decides whether the engine pastes its own stored data
 * (null, 0) or the given strings (mode 1). A clip-change listener clears mIsLastCopyed whenever
 * the clip changes without a copy in progress. onFinalize must be the last call.
 */
package com.privenex.document.function.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.privenex.base.CMLog;
import com.privenex.define.CMDefine;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.PhDocViewInfo;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.FileUtils;

public class PhClipboardHelper {

	/**
	 * Values passed as a_type to onEditCopyCut; they select the format under which a_strData is
	 * stored.
	 */
	public interface ClipboarDataType {
		public static final int TEXT		= 0;
		public static final int HTML		= 1;
		public static final int IMGPATH		= 2;
	}

	protected Activity mActivity;
	private PhClipboardManager mClipboardManager;
	private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
	/**
	 * Static, so getClipboardPath and every instance share the path set by the most recent
	 * constructor.
	 */
	protected static String mStrClipboardPath;

	/**
	 * Set just before onEditCopyCut writes the clip, so the change event it triggers does not
	 * reset mIsLastCopyed.
	 */
	private boolean mIsCopyingAction; // 복사하는중인지 체크
	/**
	 * onPaste needs this true to let the engine paste its own data instead of the stored strings.
	 */
	private boolean mIsLastCopyed; // 최근에 복사를 했는지 체크
	private boolean mPasteClipObjectFlag = false;
	private boolean mCopyCutClipObjectFlag = false;

	/**
	 * Last text and data from onEditCopyCut, recorded only when the clipboard callback is enabled;
	 * setText uses them to swap the data back for its text.
	 */
	private String mbCopiedString;
	private String mbCopiedData;

	/** Clipboard Data */
	private String m_data = null;

	protected PhDocViewInfo mDocInfo;

	/**
	 * Order matters: the path is fixed first so createClipboardPath builds the right directory,
	 * and the listener is registered last.
	 */
	public PhClipboardHelper ( Activity a_activity, PhDocViewInfo a_docViewInfo ) {
		mActivity = a_activity;

		mStrClipboardPath = getDefaultClipBoardPath();
		mDocInfo = a_docViewInfo;
		mDocInfo.setClipboardPath(getDefaultClipBoardPath());
		createClipboardPath();
		setClipboard();
	}

	public static String getClipboardPath() {
		return mStrClipboardPath;
	}

	//***************************************************
	// Clipboard
	//***************************************************
	protected void setClipboard () {
		mClipboardManager = PhClipboardManager.getInstance ( mActivity );
		// Runs for every primary clip change; any change not flagged by onEditCopyCut marks the
		// office clipboard as no longer the latest copy.
		mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener () {
			@Override
			public void onPrimaryClipChanged() {
				if ( !mIsCopyingAction ) { // 복사중이 아닌 경우는
					mIsLastCopyed = false; // 최근 복사 아님
				}
				mIsCopyingAction = false;
			}
		};
		mClipboardManager.addPrimaryClipChangedListener( mOnPrimaryClipChangedListener );
	}

	/**
	 * Has an effect only with the custom clipboard enabled, because PhClipboardManager ignores the
	 * argument otherwise.
	 */
	private void setClipboardManager(android.content.ClipboardManager CBMgr) {
		if ( mClipboardManager != null ) {
			mClipboardManager.setClipboardManager(CBMgr);
		}
	}

	public boolean hasText () {
		if ( mClipboardManager == null )
			return false;
		return mClipboardManager.hasText();
	}

	public void setText ( String text ) {
        if( mClipboardManager == null ) return;
        ClipData data = null;
        if(text != null) {
			CMLog.e(B2BConfig.COMPANY.toString(), "setText text : " + text);
        }
        if(mbCopiedData != null) {
			CMLog.e(B2BConfig.COMPANY.toString(), "setText mbCopiedData : " + mbCopiedData);
        }
		// When the text equals the last copied data, the plain text copied with it is used
		// instead; a null text leaves data null.
		if(text != null && mbCopiedData != null && text.equals(mbCopiedData)) {
            data = ClipData.newPlainText("", mbCopiedString);
        } else if(text != null){
            data = ClipData.newPlainText("", text);
        }

		mClipboardManager.setPrimaryClip( data );
	}

	/** getter */
	public boolean isEqualToOfficeClipboard() {
		CMLog.e(	B2BConfig.COMPANY.toString(), "isEqualToOfficeClipboard mClipboardManager.hasText() = " + (mClipboardManager != null && mClipboardManager.hasText()));
		if (mClipboardManager != null && mClipboardManager.hasText()) {
			BrClipboardManager mgr = new BrClipboardManager(mStrClipboardPath);
			mgr.Open(BrClipboardManager.CLIPBOARDMANAGER_GET, "");
			byte[] btext = mgr.GetData(BrClipboardManager.CLIPBOARDMANAGER_CF_TEXT);
			mgr.Close();
			String strSystem = mClipboardManager.getText().toString();
			CMLog.e(	B2BConfig.COMPANY.toString(), "isEqualToOfficeClipboard strSystem = " + strSystem);

			if (btext != null) {
				CMLog.e(	B2BConfig.COMPANY.toString(), "isEqualToOfficeClipboard btext = " + new String(btext));
			}
			if (btext != null && strSystem.compareTo(new String(btext)) == 0) {
				return true;
			}
		}
		else {
			CMLog.e(	B2BConfig.COMPANY.toString(), "mClipboardManager == null || !mClipboardManager.hasText()");
			return false;
		}
		return false;
	}

	/**
	 * Copies the office clipboard's text into the system clip through setText; does nothing when
	 * no text is stored.
	 */
	public void setTextFromOfficeClipboard() {
		BrClipboardManager mgr = new BrClipboardManager(mStrClipboardPath);
		mgr.Open(BrClipboardManager.CLIPBOARDMANAGER_GET, "");
		byte[] btext = mgr.GetData(BrClipboardManager.CLIPBOARDMANAGER_CF_TEXT);
		mgr.Close();
		if (btext != null ) setText(new String(btext));
	}

	/**
	 * Opened in SET mode before Empty, the same sequence as the cleanup at the end of onPaste.
	 */
	public void clearOfficeClipboard() {
		BrClipboardManager mgr = new BrClipboardManager(mStrClipboardPath);
		mgr.Open(BrClipboardManager.CLIPBOARDMANAGER_SET, "");
		mgr.Empty();
		mgr.Close();
	}

	/**
	 * Must run once, after every other call, since it uses mClipboardManager without a null check
	 * and then clears it.
	 */
	public void onFinalize(){
		// clipboard
		mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
		mOnPrimaryClipChangedListener = null;
		mClipboardManager = null;
	}

	/**
	 * A_result of zero or less still marks a recent copy but stores nothing; a_caller 1 to 3 tags
	 * the store with a source name, and any other value gives an empty tag.
	 */
	public void onEditCopyCut(int a_caller, int a_type, int a_result, String a_strText, String a_strData) {
		if( B2BConfig.USE_CustomClipboard() ) {
			setClipboardManager(  (android.content.ClipboardManager)InterfaceManager.getInstance().getSdkInterface().mICustomService.getSystemService( Activity.CLIPBOARD_SERVICE ) );
		}

		mIsLastCopyed = true;
		if ( a_result <= 0 )
			return;

		mIsCopyingAction = true;
		String call = "";

		if(a_caller == 1) call = "po_word";
		else if(a_caller == 2) call = "po_sheet";
		else if(a_caller == 3) call = "po_slide";

		// Recreated here in case the directory was removed since construction.
		createClipboardPath();

		// set data
		BrClipboardManager manager = new BrClipboardManager(mStrClipboardPath);
		manager.Open(BrClipboardManager.CLIPBOARDMANAGER_SET, call);
		if ( !TextUtils.isEmpty(a_strText) )
			manager.SetData(BrClipboardManager.CLIPBOARDMANAGER_CF_TEXT, a_strText.getBytes());

		// Data goes under the HTML or image-path format by a_type; with a_type TEXT the data is
		// not stored at all.
		if ( !TextUtils.isEmpty(a_strData) ) {
			if ( a_type == ClipboarDataType.HTML )
				manager.SetData(BrClipboardManager.CLIPBOARDMANAGER_CF_HTML, a_strData.getBytes() );
			else if ( a_type == ClipboarDataType.IMGPATH )
				manager.SetData(BrClipboardManager.CLIPBOARDMANAGER_CF_IMGPATH, a_strData.getBytes() );
		}

		manager.Close();
		manager = null;

		// The secure clipboard may transform the text before it reaches the system clip, while the
		// file store keeps the original text.
		if (B2BConfig.USE_SecureClipboard()) {
			a_strText = InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.setBeforeCopyCut( a_strText );
		}
		ClipData data = ClipData.newPlainText("", a_strText);
		mClipboardManager.setPrimaryClip(data);

		// mCopyCutClipObjectFlag records whether this copy was an image path, for isCopyCutObject.
		if (B2BConfig.USE_Clipboard_Notification() ) {
			if(a_type == ClipboarDataType.TEXT ||  a_type == ClipboarDataType.HTML) {
				mCopyCutClipObjectFlag = false;
				B2BConfig.notifyClipboardStatus(true, a_type, false, a_strText);
			}
			else if( a_type == ClipboarDataType.IMGPATH ) {
				mCopyCutClipObjectFlag = true;
				B2BConfig.notifyClipboardStatus(true, a_type, false, a_strData);
			}
		}

		// clipboard callback
		if(B2BConfig.USE_ClipboardCallBack()) {

			// Saved so a later setText with this same data puts the text in the clip instead.
			mbCopiedString = a_strText;
			mbCopiedData = a_strData;
			String imagePath = getImagePath(a_strData);

			// Caller 0 always reports the text; other callers report the data when it is present.
			if (a_caller == 0) {
				InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterCopy(a_strText, imagePath);
				return;
			}

			if (a_strData == null) {
				InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterCopy(a_strText, imagePath);
			} else {
				InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterCopy(a_strData, imagePath);
			}
		}
	}

	/**
	 * Returns true on every path. Doc type 2 skips the engine status check and honours sheet paste
	 * types 3, 4 and 6 when pasting the stored strings.
	 */
	public boolean onPaste( int a_docType, int a_sheetPasteType ) {
		if( B2BConfig.USE_CustomClipboard() ) {
			setClipboardManager((android.content.ClipboardManager) InterfaceManager.getInstance().getSdkInterface().mICustomService.getSystemService(Activity.CLIPBOARD_SERVICE));
		}
		createClipboardPath();

		BrClipboardManager mgr = new BrClipboardManager(mStrClipboardPath);
		mgr.Open(BrClipboardManager.CLIPBOARDMANAGER_GET, "");

		// All three formats are read; each later non-null one overwrites type, so image beats HTML
		// beats text, e.g. text plus HTML stored gives HTML.
		byte[] bhtml = mgr.GetData(BrClipboardManager.CLIPBOARDMANAGER_CF_HTML);
		byte[] bimg = mgr.GetData(BrClipboardManager.CLIPBOARDMANAGER_CF_IMGPATH);
		byte[] btext = mgr.GetData(BrClipboardManager.CLIPBOARDMANAGER_CF_TEXT);
		mgr.GetCaller();

		mgr.Close();
		mgr = null;

		int type = 0;
		String strText = "";
		if (btext != null) { strText = new String(btext); type =ClipboarDataType.TEXT;
		CMLog.d(B2BConfig.COMPANY.toString(), "onPaste strText : " + strText); }
		String strHtml = "";
		if (bhtml != null){ strHtml = new String(bhtml); type =ClipboarDataType.HTML;
		CMLog.d(B2BConfig.COMPANY.toString(), "onPaste strHtml : " + strHtml); }
		String strImg = "";
		if (bimg != null){ strImg = new String(bimg); type =ClipboarDataType.IMGPATH;
		CMLog.d(B2BConfig.COMPANY.toString(), "onPaste strImg : " + strImg); }

		if (B2BConfig.USE_Clipboard_Notification() ) {
			if( type == ClipboarDataType.IMGPATH ) {
				mPasteClipObjectFlag = true;
				B2BConfig.notifyClipboardStatus(false, type, true, strImg);
			}
			else {
				mPasteClipObjectFlag = false;
				B2BConfig.notifyClipboardStatus(false, type, true, getText());
			}
		}

		String strSystem = getText();
		CMLog.d(B2BConfig.COMPANY.toString(), "onPaste strSystem : " + strSystem);

		if (B2BConfig.USE_SecureClipboard()) {
			strSystem = InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.setBeforePaste(strSystem);
		}

		// For other doc types, when the bit tested in nStatusOP is clear the engine is taken to
		// hold no processed data of its own.
		boolean isExistClipData = true;
		if(a_docType != 2 ) {
			// brclipboard manager 에서 가공된 Data 가 없는 경우... isExistClipData false
			EditAPI.BwpOpInfo oBwpOpInfo;
			oBwpOpInfo = EditAPI.getInstance().getBwpOpInfo();
			if (oBwpOpInfo != null) {
				if ((oBwpOpInfo.nStatusOP & 0x1000000) == 0) {
					isExistClipData = false;
				}
			}
		}

		CMLog.d(B2BConfig.COMPANY.toString(), "onPaste mIsLastCopyed : " + mIsLastCopyed + " isExistClipData : " + isExistClipData );
		// 마지막으로 복사를 한 경우 : clipboard 경로에 담긴 데이터로 writer엔진 호출
		if ( strSystem != null && strSystem.compareTo(strText)==0  ) {
			if ( mIsLastCopyed && isExistClipData ) {
				switch( a_sheetPasteType ) {
					case 3:
						EditAPI.getInstance().pasteValue( null, 0 );
						break;
					case 4:
						EditAPI.getInstance().pasteFormat( null, 0 );
						break;
					case 6:
						EditAPI.getInstance().pasteFormula( null, 0 );
						break;

					default:
						EditAPI.getInstance().paste(null, 0);
						break;
				}
			} else {
				if( a_docType == 2 ) {
					switch( a_sheetPasteType ) {
						case 3:
							EditAPI.getInstance().pasteValue( strText, 1 );
							break;
						case 4:
							EditAPI.getInstance().pasteFormat( strText, 1 );
							break;
						case 6:
							EditAPI.getInstance().pasteFormula( strText, 1 );
							break;

						default:
							if ( strImg.length() > 0 )
								EditAPI.getInstance().pasteImage(strImg, 1);
							else if ( strHtml.length() > 0 )
								EditAPI.getInstance().pasteHtml(strHtml, 1);
							else
								EditAPI.getInstance().paste(strText, 1);
							break;
					}

				} else {
					if ( strImg.length() > 0 )
						EditAPI.getInstance().pasteImage(strImg, 1);
					else if ( strHtml.length() > 0 )
						EditAPI.getInstance().pasteHtml(strHtml, 1);
					else
						EditAPI.getInstance().paste(strText, 1);
				}
			}
			return true;
		}

		// 외부에서 복사붙여넣기했을 때
		if ( !B2BConfig.USE_InternalCopyPaste()) {
			if ( strSystem != null && strSystem.compareTo(strText) != 0 && isExistClipData ) {
				String tmpSystem = strSystem.replaceAll(" ", "");
				String tmpText = strText.replaceAll(" ","");
				if( tmpSystem.equalsIgnoreCase(tmpText)) {
					EditAPI.getInstance().paste(null, 0);
					return true;
				} else {
					if (! strHtml.isEmpty()) {
						EditAPI.getInstance().pasteHtml(strHtml, 1);
						return true;
					}
				}

			}
		} else {
			// Internal mode always pastes the system text, with the same sheet paste types as
			// above.
			switch( a_sheetPasteType ) {
				case 3:
					EditAPI.getInstance().pasteValue( strSystem, 1 );
					break;
				case 4:
					EditAPI.getInstance().pasteFormat( strSystem, 1 );
					break;
				case 6:
					EditAPI.getInstance().pasteFormula( strSystem, 1 );
					break;

				default:
					EditAPI.getInstance().paste(strSystem, 1);
					break;
			}
		}

		// 붙여넣기 후 클립보드 내용 삭제
		createClipboardPath();
		BrClipboardManager mgr2 = new BrClipboardManager(mStrClipboardPath);
		mgr2.Open(BrClipboardManager.CLIPBOARDMANAGER_SET, ""); // set으로 호출 해야 empty가 실행됨.
		mgr2.Empty();
		mgr2.Close();
		mgr2 = null;
        return true;
	}

	public void onPaste( int a_caller, int a_type, int a_result, String a_strText, String a_strData) {
		// Reports paste status only for one configured company; an image is reported when a_type
		// says so or the previous onPaste found an image.
		if ( B2BConfig.USE_Clipboard_Notification() && B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.FASOO) {
			if( a_type == ClipboarDataType.IMGPATH || mPasteClipObjectFlag ) {
				B2BConfig.notifyClipboardStatus(false, ClipboarDataType.IMGPATH, false, a_strData);
			}
			else {
				B2BConfig.notifyClipboardStatus(false, a_type, false, getText());
			}
		}
	}

	/**
	 * True when any of the three formats holds a non-empty value; unlike onPaste it does not
	 * create the directory first.
	 */
	public boolean hasData() {
		BrClipboardManager mgr = new BrClipboardManager(mStrClipboardPath);
		mgr.Open(BrClipboardManager.CLIPBOARDMANAGER_GET, "");

		byte[] bhtml = mgr.GetData(BrClipboardManager.CLIPBOARDMANAGER_CF_HTML);
		byte[] bimg = mgr.GetData(BrClipboardManager.CLIPBOARDMANAGER_CF_IMGPATH);
		byte[] btext = mgr.GetData(BrClipboardManager.CLIPBOARDMANAGER_CF_TEXT);
		mgr.GetCaller();

		mgr.Close();
		mgr = null;

		String html = "";
		if (bhtml != null) { html = new String(bhtml);  }
		String img = "";
		if (bimg != null){ img = new String(bimg); }
		String text = "";
		if (btext != null) { text = new String(btext); }

		if ( html.length()==0 && img.length()==0 && text.length()==0 ) {
			return false;
		}
		return true;
	}

	//**************************************************************************
	// sd card
	//**************************************************************************
	private void createClipboardPath () {
		// Ensures the directory exists with mode 0700: an existing directory only gets its
		// permissions reset, a file with that name is replaced by a directory, and a missing one
		// is created. Permission errors are logged and ignored.
		PLFile dir = null;
		if ( B2BConfig.USE_UserClipboardPath() ) {
			dir = new PLFile( InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strCopyPasteTempPath );
		}
		else {
			dir = new PLFile( mStrClipboardPath );
		}
		if ( dir.exists() ) {
			if ( dir.isDirectory() ) {
				try {
					FileUtils.changePermissons ( dir, 0700, false );
				} catch (Exception e) {
					CMLog.trace(e.getStackTrace());
				}
				return;
			}
			// If deleting or recreating fails, nothing further is attempted and no error is
			// raised.
			if ( dir.delete() && dir.mkdir() ) // remove clipboard file
				try {
					FileUtils.changePermissons ( dir, 0700, false );
				} catch (Exception e) {
					CMLog.trace(e.getStackTrace());
				}

			return;
		}
		if ( dir.mkdir() )
			try {
				FileUtils.changePermissons ( dir, 0700, false );
			} catch (Exception e) {
				CMLog.trace(e.getStackTrace());
			}
	}
	//***************************************************
	// Attributes
	//***************************************************

	/** getter */

	public String getText () {
		// Uses only the first item's text and returns an empty string, never null, when there is
		// no clip or no text.
		ClipData data = mClipboardManager.getPrimaryClip();
		CMLog.d(B2BConfig.COMPANY.toString(), "getText data : " + data);
		String text = "";
		if ( data != null  && data.getItemCount() > 0 ) {
			ClipData.Item item = data.getItemAt( 0 );
			if ( item != null ) {
				CharSequence cs = item.getText();
				if ( cs != null )
					text = cs.toString();
			}
		}
		CMLog.d(B2BConfig.COMPANY.toString(), "getText text : " + text);
		return text;
	}

	/**
	 * Precedence is the company check first, then the user-configured path, then a hidden folder
	 * under the SD root.
	 */
	protected String getDefaultClipBoardPath() {
		if ( B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.GOOD ) {
			return "office_clipboard";
		}
		if( B2BConfig.USE_UserClipboardPath() ) {
			return InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strCopyPasteTempPath;
		}
		return CMDefine.OfficeDefaultPath.SDROOT_PATH + "/.clipboard";
	}

	public String getData() {
		return m_data;
	}

	/**
	 * 이미지 패스 얻기
	 *
	 * @return
	 */
	public String getImagePath(String a_strData) {

		if( TextUtils.isEmpty(a_strData) ) {
			return null;
		}

		String result = null;
		String second_result = null;

		int start_index = a_strData.indexOf("///");

		if( start_index < 0) {
			start_index = a_strData.indexOf("/");
		}

		int last_index = a_strData.indexOf(".jpg");

		if( last_index < 0) {
			last_index = a_strData.indexOf(".png");
		}

		// A start past the extension, or no match at all, returns null.
		if( start_index >= 0 && last_index >= 0 && start_index <= last_index ) {
			result = a_strData.substring(start_index, last_index);

		}

		// keep only the directory part of the image path
		if( result != null ) {
			int second_last_index = result.lastIndexOf("/");
			second_result = result.substring(0, second_last_index);
			second_result = second_result.replace("///", "/");
		}

		return second_result;
	}

	/**
	 * True when the last copy reported through notifications was an image path.
	 */
	public boolean isCopyCutObject(){
		return mCopyCutClipObjectFlag;
	}

}
