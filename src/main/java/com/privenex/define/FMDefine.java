/*
 * Gathers the file manager's constants as static finals in nested classes: storage, list and
 * search types, operation and mode codes, handler states, popup and request codes, result codes
 * and string keys for passing values. Nothing here keeps state or runs logic except
 * MAX_FILENAME_LENGTH, which comes from CMModelDefine.I when the class is first initialized. Codes
 * are plain ints, so numbers from different groups coincide and a receiver must know which group a
 * value belongs to.
 */
package com.privenex.define;

/**
 * 
 * FMDefine.java
 * File Manager Define Class
 * 
 */
public class FMDefine {

	/**
	 * This is set by a method call, so it is not a compile-time constant: it is evaluated once
	 * during FMDefine's static initialization, keeps that value afterwards, and cannot be used as
	 * a switch case label.
	 */
	public static final int MAX_FILENAME_LENGTH		= CMModelDefine.I.MAX_FILE_LENGTH();
	public static final int MAX_EXTENSION_LENGTH	= 5;
	public static final int PROGRESS_FILE_COUNT		= 400;		//작업할 FileItem 개수가 이 보다 작을 때와 프로그레스바를 확인하여 안되면 시스템 agent를 활용할 기준점
	public static final int BROADCAST_SCAN_COUNT	= 400;		//한번에 broadcast 전송하여 local file scan할 개수 
	public static final int BROADCAST_DATA_COUNT	= 200;		//한번에 broadcast 전송할  local file 개수 	
	
	/**
	 * Values 3 and 4 are unused, so SELECT is 5 and EMPTY is 6.
	 */
	public class Type {
		public static final int ROOT = 0;
		public static final int LOCAL = 1;
		public static final int WEBSTORAGE = 2;
		public static final int SELECT = 5;
		public static final int EMPTY = 6;
	};
	
	/**
	 * STORAGE_TYPE and SERVICE_TYPE have the same strings as PODefine.ExtraKey's constants of
	 * those names, so a value stored under one is found under the other. CURRENT_PATH here is
	 * "key_current_folder" while PODefine's is "current_path", so those two do not reach the same
	 * value.
	 */
	public class ExtraKey {
		public static final String CURRENT_FILE = "key_current_file";
		public static final String CURRENT_PATH = "key_current_folder";

		public static final String NEW_FOLDER = "key_new_folder";
		public static final String INTERNAL_MODE = "key_interanl_mode";
		
		public static final String SELECT_FILES  = "key_select_files";
		public static final String FILE_ITEM = "key_file_item";
		public static final String STORAGE_TYPE = "key_storage_type";
		
		public static final String SERVICE_ID = "key_service_id";
		public static final String SERVICE_TYPE = "key_service_type";

		public static final String LOGIN_ID = "key_signup_id";
		public static final String LOGIN_PASSWORD = "key_login_password";
		
		public static final String RENAME_FOLDER = "key_rename_folder";
		public static final String FILE_COUNT = "key_file_count";
	};
	
	/**
	 * Values fall in two bands, browsing modes 1 to 5 and transfer-style modes 11 to 17; FILE_MOVE
	 * = 12, for example, is in the second band.
	 */
	public class InternalMode {
		public static final int NONE = 0;
		public static final int FILE_NORMAL = 1;
		public static final int FILE_RECENT = 2;
		public static final int FILE_SEARCH = 3;
		public static final int FILE_FAVORITE = 4;
		public static final int FILE_MANAGE = 5;
		public static final int FILE_COPY = 11;
		public static final int FILE_MOVE = 12;
		public static final int FILE_SAVE = 13;
		public static final int FILE_UPLOAD = 14;
		public static final int FILE_DOWNLOAD = 15;
		public static final int FILE_LOCATION = 16;
		public static final int FILE_BROADCAST = 17;
	};
	
	public class FilterType {
		public static final int ALL = 0;
		public static final int FOLDER = 1;
		public static final int IMAGE = 2;		
		public static final int SUPPORT = 3;
		public static final int BROADCAST = 4;
	};
	
	/**
	 * Local operations use 0 to 3, web-storage transfers 4 and 5, account and transfer requests 10
	 * to 12, and searches 20 and 21.
	 */
	public class Operation {
		public static final int COPY = 0;
		public static final int MOVE = 1;
		public static final int DELETE = 2;
		public static final int RENAME = 3;
		
		public static final int WEB_COPY = 4;
		public static final int WEB_MOVE = 5;
		
		public static final int LOGIN = 10;
		public static final int UPLOAD = 11;
		public static final int DOWNLOAD = 12;
		
