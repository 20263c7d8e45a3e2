/*
 * Holds only int constants that tag events in the app's base frame, grouped by nested interface:
 * activity results, popup dialog callbacks, action bar commands, wheel controls, action bar button
 * kinds, line and border styles, and in-document etc. popups. Nested interfaces are implicitly
 * public and static and every field is implicitly public static final, so callers either name a
 * value in full, such as EvBaseE.PopupDialogEventType.POPUP_SHARE, or implement an interface to
 * use the short names. The groups reuse the same numbers, so a value has meaning only within the
 * group the receiver expects. Java copies these compile-time constants into the classes that use
 * them, so a changed number reaches a class only once that class is compiled again.
 */
package com.privenex.base.baseframe;

/**
 * 
 * base App event header file
 * App이 달라져도 나누어 질수 없는것들.
 * 
 *
 */
public interface EvBaseE {
	/* 
	 *  Event for OnClick(), etc..
	 */
	public interface BaseActivityEventType{
		
		/* super MODEL EVENT TYPE */
		public static final int MSG_RESULT_INSERTTABLE_ACTIVITY				= 5;
		/**
		 * The first block numbers its codes from 5 to 22, with 13 unassigned between SAVEAS (12)
		 * and CAMERA (14). Request codes such as this one and result codes share one numbering, so
		 * a new code of either kind must avoid every value already taken anywhere in this
		 * interface.
		 */
		public static final int MSG_REQUEST_THUMBNAIL_ACTIVITY				= 6;
		public static final int MSG_REQUEST_VIEWER_BOOKCLIP					= 7;
		public static final int MSG_RESULT_BOOKMARK_ACTIVITY				= 8;
		public static final int MSG_RESULT_SLIDE_LAYOUT_ACTIVITY			= 9;
		public static final int MSG_RESULT_SLIDE_LIST_ACTIVITY				= 10;
		public static final int MSG_RESULT_SLIDE_SHOW_ACTIVITY				= 11;
		public static final int MSG_RESULT_SAVEAS_ACTIVITY					= 12;
		public static final int MSG_RESULT_CAMERA_ACTIVITY					= 14;
		public static final int MSG_RESULT_PRINT_ACTIVITY					= 15;
		public static final int MSG_RESULT_TTS_ACTIVITY						= 16;
		public static final int MSG_RESULT_INSERT_GALLERY_ACTIVITY			= 17;
		public static final int MSG_RESULT_INSERT_CAMERA_ACTIVITY			= 18;
		public static final int MSG_RESULT_INSERT_GOOGLE_IMAGE_SEARCH_ACTIVITY	= 19;
		public static final int MSG_RESULT_INSERTHYPERLINK_ACTIVITY			= 20;
		public static final int MSG_RESULT_COLORPICKER_ACTIVITY				= 21;
		public static final int MSG_RESULT_COMMON_INPUTFIELD_ACTIVITY 		= 22;
		
		/* special MODEL MANAGER EVENT TYPE( MessageModel Set from super Class ) */
		public static final int MSG_RESULT_INSERT_CHART_ACTIVITY			= 23;
		/**
		 * Numbering continues straight on from the first block's 22, so 23 to 46 follow without
		 * gaps, with 26 appearing twice. A code's value therefore does not show which of the two
		 * blocks it belongs to.
		 */
		public static final int MSG_RESULT_CHART_DATA_ACTIVITY				= 24;
		public static final int MSG_RESULT_SPLIT_CELL_ACTIVITY				= 25;
		/**
		 * Has the same value, 26, as MSG_RESULT_PDFBOOKMARK_ACTIVITY, so a comparison against
		 * either name matches both results. A switch cannot carry both names as case labels,
		 * because Java rejects duplicate constant labels.
		 */
		public static final int MSG_RESULT_INSERT_GALLERY_ACTIVITY_CUSTOM	= 26;
		public static final int MSG_RESULT_PDFBOOKMARK_ACTIVITY				= 26; //MSG_RESULT_INSERT_GALLERY_ACTIVITY_CUSTOM 번호 같이 사용.
		public static final int MSG_RESULT_RESIZE_OBJECT					= 27;
		public static final int MSG_RESULT_ROTATE_OBJECT					= 28;
		public static final int MSG_RESULT_PDF_EXPORT_ACTIVITY				= 29;
		public static final int MSG_RESULT_PASSWORD_ACTIVITY				= 30;
		public static final int MSG_RESULT_WHEEL_BUTTON_ACTIVITY			= 31;
		public static final int MSG_RESULT_MANUAL_RESIZE					= 32;
		public static final int MSG_RESULT_PAGE_LAYOUT_ACTIVITY				= 33;
		public static final int MSG_RESULT_SHEET_MANAGE_ACTIVITY			= 34;
		public static final int MSG_RESULT_CONDITIONAL_FORMAT_ACTIVITY		= 35;
		public static final int MSG_RESULT_INSERT_SYMBOL_ACTIVITY			= 36;
		public static final int MSG_RESULT_VIDEO_ACTIVITY					= 37;
		public static final int MSG_RESULT_RECORDING_ACTIVITY				= 38;
		public static final int MSG_RESULT_HEADERFOOTER_ACTIVITY			= 39;
		public static final int MSG_RESULT_FULLSCREEN_VIDEO_ACTIVITY		= 40;
		public static final int MSG_RESULT_SLIDE_TRANSITION_ACTIVITY		= 41;
		public static final int MSG_RESULT_SLIDE_ANIMATION_ACTIVITY			= 42;
		public static final int MSG_RESULT_SLIDE_ANIMATION_ADD_ACTIVITY		= 43;
		public static final int MSG_RESULT_SLIDE_ANIMATION_EFFECT_ACTIVITY	= 44;		
		public static final int MSG_RESULT_SLIDE_PREVIEW_ACTIVITY			= 45;
		public static final int MSG_RESULT_SHEET_CELLFORMAT_ACTIVITY		= 46;
		/**
		 * Values 47 to 49 are unassigned. This code and MSG_RESULT_UPLOAD_WEBSTORAGE both equal
		 * 50, so, as with the shared 26 above, the value alone cannot tell which of the two
		 * produced the result.
		 */
		public static final int MSG_RESULT_FILE_FOLDER_SELECT				= 50;		
		public static final int MSG_RESULT_UPLOAD_WEBSTORAGE				= 50;


