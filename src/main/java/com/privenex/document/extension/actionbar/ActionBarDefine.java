/*
 * Shared action bar vocabulary: enums naming bar variants, commands and menu items, plus listener
 * and bar interfaces. Nothing here holds state or logic. Implementations of PhActionBarable
 * receive ActionBarCmd values through onCommand, and the listener interfaces let other code be
 * told of bar-type, toolbar and mode changes.
 */
package com.privenex.document.extension.actionbar;

public class ActionBarDefine {
	
	/**
	 * Kinds of action bar. The enum carries no data, so each constant is only a distinct
	 * identifier.
	 */
	public enum ActionBarType {	
		FILE_INFO, PASSWORD, COLOR_PICKER, SHEET_RESIZE_TABLE, INSERT_TABLE, TTS, MORE_TTS, SAVE, SAVE_AS, RESIZE_IMAGE, ROTATE_OBJ, SPLIT_CELL, PAGE_LAYOUT, SHEET_SORT,
		CONDITIONAL_FORMAT_ACTIONBAR, PAGE_COLUMN, PAGE_USER_WATERMARK, PAGE_BACKGROUND, ALLOCATE_PAGE, INSERT_ONLINE_VIDEO, TRACE_SETTINGS, SLIDE_ANIMATION_EFFECT, SLIDE_ANIMATION_ADD,
		SLIDE_ANIMATION_EDIT, SLIDE_ANIMATION_LIST, COMMON_BOOKMARK_SELECT_LIST, CF_TEXT_DATE_DUPLICATE, SLIDE_BOOKMARK_SELECT_LIST, SHEET_NUMBER_LIST, SHEET_NUMBER_LIST_CURRENCY,
		SHEET_NUMBER_LIST_DATE, SHEET_CF_ONE_INPUT, EXPORT, CF_MANAGE_RULE, CF_SCOPE_CHANGE, SLIDE_TRANSITION, PRINT, PDF_ANNOT_LIST, INSERT_HYPERLINK,
		CHART_LIST, PAGE_BACKGROUND_OUTLINE_OPTION, HEADER_FOOTER, BOOKMARK, SLIDE_LAYOUT, SHEET_INSERT_FUNCTION, SHEET_CHART_DATA_RANGE
	}
	
	/**
	 * Commands handed to PhActionBarable.onCommand. Any extra arguments a command needs travel in
	 * that method's varargs, so caller and implementation must agree on their types; nothing here
	 * checks them.
	 */
	public static enum ActionBarCmd {
		SET_BROADCAST_MODE,
		SET_LEFT_MENU,
		SET_RIGHT_MENU,
		SET_BTN_ENABLE,
		SET_BTN_DISABLE,
		SET_BTN_SELECTED,
		SET_BTN_UNSELECTED,	
		SET_BTN_FOCUSABLE,
		SET_BTN_UNFOCUSABLE,
		SET_DONE_BTN_GONE,
		CHANGE_ACTIONBAR,
		CHANGE_MODE,
		CHANGE_SCREEN_FIRST,
		CHANGE_SCREEN,
		UPDATE_ACTIONBAR,
		UPDATE_ACTIONBAR_TITLE,
		UPDATE_ACTIONBAR_NAME,
		UPDATE_ACTIONBAR_EDITREDOUNDOSTATE,
		UPDATE_ACTIONBAR_BTN,
		UPDATE_ACTIONBAR_TOOLTIP,
		UPDATE_ACTIONBAR_SIZE,
		UPDATE_ACTIONBAR_PASSWORD,
		UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT,
		UPDATE_ACTIONBAR_UNDOREDO,
		UPDATE_ACTIONBAR_DONE_BTN,
		UPDATE_IME,
		UPDATE_ANNO_PEN_MODE,
		UPDATE_SHAPEDRAW_VIEW,
		CLICK_ACTIONBAR_BTN,
		CLICK_ACTIONBAR_BTN2,
		SHOW_ACTIONBAR_FILENAME,
		SHOW_ACTIONBAR_TITLE,
		CLICK_RIGHT_MENU,
		SET_ACTIONBAR_FOCUS,
		CHANGE_ACTIONBAR_UNDOREDO_LAYOUT,
		CANCEL_SWITCH_TOAST,
		SET_SHEET_PROTECT_STATUS,
		NAVI_SCREEN,
		ACTION_PRE_RUN_EDIT_TOOLBAR,
		START_CONTENT_SEARCH,
		HIDE_SLIDEMASTER,
		CHANGE_ANOTATION_LAYOUT,
		REQUEST_FOCUS_FIND,
		UPDATE_ACTIONBAR_MASTER
	}
	
	/**
	 * Callback for bar changes. The bar type arrives as a plain int, not as an ActionBarType
	 * value.
	 */
	public interface onActionBarListener {
		public void onChangeActionBar(int barType);
		public void onToolbar(int screen, boolean show);
	}
	
	public interface onActionModeListener {
		public boolean onChangeActionMode(boolean bEdit, boolean bSwipe);
	}
	
	public enum ActionBarItem
    {
        LEFT_MENU,
        RIGHT_MENU,
        INSERT_MENU,
        PRINT_MENU,
        PDF_ANNOT_TEXT,
        PDF_ANNOT_SHAPE,
        SETTING_HEADERFOOTER,
    	USER_OPTION_MENU,    
    }
	
	/**
	 * Contract a concrete action bar meets, so callers can show, hide, query and drive it with
	 * commands without knowing its class.
	 */
	public interface PhActionBarable {
		public boolean isShowing();
		public boolean isBtnSelected();
		public boolean isBtnEnabled();
		public void show();
		public void hide(boolean bDestroy);
		public void onScreenChanged(int curScreen);
		public void onLocaleChanged(int newLocale);
		/**
		 * subcommand may be empty, so implementations must check its length before casting
		 * elements to what the given command expects.
		 */
		public void onCommand(ActionBarCmd command, Object... subcommand);
		public int getHeight();
}
	
}