		public static final int SEARCH = 20;
		public static final int SEARCH_PATH = 21;
	}
	
	public class CopyMode {
		public static final int NONE = 0;
		public static final int COPY = 1;
		public static final int MOVE = 2;
	};
	
	public class DeleteMode {
		public static final int NONE = 0;
		public static final int DELETE = 1;
		public static final int MOVE = 2;
	};
	
	public class DownloadMode {
		/**
		 * NONE is -1 here because 0 means DOWNLOAD, so a test for no mode has to compare with -1,
		 * not 0.
		 */
		public static final int NONE = -1;
		public static final int DOWNLOAD = 0;
		public static final int WEBLOAD = 1;
	};

	public class MediaDBAction {
		public static final int NONE = 0;
		public static final int INSERT = 1;
		public static final int DELETE = 2;
		public static final int UPDATE = 3;
	};
	
	public class SelectMode {
		public static final int NONE = 0;
		public static final int ALL = 1;
		public static final int FILE = 2;
	};
	
	public class ListType {
		public static final int NORMAL = 0;
		public static final int RECENT = 1;
		public static final int FAVORITE = 2;
		public static final int SEARCH = 3;
		public static final int TYPE = 4;
	  
	};
	
	public class SearchType {
		public static final int SEARCH_KEY = 0;
		public static final int SEARCH_DOC = 1;
		public static final int SEARCH_XLS = 2;
		public static final int SEARCH_PPT = 3;
		public static final int SEARCH_PDF = 4;
		public static final int SEARCH_TXT = 5;		
		public static final int SEARCH_ALL = 6;
	};

	public class StorageTitleType {
		public final static int NONE = -1;
		public final static int LOADING = 0;
		public final static int EMPTY = 1;
		public final static int EXPAND = 2;
		public final static int COLLAPSE = 3;
	};
	
	public class DrmRightState {
		/**
		 * NOT_DRM is -1, which leaves 0 and 1 for the invalid and valid rights of a protected
		 * file.
		 */
		public final static int NOT_DRM = -1;
		public final static int INVALID = 0;
		public final static int VALID = 1;
	};

	public class Charset {
		public static final String KOR = "windows-949";		//CP949
		public static final String JPN = "Shift-JIS"; 		//Shift_JIS
		public static final String ENG = "UTF-8";			//UTF-8
	};
	
	public class Unit {
		/**
		 * NONE is 1 rather than 0, so dividing a byte count by it leaves the count unchanged and
		 * never divides by zero.
		 */
		public static final int NONE = 1;
		public static final int KB = 1024;
		public static final int MB = 1024*1024;
		/**
		 * 1024*1024*1024 = 1073741824 still fits in an int (max 2147483647), but 2 * GB in int
		 * arithmetic wraps to -2147483648, so larger sizes must be computed as long.
		 */
		public static final int GB = 1024*1024*1024;
	};
	
	/**
	 * Codes run 0 to 20 without gaps. Several numbers also appear in Result with another meaning,
	 * e.g. 5 is PROG_SUB_USE here but PROGRESS_END there.
	 */
	public class HandlerState {
		public static final int INIT_STATE		= 0;
		public static final int PROG_START		= 1;
		public static final int PROG_UNIT		= 2;
		public static final int PROG_INC		= 3;
		public static final int PROG_VAL		= 4;
		public static final int PROG_SUB_USE	= 5;
		public static final int PROG_SUB_START	= 6;
		public static final int PROG_SUB_VAL	= 7;
		public static final int PROG_END		= 8;
		public static final int PROG_SUCCESS	= 9;
		public static final int PROG_CANCEL		= 10;
		public static final int PROG_FAIL		= 11;
		public static final int FILE_DONE		= 12;
		public static final int GOTO_FOLDER		= 13;
		public static final int TYPE_EXPAND		= 14;
		public static final int TYPE_LOADING	= 15;
		public static final int TYPE_REFRESH	= 16;
		public static final int TYPE_WAIT		= 17;
		public static final int TYPE_NOTIFY		= 18;
		public static final int TYPE_UPDATE		= 19;
		public static final int NAVI_POPUP		= 20;
	};
	
	public class Popup {
		/**
		 * Codes are grouped by hundreds: 1xx unzip prompts, 2xx paste overwrite, 3xx download,
		 * upload and confirm prompts, 400 account access failure.
		 */
		public static final int POPUP_UNZIP_PREVIEW = 100;
		public static final int POPUP_UNZIP_OVERWRITE = 101;
		public static final int POPUP_UNZIP_GOTO_FOLDER = 102;
		