		// Collaboration 방을 생성 명려웅ㄹ 위해
		public static final int MSG_RESULT_CREATE_ROOM_ACTIVITY				= 60;
		// Gallery 에서 문서를 수정하고 수정된 문서로 변경 하기 위한 MESSAGE
		public static final int MSG_RESULT_CHANGE_DOCUMENT					= 61;

		/**
		 * 62 is left unassigned after the codes 60 and 61 above. From here the codes run without
		 * gaps from 63 to 72, the highest value in this interface.
		 */
		public static final int MSG_RESULT_GALLERY_ENABLE_ACTIVITY					= 63;
		public static final int MSG_RESULT_TRACE_SETTING_ACTIVITY					= 64;
		public static final int MSG_RESULT_INSERT_ONLINEVIDEO_ACTIVITY				= 65;
		public static final int MSG_RESULT_SLIDESHOW_PAGE_ACTIVITY					= 66;
		public static final int MSG_RESULT_PAGE_BACKGROUND_ACTIVITY					= 67;
		public static final int MSG_RESULT_PAGE_BACKGROUND_USER_ACTIVITY			= 68;
		public static final int MSG_RESULT_PAGE_BACKGROUND_OUTLINE_OPTION_ACTIVITY = 69;
		public static final int MSG_RESULT_PAGELAYOUT_COLUMN_ACTIVITY					= 70;
		public static final int MSG_RESULT_PDF_PRESENTATION_ACTIVITY				= 71;
		public static final int MSG_RESULT_PDF_ANNOTLIST_ACTIVITY					= 72;

	}
	
	/*
	 * Event Type For CallBack
	 */	
	public interface PopupDialogEventType{
		/**
		 * Zero means no popup, and it is also the value Java gives an int field that is never
		 * assigned, so an unset popup type reads as POPUP_NONE.
		 */
		public static final int POPUP_NONE						= 0;
		public static final int POPUP_NUMBER_NUMBERS			= 1;
		public static final int POPUP_NUMBER_CURRENCY			= 2;
		public static final int POPUP_NUMBER_PERCENT			= 3;
		public static final int POPUP_NUMBER_SCIENTIFIC			= 4;
		public static final int POPUP_ROW_HEIGHT				= 5;
		public static final int POPUP_COLUMN_WIDTH				= 6;
		public static final int POPUP_FONT_SIZE					= 7;
		public static final int POPUP_OTHERS_FONT_SIZE			= 8;
		/**
		 * Values 9 to 11 are unassigned, and the list-choice popups then run contiguously from 12
		 * to 23.
		 */
		public static final int POPUP_ZOOM_LIST					= 12;
		public static final int POPUP_NUMBERS_LIST				= 13;
		public static final int POPUP_INSERT_CELL_LIST			= 14;
		public static final int POPUP_DATE_LIST					= 15;
		public static final int POPUP_TIME_LIST					= 16;
		public static final int POPUP_FRACTION_LIST				= 17;
		public static final int POPUP_CLEAR_LIST				= 18;		
		public static final int POPUP_DELETE_CELL_LIST			= 19;
		public static final int POPUP_DECIMAL_LIST				= 20;
		public static final int POPUP_SORT_TYPE_LIST_3			= 21;
		public static final int POPUP_SORT_DIRECTION_LIST		= 22;
		public static final int POPUP_CHART_LEGEND				= 23;
		/**
		 * From here the values are sparse: 24, 27, 32, 35, 36, 40, 41, 51, 55, 56 and 62 to 69 are
		 * unassigned in this interface. No popup value is used twice, so each value maps to
		 * exactly one name in this group.
		 */
		public static final int POPUP_2003_SAVE_CONFIRM			= 25;
		public static final int POPUP_DIALOG_PRINT_PROGRESS		= 26;
		public static final int POPUP_DIALOG_PRINT_NOTICE		= 28;
		public static final int POPUP_TTS_SELECT_LANGUAGE		= 29;
		public static final int POPUP_PRINT_RANGE				= 30;
		public static final int POPUP_LOSE_COLUMN_INFO			= 31;
		public static final int POPUP_INSERT_IMAGE				= 33;
		public static final int POPUP_SHEET_RENAME				= 34;
		public static final int POPUP_SLIDE_SHOW_DRAW_CONFORM	= 37;
		public static final int POPUP_SLIDE_SHOW_SAVE_CONFORM	= 38;
		public static final int POPUP_SLIDE_SHOW_SETTINGS		= 39;
		public static final int POPUP_NFC_PARTITIAL_SAVED		= 42;
		public static final int POPUP_NFC_NOT_SAVED				= 43;
		public static final int POPUP_PAGE_LAYOUT_PROGRESS		= 44;
		public static final int POPUP_DIALOG_SEARCH				= 45;
		public static final int POPUP_DOWNLOAD_PROGRESS			= 46;
		public static final int POPUP_WORD_VIEWMODE				= 47;
		public static final int POPUP_SLIDE_VIEWMODE			= 48;
		public static final int POPUP_LAYOUT					= 49;
		public static final int POPUP_TABLE_INSERT_CELL			= 50;
		public static final int POPUP_SEND_EMAIL				= 52;
		public static final int POPUP_MORE_SEARCH_MENU			= 53;
		public static final int POPUP_MORE_REPACE_IMAGE			= 54;
		public static final int POPUP_DIALOG_SEND_EMAIL_NOTICE  = 57;
		public static final int POPUP_SELECT_TABLE_CELL 		= 58;
		public static final int POPUP_INSERT_TABLE_CELL 		= 59;
		public static final int POPUP_SHARE 					= 60;
		public static final int POPUP_PDF_BOOKMARK_RENAME 		= 61;
		public static final int POPUP_WORD_PAGEBREAK			= 70;
	}

