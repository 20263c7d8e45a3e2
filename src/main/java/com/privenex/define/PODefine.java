/*
 * Collects the document-list constants: list types, menu item ids, dialog and action types,
 * request and result codes, and string keys for extras. Each nested class is implicitly public and
 * static because it is declared in an interface, and every member is a compile-time constant, so
 * nothing here has state or an initialization order. Request and Result both start at 0x00001000 =
 * 4096, so their numbers overlap and a value alone does not show which set it comes from.
 */
package com.privenex.define;

/**
 * 
 * PODefine.java
 * PoSink Define Class
 * 
 */
public interface PODefine {

	/**
	 * NONE is -1 because 0 is RECENT; the real types run 0 to 7 without gaps.
	 */
	public class Type {
		
		public static final int NONE = -1;
		public static final int RECENT = 0;
		public static final int BROWSER = 1;
		public static final int CLOUDS = 2;
		public static final int ALLTYPES = 3;
		public static final int TYPES = 4;
		public static final int FAVORITE = 5;
		public static final int TEMPLATE = 6;	//Export
		public static final int BROADCAST = 7;
	};
	
	/**
	 * Ids are banded by menu: 0 to 12 main menu, 20 to 29 new form, 30 to 35 sort, 40 to 44
	 * search, 50 settings, 60 to 65 moves, and 91 and up for selection and extra entries.
	 */
	public class MenuId {
		
		public static final int NONE 				= -1;

		public static final int NEW_FORM			= 0;
		public static final int NEW_FOLDER 			= 1;
		public static final int SEARCH_FILE 		= 2;
		public static final int MANAGE_FILE 		= 3;
		public static final int UPLOAD 				= 4;
		public static final int REFRESH 			= 5;
		public static final int SORTBY 				= 6;
		public static final int HELP 				= 7;
		public static final int SETTINGS 			= 8;
		public static final int SYNC_FOLDER 		= 9;
		public static final int SYNC_CANCEL 		= 10;
		public static final int DEFAULT_VIEW 		= 11;
		public static final int AUTO_RECOVERY 		= 12;
		
		// New Form menu
		public static final int NEW_DOC 			= 20;
		public static final int NEW_DOCX 			= 21;
		public static final int NEW_XLS 			= 22;
		public static final int NEW_XLSX 			= 23;
		public static final int NEW_PPT 			= 24;
		public static final int NEW_PPTX 			= 25;
		public static final int NEW_TEXT 			= 26;
		public static final int NEW_TEMPLATE 		= 27;	//Export
		public static final int NEW_ACCOUNT 		= 28;	//Export
		/**
		 * NEW_HWP takes 29, the last free slot of the new form band, since SORT_NAME starts at 30.
		 */
		public static final int NEW_HWP				= 29;
		
		// Sort menu
		public static final int SORT_NAME 			= 30;
		public static final int SORT_DATE 			= 31;
		public static final int SORT_SIZE 			= 32;
		public static final int SORT_PATH 			= 33;
		public static final int SORT_TYPE 			= 34;
		public static final int SORT_RECENT			= 35;
		
		// Search menu
		public static final int SEARCH_DOC 			= 40;
		/**
		 * With SEARCH_DOC at 40, these ids minus 39 give FMDefine.SearchType's values, e.g.
		 * SEARCH_PDF 43 − 39 = 4 = SearchType.SEARCH_PDF.
		 */
		public static final int SEARCH_XLS 			= 41;
		public static final int SEARCH_PPT 			= 42;
		public static final int SEARCH_PDF 			= 43;
		public static final int SEARCH_TXT 			= 44;
		
		// Setting menu
		public static final int CHANGE_CHARSET 		= 50;

		/**
		 * For 61 to 65 the id minus 60 equals a Type value, e.g. MOVE_TYPES 64 − 60 = 4 =
		 * Type.TYPES and MOVE_LOCAL 61 − 60 = 1 = Type.BROWSER.
		 */
		public static final int MOVE_STORAGE 		= 60;
		public static final int MOVE_LOCAL 			= 61;
		public static final int MOVE_CLOUD 			= 62;
		public static final int MOVE_ALLTYPES 		= 63;
		public static final int MOVE_TYPES 			= 64;
		public static final int MOVE_FAVORITE 		= 65;
		
		public static final int SELECT_ALL 			= 91;
		public static final int UNSELECT_ALL 		= 92;
		public static final int MENU_MORE 			= 99;
		public static final int MENU_SAVE_TEST		= 100;
		/**
		 * 100 and 101 sit above MENU_MORE = 99, outside every band listed above.
		 */
		public static final int MENU_LENGH_UNIT		= 101;

	};
	