		public static final int POPUP_PASTE_OVERWRITE_COPY = 200;
		public static final int POPUP_PASTE_OVERWRITE_MOVE = 201;
		
		public static final int POPUP_DOWNLOAD_WEBFILE = 300;
		public static final int POPUP_DOWNLOAD_OVERWRITE = 301;
		public static final int POPUP_UPLOAD_OVERWRITE = 302;

		public static final int POPUP_COPY_CONFIRM		= 303;
		public static final int POPUP_MOVE_CONFIRM		= 304;
		public static final int POPUP_DELETE_FOLDER		= 305;
		public static final int POPUP_ACCESS_FAIL_ACCOUNT = 400;
	};
	
	/**
	 * FileManager Result 코드 정의
	 *
	 */
	public class Result {
		/**
		 * Positive codes 1 to 8 report progress, 0 is SUCCESS and every failure is negative, so
		 * result < 0 separates failures from everything else.
		 */
		public static final int PROGRESS_SUB_USE = 8;
		public static final int PROGRESS_SUB_INIT = 7;
		public static final int PROGRESS_SUB_IN = 6;
		public static final int PROGRESS_END = 5;
		public static final int PROGRESS_OUT = 4;
		public static final int PROGRESS_IN = 3;
		public static final int PROGRESS_UNIT = 2;
		public static final int PROGRESS_INIT = 1;
		public static final int SUCCESS = 0;
		
		public static final int FAIL_UNKNOWN = -1;
		public static final int FAIL_SAMEDIR = -2;
		public static final int FAIL_ALREADY_EXIST = -3;
		public static final int FAIL_SRC_NOT_EXIST = -4;
		public static final int FAIL_SRC_NOT_DEFINED	= -5;
		public static final int FAIL_INVALID_OPERATION = -6;
		public static final int FAIL_USER_CANCELED = -7;
		public static final int FAIL_NETWORK_ERROR = -8;
		public static final int FAIL_INVALID_FILENAME = -9;
		public static final int FAIL_INVALID_FILELENGTH = -10;
		public static final int FAIL_RECURSIVE_FOLDER = -11;
		public static final int FAIL_WEBSTORAGE_BUSY = -12;
		public static final int FAIL_RENAME_ERROR = -13;
		public static final int FAIL_HIDDEN_DELETE_FILE = -14;
		public static final int FAIL_HIDDEN_MOVE_FILE = -15;
		public static final int FAIL_FOLDER_NOT_EMPTY = -16;
		
		//http response signal
		public static final int FAIL_UPLOAD_LIMIT = -17;
		/**
		 * The failure codes keep counting down to -32 with no gap after -17, so the result < 0
		 * test covers these as well.
		 */
		public static final int FAIL_BAD_REQUEST = -18;
		public static final int FAIL_UNAUTHORIZED = -19;		//login 필요
		public static final int FAIL_FORBIDDEN = -20;
		public static final int FAIL_PATH_NOT_FOUND = -21;		//폴더 없음
		public static final int FAIL_NOT_ALLOWED_METHOD = -22;
		public static final int FAIL_CONFLICT = -23;
		public static final int FAIL_LENGTH_REQUIRE = -24;
		public static final int FAIL_PRECONDITION = -25;
		public static final int FAIL_SERVER_ERROR = -26;
		public static final int FAIL_BAD_GATEWAY = -27;
		public static final int FAIL_SERVICE_UNAVAILABLE = -28;	//동시접속 제한 + 서버 장애(Server Down)
		public static final int FAIL_INSUFFICIENT_MEMORY = -29;	//부족 상태(Banker)
		public static final int FAIL_ACCESS_REFUSED = -30;
		public static final int FAIL_INVALID_ACCOUNT = -31;
		public static final int FAIL_INVALID_FILE_RENAME = -32;
	};
	
	/**
	 * FileManager Request 코드 정의
	 *
	 */
	public class Request {
		/**
		 * 0x00000100 = 256, so these codes are 257 to 260, far below PODefine's base of 0x00001000
		 * = 4096, and they never equal a PODefine request code.
		 */
		private static final int FMRequest = 0x00000100;
		
		public static final int DIALOG_ADD_WEBSTORAGE = FMRequest + 1;
		public static final int DIALOG_ADD_ACCOUNT = FMRequest + 2;
		
		public static final int DIALOG_SELECT_CLOUD = FMRequest + 3;
	 	public static final int DIALOG_SIGN_UP = FMRequest + 4;
	}
	
}