	/*
	 * Action bar menu events
	 */
	public interface EV_ACTIONBAR_EVENT{
		/**
		 * 0 is the default event and equals the value of an unassigned int field, so an action
		 * code that is never set compares equal to this default.
		 */
		public static final int eEV_ACTIONBAR_DEFAULT_EVENT						= 0;
		public static final int eEV_ACTIONBAR_SAVE_EVENT						= 1;
		public static final int eEV_ACTIONBAR_EXPORT_EVENT						= 2;
		public static final int eEV_ACTIONBAR_SAVEAS_EVENT						= 3;
		public static final int eEV_ACTIONBAR_FIND_REPLACE_EVENT				= 4;
		public static final int eEV_ACTIONBAR_REPLACE_EVENT						= 5;
		public static final int eEV_ACTIONBAR_FULL_WIDTH_EVENT					= 6;
		public static final int eEV_ACTIONBAR_TTS_EVENT							= 7;
		public static final int eEV_ACTIONBAR_MEMO_EVENT						= 8;
		public static final int eEV_ACTIONBAR_PAGE_LAYOUT_EVENT					= 9;
		/**
		 * Written in hexadecimal, every code in this interface uses only the digits 0 to 9, so the
		 * decimal values jump wherever a hex digit would reach A. For example, 9 (0x09) is
		 * followed by 16 (0x10), and 153 (0x99) is followed by 256 (0x100). Values such as 10 to
		 * 15 or 154 to 255 are therefore unassigned, and no value appears twice.
		 */
		public static final int eEV_ACTIONBAR_HYPERLINK_EVENT					= 16;
		public static final int eEV_ACTIONBAR_SHAPE_EVENT						= 17;
		public static final int eEV_ACTIONBAR_TABLE_EVENT						= 18;
		public static final int eEV_ACTIONBAR_CHART_EVENT						= 19;
		public static final int eEV_ACTIONBAR_COLUMNS_EVENT						= 20;
		public static final int eEV_ACTIONBAR_ROW_EVENT							= 21;
		public static final int eEV_ACTIONBAR_CELL_EVENT						= 22;
		public static final int eEV_ACTIONBAR_GALLERY_EVENT						= 23;
		public static final int eEV_ACTIONBAR_CAMERA_EVENT						= 24;
		public static final int eEV_ACTIONBAR_TEXTBOX_EVENT						= 25;
		public static final int eEV_ACTIONBAR_ADD_SHEET_EVENT					= 32;
		public static final int eEV_ACTIONBAR_MANAGE_SHEET_EVENT				= 33;
		public static final int eEV_ACTIONBAR_PROTECT_SHEET_EVENT				= 34;
		public static final int eEV_ACTIONBAR_FREEZE_FRAME_EVENT				= 35;
		public static final int eEV_ACTIONBAR_RECALCULATION_EVENT				= 36;
		public static final int eEV_ACTIONBAR_SORT_EVENT						= 37;
		public static final int eEV_ACTIONBAR_FILTER_EVENT						= 38;
		public static final int eEV_ACTIONBAR_ERASE_FILTER_EVENT				= 39;
		public static final int eEV_ACTIONBAR_SLIDESHOW_EVENT					= 40;
		public static final int eEV_ACTIONBAR_MANAGE_SLIDE_EVENT				= 41;
		/**
		 * 48 (0x30) starts the next run. 51 is unassigned inside this run, as are 71 and 150
		 * inside later runs.
		 */
		public static final int eEV_ACTIONBAR_SINGLE_SLIDE_VIEW_OFF_EVENT		= 48;
		public static final int eEV_ACTIONBAR_SINGLE_SLIDE_NOTE_EVENT			= 49;
		public static final int eEV_ACTIONBAR_FREEDRAW_EVENT					= 50;
		public static final int eEV_ACTIONBAR_COLOR_PINCKER_EVENT				= 52;
		public static final int eEV_ACTIONBAR_BOOKMARK_EVENT					= 53;
		public static final int eEV_ACTIONBAR_ANNOTATION_EVENT					= 54;
		public static final int eEV_ACTIONBAR_NUMBERS_LIST_EVENT				= 55;
		public static final int eEV_ACTIONBAR_NUMBERS_LIST_CURRENCY_EVENT		= 56;
		public static final int eEV_ACTIONBAR_REFLOW_EVENT						= 57;
		public static final int eEV_ACTIONBAR_SPLIT_EVENT						= 64;
		public static final int eEV_ACTIONBAR_RESIZE_IMAGE_EVENT				= 65;
		public static final int eEV_ACTIONBAR_TTS_STOP_EVENT					= 66;
		public static final int eEV_ACTIONBAR_SHEET_CF_ONE_INPUT_EVENT			= 67;
		public static final int eEV_ACTIONBAR_ROTATE_IMAGE_EVENT				= 68;
		public static final int eEV_ACTIONBAR_MASK_EVENT						= 69;
		public static final int eEV_ACTIONBAR_MASK_END_EVENT					= 70;
		public static final int eEV_ACTIONBAR_NUMBERS_LIST_DATE_EVENT			= 72;
		public static final int eEV_ACTIONBAR_SHAPE_DRWAING_EVENT				= 73;
		public static final int eEV_ACTIONBAR_SHAPE_DRWAING_END_EVENT			= 80;
		public static final int eEV_ACTIONBAR_PRINT_EVENT						= 81;
		public static final int eEV_ACTIONBAR_MULTI_SELECTION_EVENT				= 82;
		public static final int eEV_ACTIONBAR_MULTI_SELECTION_END_EVENT			= 83;
		public static final int eEV_ACTIONBAR_FREEDRAW_END_EVENT				= 84;
		public static final int eEV_ACTIONBAR_INSERT_SLIDE_EVENT				= 85;
		public static final int eEV_ACTIONBAR_ANNOTATION_LIST_TITLE_EVENT		= 86;
		public static final int eEV_ACTIONBAR_ABOUT_EVENT						= 87;
		public static final int eEV_ACTIONBAR_SYMBOL_EVENT						= 96;
		public static final int eEV_ACTIONBAR_FOOTNOTE_EVENT					= 97;
		public static final int eEV_ACTIONBAR_RULER_EVENT						= 98;
		public static final int eEV_ACTIONBAR_HELP_EVENT						= 99;
		public static final int eEV_ACTIONBAR_TABLEOFCONTENT_LIST_EVENT			= 100;
		/**
		 * The four conditional-format codes take 101 to 104 (0x65 to 0x68), which continues the
		 * run that SYMBOL begins at 96 (0x60).
		 */
		public static final int eEV_ACTIONBAR_CF								= 101;
		public static final int eEV_ACTIONBAR_CF_RULE_MANAGE					= 102;
		public static final int eEV_ACTIONBAR_CF_SCOPE_CHANGE					= 103;
		public static final int eEV_ACTIONBAR_CF_TEXT_DATE_DUPLICATE			= 104;
		public static final int eEV_ACTIONBAR_ANNOTATION_LIST_EVENT				= 112;
		public static final int eEV_ACTIONBAR_PRINTACCOUNT_EVENT				= 113;
		public static final int eEV_ACTIONBAR_TABLE_DRAW_EVENT					= 114;
		public static final int eEV_ACTIONBAR_TABLE_DRAW_END_EVENT				= 115;
		public static final int eEV_ACTIONBAR_TABLE_EREASE_EVENT				= 116;
		public static final int eEV_ACTIONBAR_PAGE_ANIMATION_EVENT				= 117;
		public static final int eEV_ACTIONBAR_RECORDING_EVENT					= 118;
		public static final int eEV_ACTIONBAR_TEXTBOX_HORI_EVENT				= 119;
		public static final int eEV_ACTIONBAR_TEXTBOX_VERTI_EVENT				= 120;
		public static final int eEV_ACTIONBAR_VIEWMODE_EVENT					= 121;
		public static final int eEV_ACTIONBAR_RULER_END_EVENT					= 128;
		public static final int eEV_ACTIONBAR_LASSO_EVENT						= 129;
		public static final int eEV_ACTIONBAR_BROADCAST_EVENT					= 130;
		public static final int eEV_ACTIONBAR_DOUBLELAYOUT_EVENT				= 131;
		public static final int eEV_ACTIONBAR_PENDRAW_EVENT						= 132;
		public static final int eEV_ACTIONBAR_LAYOUT_EVENT						= 133;
		public static final int eEV_ACTIONBAR_PDF_HIGHLIGHT_EVENT				= 134;
		public static final int eEV_ACTIONBAR_PDF_UNDERLINE_EVENT				= 135;
		public static final int eEV_ACTIONBAR_PDF_STRIKEOUT_EVENT				= 136;
		public static final int eEV_ACTIONBAR_PDF_RANTANGLE_EVENT				= 137;
		public static final int eEV_ACTIONBAR_PDF_OVAL_EVENT					= 144;
		public static final int eEV_ACTIONBAR_PDF_ARROW_EVENT					= 145;
		public static final int eEV_ACTIONBAR_PDF_LINE_EVENT					= 146;
		public static final int eEV_ACTIONBAR_MULTISELECT_GROUP_EVENT			= 147;
		public static final int eEV_ACTIONBAR_ADD_PRINT_ACCOUNT_EVENT			= 148;
		public static final int eEV_ACTIONBAR_PAGE_NUMBER_EVENT					= 149;
		public static final int eEV_ACTIONBAR_SLIDE_TRANSITION_END_EVENT		= 151;
		public static final int eEV_ACTIONBAR_SINGLE_LAYOUT_EVENT				= 152;
		public static final int eEV_ACTIONBAR_CONTINUOUS_LAYOUT_EVENT			= 153;
		/**
		 * Values jump here from 153 (0x99) to 256 (0x100). 256 to 263 run without gaps, and 264 to
		 * 274 are unassigned before the free-draw tool codes begin at 275 (0x113).
		 */
		public static final int eEV_ACTIONBAR_SLIDE_ANIMATION_EVENT				= 256;
		public static final int eEV_ACTIONBAR_SLIDE_ANIMATION_ADD_EVENT			= 257;
		public static final int eEV_ACTIONBAR_SLIDE_ANIMATION_EFFECT_EVENT		= 258;
		public static final int eEV_ACTIONBAR_SPELL_CHECK_EVENT					= 259;
		public static final int eEV_ACTIONBAR_EDIT_PRINT_ACCOUNT_EVENT			= 260;
		public static final int eEV_ACTIONBAR_CHART_DATA_RANGE_EVENT			= 261;
		public static final int eEV_ACTIONBAR_CHART_DATA_RANGE_END_EVENT		= 262;
		public static final int eEV_ACTIONBAR_ALIGNMENT_EVENT					= 263;
		public static final int eEV_ACTIONBAR_FREEDRAW_STICKYNOTE_EVENT			= 275;
		public static final int eEV_ACTIONBAR_FREEDRAW_TEXT_EVENT				= 276;
		public static final int eEV_ACTIONBAR_FREEDRAW_SHAPE_EVENT				= 277;
		public static final int eEV_ACTIONBAR_FREEDRAW_FREELINE_EVENT			= 278;
		public static final int eEV_ACTIONBAR_FREEDRAW_LASSO_EVENT				= 279;
		public static final int eEV_ACTIONBAR_FREEDRAW_PANNING_EVENT			= 280;
		public static final int eEV_ACTIONBAR_CHANGE_VIEWMODE_EVENT				= 281;
		public static final int eEV_ACTIONBAR_HEADERFOOTER_DIFF_FIRST_PAGE		= 288;
		public static final int eEV_ACTIONBAR_HEADERFOOTER_DIFF_ODD_EVEN_PAGES	= 289;
		public static final int eEV_ACTIONBAR_HEADERFOOTER_LINK_TO_PREV_HEADER	= 290;
		public static final int eEV_ACTIONBAR_HEADERFOOTER_LINK_TO_PREV_FOOTER	= 291;
		public static final int eEV_ACTIONBAR_ENDPENDRAW_EVENT					= 292;
		public static final int eEV_ACTIONBAR_MOVE_TO_CELL						= 293;
		public static final int eEV_ACTIONBAR_COLUMN_DEFAULT_WIDTH				= 294;
		public static final int eEV_ACTIONBAR_ONLINEVIDEO_EVENT					= 295;
		public static final int eEV_ACTIONBAR_ALLOCATEPAGE_EVENT				= 296;
		public static final int eEV_ACTIONBAR_PAGE_MOVE_EVENT					= 297;
		public static final int eEV_ACTIONBAR_PDF_PRESENTATION_EVENT			= 304;
		public static final int eEV_ACTIONBAR_TRACE_START_EVENT					= 320;
		public static final int eEV_ACTIONBAR_TRACE_END_EVENT					= 321;
		public static final int eEV_ACTIONBAR_TRACE_SETTING_EVENT				= 322;
		public static final int eEV_ACTIONBAR_PDF_TEXTBOX_EVENT					= 323;
		public static final int eEV_ACTIONBAR_SLIDE_MOVE_EVENT					= 324;
		public static final int eEV_ACTIONBAR_HYPERLINK_BOOKMARK_SELECT_EVENT	= 325;
		public static final int eEV_ACTIONBAR_SHARE_EVENT						= 326;
		public static final int eEV_ACTIONBAR_SLIDE_HYPERLINK_BOOKMARK_SELECT_EVENT	= 327;
		public static final int eEV_ACTIONBAR_SHEET_RESIZE_TABLE				= 328;
		public static final int eEV_ACTIONBAR_PAGE_BACKGROUND_EVENT				= 329;
		public static final int eEV_ACTIONBAR_PAGE_BACKGROUND_USER_WATERMARK_EVENT	= 336;
		public static final int eEV_ACTIONBAR_INK_DISPLAY_EVENT					= 337;
		public static final int eEV_ACTIONBAR_SLIDE_MASTER						= 338;
		public static final int eEV_ACTIONBAR_PDF_PRESENTATION_FIRTST_PAGE_EVENT	= 339;
		public static final int eEV_ACTIONBAR_PDF_PRESENTATION_CURRENT_PAGE_EVENT	= 340;
		public static final int eEV_ACTIONBAR_PDF_PRESENTATION_START_ALLOCATE_PAGE_EVENT	= 341;
		public static final int eEV_ACTIONBAR_PAGE_COLUMN_EVENT					= 342;
		public static final int eEV_ACTIONBAR_MORE_TTS_EVENT					= 343;
		public static final int eEV_ACTIONBAR_SLIDE_PRESENTATION_START_ALLOCATE_PAGE_EVENT	= 344;
		public static final int eEV_ACTIONBAR_PAGE_BREAK_EVENT					= 352;
		/**
		 * The custom menu bounds are 1280 (0x500) and 1296 (0x510), which differ by 16, and no
		 * other named code falls between them. Whether MAX itself is a usable slot is decided by
		 * the code that reads these bounds.
		 */
		public static final int eEV_ACTIONBAR_USER_CUSTOM_MENU_0				= 1280;
		public static final int eEV_ACTIONBAR_USER_CUSTOM_MENU_MAX				= 1296;
		/**
		 * The option menu bounds, 4096 (0x1000) and 4128 (0x1020), differ by 32 and contain no
		 * other named code. Both spans lie between the fixed commands, which end at 352 and resume
		 * at 8228.
		 */
		public static final int eEV_ACTIONBAR_USER_OPTION_MENU_0				= 4096;
		public static final int eEV_ACTIONBAR_USER_OPTION_MENU_MAX				= 4128;
		/**
		 * The highest codes, 8228 to 8231, lie above both span bounds. A check such as value >=
		 * eEV_ACTIONBAR_USER_OPTION_MENU_0 therefore also matches these four unless it tests the
		 * MAX bound as well.
		 */
		public static final int eEV_ACTIONBAR_INSERT_OBJECT_EVENT				= 8228;
		public static final int eEV_ACTIONBAR_PDF_BOOKMARK_DELETE_EVENT			= 8229;
		public static final int eEV_ACTIONBAR_PDF_BOOKMARK_CHECK_EVENT			= 8230;
		public static final int eEV_ACTIONBAR_FREEDRAW_FREELINE_SETTING_EVENT	= 8231;
	}