	/**
	 * DialogType and ActionType both use -1 for NONE, but the same name can carry different
	 * numbers in each, e.g. RENAME_FILE is 5 here and 2 in ActionType.
	 */
	public class DialogType {
		public static final int NONE 				= -1;
		public static final int DELETE_FILE 		= 0;
		public static final int CLEAR_HISTORY 		= 1;
		public static final int DELETE_FAVORITE 	= 2;
		public static final int REMOVE_ACCOUNT 		= 3;
		public static final int SELVAS_SYNC 		= 4;
		public static final int RENAME_FILE 		= 5;
		public static final int RENAME_FOLDER 		= 6;
		public static final int CREATE_FOLDER 		= 7;
		public static final int USE_NETWORK 		= 8;
	};
	
	public class ActionType {
		
		public static final int NONE 				= -1;
		public static final int CREATE_FOLDER 		= 0;
		public static final int RENAME_FOLDER 		= 1;
		public static final int RENAME_FILE 		= 2;
		public static final int UNZIP_INPUT_PASSWORD = 3;
	};	
	

	/**
	 * Request 요청
	 *
	 */
	public class Request {
		
		/**
		 * 0x00001000 = 4096, and each code is the base plus an offset grouped by tens, e.g.
		 * DIALOG_OPEN_SEARCH = 4096 + 23 = 4119.
		 */
		private static final int PORequest = 0x00001000;
		
		public static final int DIALOG_SHOW_LOGO = PORequest;
		public static final int DIALOG_USER_REGIST = PORequest + 1;
		public static final int DIALOG_ADD_ACCOUNT = PORequest + 2;
		public static final int DIALOG_AUTO_RECOVERY = PORequest + 3;
		public static final int DIALOG_USER_GUIDE = PORequest + 4;
		public static final int DIALOG_CHECK_LICENSE = PORequest + 5;
		
		public static final int DIALOG_MAIN_BROWSER = PORequest + 10;
		public static final int DIALOG_MAIN_CLOUDS 	= PORequest + 11;
		public static final int DIALOG_MAIN_TYPES 	= PORequest + 12;
		public static final int DIALOG_MAIN_ALLTYPES = PORequest + 13;
		public static final int DIALOG_MAIN_FAVORITE = PORequest + 14;
		public static final int DIALOG_MAIN_BROADCAST = PORequest + 15;
		
		public static final int DIALOG_OPEN_DOCUMENT = PORequest + 20;
		public static final int DIALOG_OPEN_SETTINGS = PORequest + 21;
		public static final int DIALOG_OPEN_EXTRACT = PORequest + 22;
		public static final int DIALOG_OPEN_SEARCH = PORequest + 23;
		
		public static final int DIALOG_MANAGE_FILES = PORequest + 30;
		public static final int DIALOG_COPY_FOLDER = PORequest + 31;
		public static final int DIALOG_MOVE_FOLDER = PORequest + 32;
		public static final int DIALOG_DOWNLOAD_FOLDER = PORequest + 33;
		public static final int DIALOG_UPLOAD_FILE = PORequest + 34;
		
		public static final int DIALOG_CREATE_FOLDER = PORequest + 40;
		public static final int DIALOG_RENAME_FILE  = PORequest + 41;
		public static final int DIALOG_INPUT_PASSWORD = PORequest + 42;

		public static final int DIALOG_MENU_NEW_FORM = PORequest + 50;
		public static final int DIALOG_MENU_SORTBY = PORequest + 51;
		public static final int DIALOG_MENU_CHARSET = PORequest + 52;
		
		public static final int DIALOG_TEMPLATE_LIST = PORequest + 60;		//for Export
		public static final int DIALOG_TEMPLATE_PPTLIST = PORequest + 61;		//for pps Export
		public static final int DIALOG_INSTALL_SERVICE = PORequest + 70;
		
		public static final int DIALOG_START_FOLDER	= PORequest + 80;		//home 화면을 보여주지 않고 바로 해당 타입의 리스트를 보여 주고자 할때..
		
		public static final int PPS_DOCUMENT_CLOSE = PORequest + 90;
		
		/**
		 * 4096 + 100 = 4196, the same number as Result.RESULT_CHANGE_DOCUMENT.
		 */
		public static final int DIALOG_SETTING_WIFI	= PORequest + 100;
		public static final int DIALOG_SETTING_BLUTHOOTH = PORequest + 101;
	 	
	 	//broadcast
	 	public static final int DIALOG_SELECT_FILE = PORequest + 102;
	 	public static final int DIALOG_CREATE_ROOM = PORequest + 103;
	 	public static final int DIALOG_ENTER_BROADCAST = PORequest + 104;
	 	
	 	//password confirm 
	 	public static final int POPUP_CONFIRM_PASSWORD = PORequest + 110;
	 	