	/**
	 * Codes run from 0 to 18 and from 22 to 35, with 19 to 21 unassigned and no value repeated, so
	 * each value names exactly one wheel control in this group. A new control can take 19 to 21,
	 * or 36 and above, without clashing here.
	 */
	public interface EV_WHEEL_BUTTON_TYPE{
		
		public static final int eEV_TABLE_COL							= 0;
		public static final int eEV_TABLE_ROW							= 1;
		public static final int eEV_CUSTOM_TOP							= 2;
		public static final int eEV_CUSTOM_BOTTOM						= 3;
		public static final int eEV_CUSTOM_LEFT							= 4;
		public static final int eEV_CUSTOM_RIGHT						= 5;
		public static final int eEV_SHEET_NUMBER_DECIMAL_PLACES			= 6;
		public static final int eEV_PANEL_FONT_SIZE						= 7;
		public static final int eEV_WHEEL_LINE_SPACING					= 8;
		public static final int eEV_WHEEL_PARA_BEFORE					= 9;
		public static final int eEV_WHEEL_PARA_AFTER					= 10;
		public static final int eEV_WHEEL_PARA_LEFT						= 11;
		public static final int eEV_WHEEL_PARA_RIGHT					= 12;
		public static final int eEV_WHEEL_PARA_FIRST_LINE				= 13;
		public static final int eEV_WHEEL_IMAGE_BRIGHT					= 14;
		public static final int eEV_WHEEL_IMAGE_CONTRAST				= 15;
		public static final int eEV_WHEEL_REFLECT_TRANS					= 16;
		public static final int eEV_WHEEL_REFLECT_SIZE					= 17;
		public static final int eEV_WHEEL_NEON_SIZE						= 18;
		
		/**
		 * The seven line-width controls take 22 to 28 contiguously, so a range test from
		 * eEV_WHEEL_LINE_LINE_WIDTH to eEV_WHEEL_IMAGE_LINE_WIDTH covers all of them and nothing
		 * else in this group.
		 */
		public static final int eEV_WHEEL_LINE_LINE_WIDTH				= 22;
		public static final int eEV_WHEEL_SHAPE_LINE_WIDTH				= 23;
		public static final int eEV_WHEEL_VIDEO_LINE_WIDTH				= 24;
		public static final int eEV_WHEEL_CELL_LINE_WIDTH				= 25;
		public static final int eEV_WHEEL_SHEET_CELL_LINE_WIDTH			= 26;
		public static final int eEV_WHEEL_TABLE_LINE_WIDTH				= 27;
		public static final int eEV_WHEEL_IMAGE_LINE_WIDTH				= 28;
		
		public static final int eEV_WHEEL_PRINT_COPY_COUNT				= 29;
		
		public static final int eEV_WHEEL_MARKER_THICKNESS 				= 30;
		public static final int eEV_WHEEL_SHAPE_OPACITY 				= 31;
		public static final int eEV_WHEEL_3DFORMAT_DEPTH				= 32;
		public static final int eEV_WHEEL_CUSTOM_COLUMN_WIDTH			= 33;
		public static final int eEV_WHEEL_CUSTOM_COLUMN_SPACE			= 34;
		