	 	//broadcast
	 	public static final int REQUEST_BLUETOOTH_ENABLE = PORequest + 120;
	 	public static final int REQUEST_BROADCAST_START = PORequest + 121;
	 	public static final int REQUEST_BROADCAST_SLIDESHOW = PORequest + 122;
	 	public static final int AUTO_SAVE_TEST = PORequest + 130;
	 	public static final int REQ_ACTION_SAVE_FOR_RESTART_OFFICE = PORequest + 131;
		/**
		 * 132 is the highest offset, so the request codes span 4096 to 4228.
		 */
		public static final int NOTIFY_PERMISSIONS = PORequest + 132;

	}
	
	
	/**
	 * Result 결과
	 *
	 */
	public class Result{
		/**
		 * Same base as Request, so RESULT_MOVE_STORAGE = 4096 equals Request.DIALOG_SHOW_LOGO and
		 * RESULT_GOTO_FOLDER = 4097 equals DIALOG_USER_REGIST.
		 */
		private static final int POResult = 0x00001000;

		//request move storage
		public static final int RESULT_MOVE_STORAGE = POResult;
		public static final int RESULT_GOTO_FOLDER = POResult + 1;
		public static final int RESULT_FILE_SYNC_OK = POResult + 2;
		public static final int RESULT_FILE_SYNC_CANCEL = POResult + 3;
		public static final int RESULT_FILE_SYNC_FAIL = POResult + 4;
		public static final int RESULT_ADD_DEVICE_CLOUD = POResult + 5;

		/**
		 * 4096 + 100 = 4196: no request code has this value, but it lies inside the
		 * PODefine.Request range.
		 */
		public static final int RESULT_CHANGE_DOCUMENT = POResult + 100;

	}

	/**
	 * STORAGE_TYPE and SERVICE_TYPE match FMDefine.ExtraKey's strings, while CURRENT_PATH and
	 * FROM_HOME lack the key_ prefix that every other string here has.
	 */
	public class ExtraKey {
		
		public static final String TAB_INDEX = "key_tab_index";			//Tab Index
		public static final String MENU_ID = "key_menu_id";				//Menu Click
		public static final String SERVICE_TYPE = "key_service_type";	//Change Main screen 
		public static final String FILELIST_ITEM = "key_filelist_item";	//File Item to recent, favorite, folder, import view
		public static final String SHOW_TIME = "key_show_time";			//Refresh file item info show time
		
		public static final String STORAGE_TYPE = "key_storage_type";	//storage service type(webhard.., SkyDrive...)
		public static final String STORAGE_PATH = "key_storage_path";	//storage current path(/, /pencil/hard/, \, ..)
		public static final String STORAGE_FILE = "key_storage_file";	//storage file(background.., vision...)
		public static final String IS_ROOT = "key_is_root";
		
		public static final String ACCOUNT_ID = "key_account_id";		//StorageAccount id
		public static final String ACCOUNT_NICKNAME = "key_account_nickname";		//StorageAccount nickname
		public static final String ACCOUNT_TOKEN1 = "key_account_token1";	//StorageAccount token1 sky(key), dropbox(token), languo..
		public static final String ACCOUNT_TOKEN2 = "key_account_token2";	//StorageAccount token2(secret)
		
		public static final String SEARCH_PATH = "key_search_path";
		public static final String SEARCH_TYPE = "key_search_type";		//documents, workbook, presentation
		public static final String SEARCH_KEY = "key_search_key";		//search keyword
		
		public static final String CURRENT_TAB = "key_current_tab";	

		/**
		 * The constant is named DIALOG_TYPE but its string is "key_action_type", so anything that
		 * reads the value must use this constant or that exact string.
		 */
		public static final String DIALOG_TYPE = "key_action_type";
		
		public static final String FILE_PATH = "key_file_path";
		public static final String FILE_NAME = "key_file_name";
		public static final String FILE_EXT = "key_file_ext";
		public static final String FILE_WEBEXT = "key_file_web_ext";
		public static final String FILE_ID = "key_file_id";
		
		public static final String ZIP_FILE = "key_zip_file";
		public static final String ZIP_CHARSET = "key_zip_charset";
		public static final String ZIP_MOVE = "key_zip_move";
		
		public static final String LIST_TYPE = "key_list_type";
		public static final String IS_ACCOUNT = "key_is_account";
		
		public static final String WEB_TITLE = "key_web_title";
		public static final String WEB_URL = "key_web_url";		//sub folder (for webview)
		public static final String WEB_IS_SELECTED_FOLDER = "key_web_has_folder";	//browser view service path
		public static final String CURRENT_PATH = "current_path";
		
		public static final String FROM_HOME = "from_home";

	}

}