		public static final int eEV_WHEEL_LIST_START_NUMBER				= 35;
	}
	
	/**
	 * There are three button kinds. 0 means no button, which is also the default value of an
	 * unassigned int field.
	 */
	public interface EV_ACTIONBAR_TYPE{
		public static final int eEV_ACTIONBAR_BUTTON_NONE	= 0;
		public static final int eEV_ACTIONBAR_BUTTON_TEXT	= 1;
		public static final int eEV_ACTIONBAR_BUTTON_BUTTON	= 2;
	}
	
	/**
	 * -1 marks an unknown style and 0 marks none. Document styles use 1 to 24 and slide styles use
	 * 31 to 40, so 25 to 30 belong to neither family. A positive value of 31 or more is a slide
	 * style, and a value from 1 to 24 is a document style.
	 */
	public interface EV_LINE_TYPE{
		public static final int BR_LINETYPE_UI_UNKNOWN = -1;
		public static final int BR_LINETYPE_UI_NONE = 0;
		/**
		 * Each document style's value equals its ordinal in the name: DOC1 is 1 and DOC24 is 24.
		 */
		public static final int BR_LINETYPE_UI_DOC1_SIMPLE_SOLID = 1;
		public static final int BR_LINETYPE_UI_DOC2_SIMPLE_SQDT = 2;
		public static final int BR_LINETYPE_UI_DOC3_SIMPLE_LOSQDT = 3;
		public static final int BR_LINETYPE_UI_DOC4_SIMPLE_DS = 4;
		public static final int BR_LINETYPE_UI_DOC5_SIMPLE_DSDT = 5;
		public static final int BR_LINETYPE_UI_DOC6_SIMPLE_DSDTDT = 6;
		public static final int BR_LINETYPE_UI_DOC7_DBL_SOLID = 7;			// double_lines_same_width_solid
		public static final int BR_LINETYPE_UI_DOC8_TPL_EQ_SOLID = 8;		// triple_lines_same_width_solid
		public static final int BR_LINETYPE_UI_DOC9_TKTN_SM_GP_SOLID = 9;	// thick-thin_small_gap_solid
		public static final int BR_LINETYPE_UI_DOC10_TNTK_SM_GP_SOLID = 10;	// thin-thick_small_gap_solid
		public static final int BR_LINETYPE_UI_DOC11_TPL_SM_GP_SOLID = 11;	// thin-thick-thin_small_gap_solid
		public static final int BR_LINETYPE_UI_DOC12_TKTN_SOLID = 12;		// thick-thin_medium_gap_solid
		public static final int BR_LINETYPE_UI_DOC13_TNTK_SOLID = 13;		// thin-thick_medium_gap_solid
		public static final int BR_LINETYPE_UI_DOC14_TPL_SOLID = 14;		// thin-thick-thin_medium_gap_solid
		public static final int BR_LINETYPE_UI_DOC15_TKTN_LA_GP_SOLID = 15;	// thick-thin_large_gap_solid
		public static final int BR_LINETYPE_UI_DOC16_TNTK_LA_GP_SOLID = 16;	// thin-thick_large_gap_solid
		public static final int BR_LINETYPE_UI_DOC17_TPL_LA_GP_SOLID = 17;	// thin-thick-thin_large_gap_solid		
		public static final int BR_LINETYPE_UI_DOC18_WAVE_ONE_SOLID = 18;	// wave_single_solid
		public static final int BR_LINETYPE_UI_DOC19_WAVE_DBL_SOILD = 19;	// wave_double_solid
		public static final int BR_LINETYPE_UI_DOC20_DIAGONAL_SOLID = 20; 	// diagonal_solid
		public static final int BR_LINETYPE_UI_DOC21_3D_EMBOSS_SOLID = 21;	// 3d_emboss_solid
		public static final int BR_LINETYPE_UI_DOC22_3D_ENGRAVE_SOLID = 22;	// 3d_engrave_solid
		public static final int BR_LINETYPE_UI_DOC23_OUTSET_SOLID = 23;		// outset_solid
		public static final int BR_LINETYPE_UI_DOC24_INSET_SOLID = 24;		// inset_solid
		/**
		 * Each slide style's value is 30 plus its ordinal in the name, so SLIDES1 is 31 and
		 * SLIDES10 is 40.
		 */
		public static final int BR_LINETYPE_UI_SLIDES1_SIMPLE_SOLID = 31;
		/**
		 * The dotted styles are ordered differently from the document list: SQDT is DOC2 (2) but
		 * SLIDES3 (33), and LOSQDT is DOC3 (3) but SLIDES2 (32). Adding 30 to a document code
		 * therefore does not give the slide code for the same pattern; 2 + 30 lands on LOSQDT, not
		 * SQDT.
		 */
		public static final int BR_LINETYPE_UI_SLIDES2_SIMPLE_LOSQDT = 32;
		public static final int BR_LINETYPE_UI_SLIDES3_SIMPLE_SQDT = 33;
		public static final int BR_LINETYPE_UI_SLIDES4_SIMPLE_SMDSDT = 34;
		public static final int BR_LINETYPE_UI_SLIDES5_SIMPLE_SMDSDTDT = 35;
		public static final int BR_LINETYPE_UI_SLIDES6_SIMPLE_LAGPDOT = 36;
		public static final int BR_LINETYPE_UI_SLIDES7_SIMPLE_DS = 37;
		public static final int BR_LINETYPE_UI_SLIDES8_SIMPLE_LODS = 38;
		public static final int BR_LINETYPE_UI_SLIDES9_SIMPLE_DSDT = 39;
		public static final int BR_LINETYPE_UI_SLIDES10_SIMPLE_LODSDT = 40;
	}
	
	/**
	 * These border codes form a separate numbering from EV_LINE_TYPE, written in hexadecimal, and
	 * no value repeats within this group.
	 */
	public interface BORDER_LINE_STYLE
	{
		/**
		 * Single is the only style below 0x0003. The values 0x0002, 0x0004 and 0x0005 are
		 * unassigned, and from 0x0006 the codes run without gaps up to 0x001b (27).
		 */
		public static final int BORDER_LINE_STYLE_SINGLE                  = 0x0001;/*단순한 실선*/
		public static final int BORDER_LINE_STYLE_DOUBLE                  = 0x0003;/*일정한 굵기의 이중세선 */
		public static final int BORDER_LINE_STYLE_DOTTEDLINE              = 0x0006;/*점선*/
		public static final int BORDER_LINE_STYLE_DASHED_LARGE_GAP        = 0x0007;/*파선(굵은)*/
		public static final int BORDER_LINE_STYLE_DASHED_DOT              = 0x0008;/*1점 쇄선*/
		public static final int BORDER_LINE_STYLE_DASHED_DOT_DOT          = 0x0009;/*2점 쇄선*/
		/**
		 * Triple solid is 0x000a (10) here but 8 in EV_LINE_TYPE, and double is 0x0003 here
		 * against 7 there. A value from one set therefore cannot stand for the same style in the
		 * other without an explicit mapping.
		 */
		public static final int BORDER_LINE_STYLE_TRIPLE_SOLID_LINES      = 0x000a;/*삼중 실선*/
		public static final int BORDER_LINE_STYLE_THICK_THIN_SMALL_GAP    = 0x000b;/*굵은 선 가는 선 이중선(frame간격 가)*/
		public static final int BORDER_LINE_STYLE_THIN_THICK_SMALL_GAP    = 0x000c;/*가는 선 굵은선 이중선(frame간격 가)*/
		public static final int BORDER_LINE_STYLE_THIN_THICK_THIN_SMALL_GAP= 0x000d;/*가는 선 굵은선 가는 선 삼중선(frame간격 가)*/
		public static final int BORDER_LINE_STYLE_THICK_THIN_MEDIUM_GAP   = 0x000e;/*굵은 선 가는 선 이중선(frame간격 중) */
		public static final int BORDER_LINE_STYLE_THIN_THICK_MEDIUM_GAP   = 0x000f;/*가는 선 굵은선 이중선(frame간격 중)*/
		public static final int BORDER_LINE_STYLE_THIN_THICK_THIN_MEDIUM_GAP= 0x0010;/*가는 선 굵은선 가는 선 삼중선(frame간격 중)*/
		public static final int BORDER_LINE_STYLE_THICK_THIN_LARGE_GAP    = 0x0011;/*굵은 선 가는 선 이중선(frame간격 대)*/
		public static final int BORDER_LINE_STYLE_THIN_THICK_LARGE_GAP    = 0x0012;/*가는 선 굵은선 이중선(frame간격 대)*/
		public static final int BORDER_LINE_STYLE_THIN_THICK_THIN_LARGE_GAP= 0x0013;/*가는 선 굵은선 가는 선 삼중선(frame간격 대)*/
		public static final int BORDER_LINE_STYLE_WAVE                    = 0x0014;/*물결 모양의 선*/
		public static final int BORDER_LINE_STYLE_WAVY_DOUBLE             = 0x0015;/*물결모양의 겹줄*/
		public static final int BORDER_LINE_STYLE_DASHED_SMALL_GAP        = 0x0016;/*파선(채운)*/
		public static final int BORDER_LINE_STYLE_DASH_DOT_STORKED        = 0x0017;/*파선 + 1점 쇄선*/
		public static final int BORDER_LINE_STYLE_EMBOSS3D                = 0x0018;/*Emboss 3D*/
		public static final int BORDER_LINE_STYLE_ENGRAVE3D               = 0x0019;/*Engrave 3D*/
		public static final int BORDER_LINE_STYLE_MINUS                   = 0x001a;/*굵기를 가진 3중 실선*/
		public static final int BORDER_LINE_STYLE_INSET                   = 0x001b;/*Frame 스타일*/
	}	
	
	// 문서내 Etc popup 메뉴.
	public interface EV_ETC_TYPE{
		/**
		 * The six entries take 0 to 5, written in hexadecimal. With no separate none value, 0 is
		 * eEV_NEWPAGE, so an unset int field holding one of these types reads as the new-page
		 * entry.
		 */
		public static final int eEV_NEWPAGE = 0x0000;		//	PAGE RANGE
		public static final int eEV_HEADERFOOTER = 0x0001;	
		public static final int eEV_HYPERLINK = 0x0002;
		public static final int eEV_BOOKMARK = 0x0003;
		public static final int eEV_FOOTNOTE = 0x0004;
		public static final int eEV_ENDNOTE = 0x0005;
	}
}
