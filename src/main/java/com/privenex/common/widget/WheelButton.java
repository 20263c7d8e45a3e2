/*
 * Builds a numeric spinner: a horizontal WheelScroll of values between a decrement and an
 * increment image button, with an optional title above. Callers first run initLayout to fix font
 * sizes, visible item count and backgrounds, then one add*Data method to fill the wheel; float
 * values are stored as scaled integers (×10 for FLOAT, ×100 for FLOAT2) and divided back when
 * read. Arrow clicks, long clicks and key events move the wheel, and each position change reaches
 * onPositionChanged, which sends the selected value to the registered Handler unless a
 * programmatic selection has just cleared m_bNeedCallHandler. Tapping the selected item opens a
 * number input popup whose confirmed value is pushed back into the wheel, and the arrows are
 * re-enabled or disabled after every move so neither can step past an end.
 */
package com.privenex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.base.CMLog;
import com.privenex.base.baseframe.EvBaseE;
import com.privenex.common.LocaleChangeListener;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.event.BTKeypadEventController;
import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;
import com.privenex.util.Utils;

import java.util.ArrayList;

/**
 * Implements the click, long-click and wheel callbacks itself, so the same instance is registered
 * on its child views, and it is handed to BTKeypadEventController as that controller's listener.
 */
public class WheelButton extends LinearLayout implements View.OnLongClickListener, View.OnClickListener,
		WheelScroll.OnItemSelectListener, WheelScroll.OnItemScrollListener, EvBaseE.BaseActivityEventType, LocaleChangeListener, BTKeypadEventController.onBTKeyListener {

	protected boolean mEnd = false;
	/**
	 * When false, onItemSelect does nothing, so tapping the wheel opens no input popup.
	 */
	private boolean m_bUseKeypad = true;
	
	/**
	 * Passed to WheelScroll.initView; the marker thickness type also keeps its own arrow images
	 * and skips the style backgrounds.
	 */
	protected int m_nWheelType;
	/**
	 * Chooses the scale for all stored data: INTEGER values are kept as they are, FLOAT values
	 * times 10, FLOAT2 values times 100. Each add method sets it.
	 */
	protected CommonNumberInputPopupWindow.INPUT_TYPE m_nType;
	/**
	 * m_nMin and m_nMax are in the same scaled units as the wheel data and serve as the clamp
	 * bounds in the selectors and as the popup limits; m_nTitle is a string resource id, with -1
	 * meaning no title.
	 */
	protected int m_nMax, m_nMin, m_nTitle;
	private int mSpinType;
	protected WheelScroll mGallery;
	protected LinearLayout mGalleryLayout;
	protected WheelView mWheelView;
	/**
	 * mPrevSelectionIndex is -1 until a selection is recorded; getPrevData and onSizeChanged treat
	 * -1 as "no saved position".
	 */
	protected int mCurrentSelection, mPrevSelectionIndex; // 현재 선택된 버튼 인덱스를 가지고 있다.
	protected ImageButton mDecButton, mInsButton;
	private Context mContext;
	private int mType;

	public static final int TYPE_03_SMALL = 2;
	public static final int TYPE_03_WIDE  = 3;
	public static final int TYPE_03_PANEL = 4;
	public static final int TYPE_05 = 5;
	
	/**
	 * Set only by initLayout; the short add*Data overloads pass these through, so calling them
	 * before initLayout passes zeros to the wheel.
	 */
	protected int mFontSizeCenter;
	protected int mFontSizeSide;
	protected int mVisibleViews;
	/**
	 * Number of items moved per arrow click; the public overloads that take a unit write it here
	 * and into mSaveOriginalButtonUnit together.
	 */
	protected int mButtonUnit; 
	public boolean m_bChange =false;
	protected boolean mbChangeButtonUnit =false;
	protected int mSaveOriginalButtonUnit =0;

	protected long mLastClickTime = 0;	
	protected final long MAX_CONTINUOUS_CLICK_TIME_GAP = 1500;	
	/**
	 * Report switch for onPositionChanged: the programmatic selectors set it false so the next
	 * position change only refreshes the arrows, and onPositionChanged then sets it back to true.
	 */
	protected boolean m_bNeedCallHandler;
	private Handler mHandler;
	/**
	 * When true, onPositionChanged reports every change, even one caused by a programmatic
	 * selection.
	 */
	private boolean mAlwaysReport;
	
	// keypad listener
	private OnkeyPadListener mOnKeypadListener = null;
	private BTKeypadEventController mBTKeypadEventController = null;
	private View.OnKeyListener mBTkeyListener = null;
	protected GUIStyleInfo.StyleType mStyleType = GUIStyleInfo.StyleType.eCOMMON;
	/**
	 * Holds the last popup opened by onItemSelect, so onConfigurationChanged can tell whether one
	 * is showing.
	 */
	private CommonNumberInputPopupWindow mPopupWindow;
	
	/**
	 * Inflates the wheel_button layout into this view and caches its children. The two
	 * constructors do the same setup, so a change to one must be copied to the other.
	 */
	public WheelButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPrevSelectionIndex = -1;
		mContext = context;
		mButtonUnit = 1; 
		mSaveOriginalButtonUnit = 1;
		m_nTitle = -1;
		m_bNeedCallHandler = true;
		m_bUseKeypad = true;
		mAlwaysReport = false;
		
		// The controller exists before any view is found; initLayout later attaches its key
		// listener to the gallery and to the increment button.
		mBTKeypadEventController = new BTKeypadEventController(this);
		mBTkeyListener = mBTKeypadEventController.getBTKeyOnKeyListener();
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.wheel_button, this, true);

		mDecButton = (ImageButton) findViewById(R.id.sb_prev);
		mInsButton = (ImageButton) findViewById(R.id.sb_next);
		mGallery = (WheelScroll) findViewById(R.id.sb_gallery);
		mGalleryLayout = (LinearLayout) findViewById(R.id.sb_gallery_layout);
		mWheelView = (WheelView) findViewById(R.id.wheel_view);
	}

	public WheelButton(Context context) {
		super(context);
		mPrevSelectionIndex = -1;
		mContext = context;
		mButtonUnit = 1; 
		mSaveOriginalButtonUnit = 1;
		m_nTitle = -1;
		m_bNeedCallHandler = true;
		m_bUseKeypad = true;
		mAlwaysReport = false;
		
		mBTKeypadEventController = new BTKeypadEventController(this);
		mBTkeyListener = mBTKeypadEventController.getBTKeyOnKeyListener();
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.wheel_button, this, true);
		
		mDecButton = (ImageButton) findViewById(R.id.sb_prev);
		mInsButton = (ImageButton) findViewById(R.id.sb_next);
		mGallery = (WheelScroll) findViewById(R.id.sb_gallery);
		mGalleryLayout = (LinearLayout) findViewById(R.id.sb_gallery_layout);
		mWheelView = (WheelView) findViewById(R.id.wheel_view);
	}

	public void postInflate(){
        mGallery.postInflate();
    }
	public void setAlwaysReport( boolean alwaysReport){
		mAlwaysReport = alwaysReport;
	}
	public void setUseKeypad(boolean b) {
		m_bUseKeypad = b;
	}

	/**
	 * Passing false suppresses only the next position report, because onPositionChanged sets the
	 * flag back to true.
	 */
	public void setNeedCallHandler( boolean b){
		m_bNeedCallHandler = b;
	}

	/**
	 * An id of -1 leaves the title unchanged. nVisible is applied only while the title is GONE, so
	 * a title that is already VISIBLE or INVISIBLE keeps its visibility and only its text changes.
	 */
	public void setTitle(int nId, int nVisible) {
		if (-1 == nId)
			return;

		m_nTitle = nId;
		TextView title = (TextView) findViewById(R.id.title);
		if( title.getVisibility() == View.GONE){
			title.setVisibility( nVisible);
		}
		title.setText(nId);
	}

	public void setTitleVisibility(int visibility) {
		TextView title = (TextView) findViewById(R.id.title);
		title.setVisibility(visibility);
	}

	/**
	 * Must run before any add*Data call. Every known type uses 21dp for the centre font and 16dp
	 * for the sides; TYPE_05 shows 5 items and the others show 3, while an unknown nType leaves
	 * these fields unchanged. Only TYPE_03_PANEL swaps in panel backgrounds for the arrows and the
	 * gallery frame.
	 */
	public void initLayout(Context context, int nType, int nWheelType) {
		mContext = context;
		m_nWheelType = nWheelType;
		mType = nType;
		
		mGallery.setOnKeyListener(mBTkeyListener);
		
		ViewGroup.LayoutParams lp = mGallery.getLayoutParams();
		if (mType == TYPE_03_PANEL) {
			mFontSizeCenter = Utils.dipToPixel(mContext, 21);
			mFontSizeSide = Utils.dipToPixel(mContext, 16);
			mVisibleViews = 3;
			mDecButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.sb_panel_prev_selector));
			mInsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.sb_panel_next_selector));
			mGalleryLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.panel_icon_fontsize_wheelscroll));
		}
		else if (mType == TYPE_03_SMALL) {
			mFontSizeCenter = Utils.dipToPixel(mContext, 21);
			mFontSizeSide = Utils.dipToPixel(mContext, 16);
			mVisibleViews = 3;
		}
		else if (mType == TYPE_03_WIDE) {
			mFontSizeCenter = Utils.dipToPixel(mContext, 21);
			mFontSizeSide = Utils.dipToPixel(mContext, 16);
			mVisibleViews = 3;
		}
		else if(mType == TYPE_05){
			mFontSizeCenter = Utils.dipToPixel(mContext, 21);
			mFontSizeSide = Utils.dipToPixel(mContext, 16);
			mVisibleViews = 5;
		}
		
		// The marker thickness wheel uses page-arrow images with a pressed-state background and no
		// gallery frame. applyStyleType skips it so these are kept.
		if (m_nWheelType == EvBaseE.EV_WHEEL_BUTTON_TYPE.eEV_WHEEL_MARKER_THICKNESS) {
			mDecButton.setImageResource(R.drawable.slide_previous_page);
			mInsButton.setImageResource(R.drawable.slide_next_page);
			mDecButton.setBackgroundResource(R.drawable.bg_pressed_selector);
			mInsButton.setBackgroundResource(R.drawable.bg_pressed_selector);
			mGalleryLayout.setBackgroundDrawable(null);
		}
		
		// Setting the same params object back on the gallery requests a new layout pass.
		mGallery.setLayoutParams(lp);
		mGallery.setVerticalScrollBarEnabled(false);
		mGallery.setHorizontalScrollBarEnabled(false);

		// setEnabled and setUIEnable remove and re-add these same listeners when the widget is
		// disabled or enabled.
		mDecButton.setOnClickListener(this);
		mInsButton.setOnClickListener(this);	
		mInsButton.setOnLongClickListener(this);
		mDecButton.setOnLongClickListener(this);
		

		// Only the increment button gets the key listener; onKey consumes DPAD_RIGHT on it.
		mInsButton.setOnKeyListener(mBTkeyListener);
		
		// Runs last, so for wheels other than marker thickness the style backgrounds replace the
		// panel arrow backgrounds set above.
		applyStyleType();
	}
    
   /**
    * Acts only when the memory-leak check flag is on. It detaches every listener and nulls the
    * views, context and handler. After this the widget must not be used, although the getters that
    * check for a null gallery still return 0.
    */
   public void finalizeWheelButton(){
    	
   if( CMModelDefine.B.USE_CHECK_MEMORYLEAK())
	{
    		if(mGallery !=null){
    			mGallery.setOnItemSelectListener(null);
    			mGallery.setOnItemScrollListener(null);
    			mGallery.setOnKeyListener(null);
    			mGallery = null;
    		}
    		
    		if(mInsButton !=null){
    			mInsButton.setOnKeyListener(null);
    			mInsButton.setOnClickListener(null);
    			mInsButton.setOnLongClickListener(null);
    			mInsButton = null;
    		}
    		
    		if(mDecButton !=null){
    			mDecButton.setOnClickListener(null);
    			mDecButton.setOnLongClickListener(null);
    			mDecButton = null;
    		}
    		
    		if(mBTkeyListener !=null){
    			mBTkeyListener= null;
    		}
    		
    		if(mContext!=null){
    			mContext= null;
    		}
    		if(mHandler!=null){
    			mHandler= null;
    		}
    	}
    	
    }

	/**
	 * Leaves m_bNeedCallHandler true, so the scroll that follows reports its value to the handler;
	 * buttonEnable then recomputes both arrows from the new wheel position.
	 */
	public void onClick(View v) {
		m_bNeedCallHandler = true;
		// release the pressed state of both buttons before shifting
		buttonEnableAndFocusable(mDecButton, true);
		mDecButton.setPressed(false);
		
		buttonEnableAndFocusable(mInsButton, true);
		mInsButton.setPressed(false);

		int nID = v.getId();
		// Steps by mButtonUnit items (default 1), not by value.
		if (nID == R.id.sb_prev) { // DecButton
			mGallery.goLeft(mButtonUnit);
		} else if (nID == R.id.sb_next) { // IncButton
			mGallery.goRight(mButtonUnit);
		}

		buttonEnable();
	}
	/**
	 * Jumps to the first or last item instead of stepping. Returning true consumes the long press,
	 * so no click follows it.
	 */
	public boolean onLongClick(View v) {

		m_bNeedCallHandler = true;
		// release the pressed state of both buttons before shifting
		buttonEnableAndFocusable(mDecButton, true);
		mDecButton.setPressed(false);
		buttonEnableAndFocusable(mInsButton, true);
		mInsButton.setPressed(false);

		int nID = v.getId();
		if (nID == R.id.sb_prev) { // DecButton
			mGallery.goStart();
		} else if (nID == R.id.sb_next) { // IncButton
			mGallery.goEnd();
		}

		buttonEnable();
		return true;
	}

	/**
	 * Ignored unless the wheel holds INTEGER data; bScroll chooses between the two private
	 * selectors.
	 */
	public void setData( int nData, boolean bScroll){
		if (m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.INTEGER) {
			if ( bScroll)
				setSelection(nData);
			else
				setSelectionDirect(nData);
		}
	}
	
	/**
	 * Ignored unless the wheel holds FLOAT or FLOAT2 data; the value is passed unscaled and
	 * rescaled inside the selector.
	 */
	public void setData( float fData, boolean bScroll){
		if (m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT || m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT2) {
			if ( bScroll)
				setSelection(fData);
			else
				setSelectionDirect(fData);
		}
	}
	
	// 맨끝 position 버튼비활성과 정렬
	private void setSelectionDirect(int nData){
		CMLog.d("HYOHYUN ", "setSelectionDirect int = "+nData);
		
		if( nData < m_nMin)
			nData = m_nMin;
		if( nData > m_nMax)
			nData = m_nMax;
		if( nData == m_nMin  )
		{
			buttonEnableAndFocusable(mDecButton, false);
		}
		else if( nData == m_nMax )
		{
			buttonEnableAndFocusable(mInsButton, false);
		}
		else if( isEnabled() )
		{
			buttonEnableAndFocusable(mDecButton, true);
			buttonEnableAndFocusable(mInsButton, true);
		}
		
		// getIndex turns the clamped value into a list position, and that position is recorded as
		// the previous selection.
		int sel = mGallery.getIndex(nData);
		mPrevSelectionIndex = sel;
		
		CMLog.d("#####" , "m_bSendMsg ..false....... sel");
		// The flag is cleared before the gallery is moved, so any position callback caused by this
		// move sees it and only refreshes the arrows.
		m_bNeedCallHandler = false;
		mGallery.setSelectionDirect( sel);
	}
	
	// 맨끝 position 버튼비활성과 정렬
	private void setSelection(int nData){
		CMLog.d("HYOHYUN ", "setSelection int = "+nData);
		
		if( nData < m_nMin)
			nData = m_nMin;
		if( nData > m_nMax)
			nData = m_nMax;
		if( nData == m_nMin  )
		{
			buttonEnableAndFocusable(mDecButton, false);
		}
		else if( nData == m_nMax )
		{
			buttonEnableAndFocusable(mInsButton, false);
		}
		else if( isEnabled() )
		{
			buttonEnableAndFocusable(mDecButton, true);
			buttonEnableAndFocusable(mInsButton, true);
		}
		
		int sel = mGallery.getIndex(nData);
		mPrevSelectionIndex = sel;
		
		CMLog.d("#####" , "m_bSendMsg ..false....... ");
		m_bNeedCallHandler = false;
		CMLog.d("HSH", "hsh setSelection() sel = "+sel);
			mGallery.setSelectionDirect( sel);
	}
	
	// 맨끝 position 버튼비활성과 정렬
	private void setSelection(float fData){
		CMLog.d("HYOHYUN ", "setSelection float = "+fData);
		
		int nData= 0;
		if (m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT) {
			nData = (int)(fData * 10);
		}else{
			nData = (int)((fData * 100));
		}
		
		if( nData < m_nMin)
			nData = m_nMin;
		if( nData > m_nMax)
			nData = m_nMax;
		if( nData == m_nMin  )
		{
			buttonEnableAndFocusable(mDecButton, false);
		}
		else if( nData == m_nMax )
		{
			buttonEnableAndFocusable(mInsButton, false);
		}
		else if( isEnabled() )
		{
			buttonEnableAndFocusable(mDecButton, true);
			buttonEnableAndFocusable(mInsButton, true);
		}
		
		int sel = mGallery.getIndex(nData);
		mPrevSelectionIndex = sel;
		
		CMLog.d("#####" , "m_bSendMsg ..false....... ");
		m_bNeedCallHandler = false;
			mGallery.setSelectionDirect( sel);
	}
	
	// 맨끝 position 버튼비활성과 정렬
	private void setSelectionDirect(float fData){
		CMLog.d("HYOHYUN ", "setSelectionDirect float = "+fData);
		
		int nData= 0;
		if (m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT) {
			nData = (int)(fData * 10);
		}else{
			nData = (int)((fData * 100));
		}
		
		if( nData < m_nMin)
			nData = m_nMin;
		if( nData > m_nMax)
			nData = m_nMax;
		if( nData == m_nMin  )
		{
			buttonEnableAndFocusable(mDecButton, false);
		}
		else if( nData == m_nMax )
		{
			buttonEnableAndFocusable(mInsButton, false);
		}
		else if( isEnabled() )
		{
			buttonEnableAndFocusable(mDecButton, true);
			buttonEnableAndFocusable(mInsButton, true);
		}
		
		int sel = mGallery.getIndex(nData);
		mPrevSelectionIndex = sel;
		
		CMLog.d("#####" , "m_bSendMsg ..false....... ");
		m_bNeedCallHandler = false;
			mGallery.setSelectionDirect( sel);
	}
	
	// 맨끝 position 버튼비활성
	public void buttonEnable(int nMin, int nMax, int nData) {

		boolean bDec = true;
		boolean bInc = true;

		mDecButton.setPressed(false);
		mInsButton.setPressed(false);

		if (nMin == nMax) {
			bDec = false;
			bInc = false;
		} else if (nMin == nData) {
			bDec = false;
		} else if (nMax == nData) {
			bInc = false;
		}

		setButtonEnable( bDec, bInc);
	}
	
	/**
	 * While the widget itself is disabled, both arrows are forced off no matter what bDec and bInc
	 * say. Otherwise only an arrow whose state differs is changed.
	 */
	private void setButtonEnable(boolean bDec, boolean bInc) {
		
		if (!isEnabled()) {
			
			if(mDecButton.isEnabled()) {
				buttonEnableAndFocusable(mDecButton, false);
			}
			
			if(mInsButton.isEnabled()) {
				buttonEnableAndFocusable(mInsButton, false);
			}
			return;
		}
		else{
			if(mDecButton.isEnabled() != bDec)
				buttonEnableAndFocusable(mDecButton, bDec);
			
			if(mInsButton.isEnabled() != bInc)
				buttonEnableAndFocusable(mInsButton, bInc);
		}
	}

	/**
	 * Unlike setButtonEnable, this applies both states at once without checking whether the widget
	 * is enabled.
	 */
	private void setButtonDisable(boolean bDec, boolean bInc) {
		buttonEnableAndFocusable(mDecButton, bDec);
		buttonEnableAndFocusable(mInsButton, bInc);
	}
	
	/**
	 * Uses exact float equality on the caller's unscaled values, so an end is detected only when
	 * fData equals fMin or fMax exactly.
	 */
	protected void buttonEnable(float fMin, float fMax, float fData) {
		
		boolean bDec = true;
		boolean bInc = true;

		mDecButton.setPressed(false);
		mInsButton.setPressed(false);

		if (fMin == fMax) {
			bDec = false;
			bInc = false;
		} else if (fMin == fData) {
			bDec = false;
		} else if (fMax == fData) {
			bInc = false;
		}

		setButtonEnable( bDec, bInc);
	}
	
	private void buttonDisable() {
			
		setButtonDisable(false, false);

	}
	
	/**
	 * Works from the wheel position rather than the values: at position 0 decrement turns off, at
	 * getMaxDataIndex increment turns off, and a max index of 0 turns both off.
	 */
	private void buttonEnable() {
		boolean bDec = true;
		boolean bInc = true;
		
		mDecButton.setPressed(false);
		mInsButton.setPressed(false);

		int nPos = mGallery.getSelectedItemPosition();

		//만약 WheelScroll에 item이 없을 경우 처리
		if(mGallery.getMaxDataIndex() == 0) {
			bDec = false;
			bInc = false;
		} else if (nPos == 0) {
			bDec = false;
		} else if (nPos == mGallery.getMaxDataIndex()) {
			bInc = false;
		}
				
		setButtonEnable( bDec, bInc);

	}
	
	/**
	 * Changes the existing params objects in place and requests no layout, so the new width
	 * appears on the next layout pass.
	 */
	public void setButtonWidth(int nSizePixel){
		LinearLayout.LayoutParams lp = (LayoutParams) mDecButton.getLayoutParams();
		lp.width = nSizePixel;
		
		lp = (LayoutParams) mInsButton.getLayoutParams();
		lp.width = nSizePixel;
	}

	/**
	 * Returns the stored value, which for float types is still scaled; it returns 0 when no
	 * previous index is recorded or the gallery has been released.
	 */
	public int getPrevData() {
		if (mGallery == null)
			return 0;
		return  ( -1 != mPrevSelectionIndex) ? mGallery.getData(mPrevSelectionIndex) : 0;
	}
	
	/**
	 * Returns 0 when the gallery, its view or a valid selected position is missing, which callers
	 * cannot tell apart from a real value of 0.
	 */
	public int getIntData() {
		if (mGallery == null)
			return 0;
		
		if( mGallery.getView() == null )
			return 0;
		
		int nPos = mGallery.getSelectedItemPosition();
		if( nPos < 0 )
			return 0;
	
		return mGallery.getData(nPos);
	}

	/**
	 * Divides the stored integer back by the scale of the current type, for example 75 stored as
	 * FLOAT2 gives 0.75. The fallbacks return 0 in the same cases as getIntData.
	 */
	public Float getFloatData() {
		if( mGallery == null )
			return 0f;
		
		if( mGallery.getView() == null )
			return 0f;
		
		int nPos = mGallery.getSelectedItemPosition();
		if( nPos < 0 )
			return 0f;
		
		if (m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT){
			return mGallery.getData(nPos)/10f;
	}
		return mGallery.getData(nPos)/100f;
	}

	/**
	 * The public int overloads differ only in whether they set mEnd from bEnd, set the arrow step
	 * unit and set the title id. Each builds the list and then sets the arrows from the caller's
	 * min, max and data.
	 */
	public void addIntData(int nMin, int nMax, int nCount, int nUnit, int nData, int nTextID, boolean bEnd) {
		
		this.mEnd = bEnd;
		addIntData(nMin, nMax, nCount, nUnit, nData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(nMin, nMax, nData);
	}

	public void addIntData(int nMin, int nMax, int nCount, int nUnit, int nData, int nTextID) {
		
		this.mEnd = false;
		addIntData(nMin, nMax, nCount, nUnit, nData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(nMin, nMax, nData);
	}

	public void addIntData(int nMin, int nMax, int nCount, int nUnit, int nData,int nMyUnit, int nTextID, boolean bEnd) {
		
		this.mEnd = bEnd;
		this.mButtonUnit = nMyUnit;
		this.mSaveOriginalButtonUnit = nMyUnit;
		addIntData(nMin, nMax, nCount, nUnit, nData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(nMin, nMax, nData);
	}

	public void addIntData(int nMin, int nMax, int nCount, int nUnit, int nData,int nMyUnit, int nTextID) {
		
		this.mEnd = false;
		this.mButtonUnit = nMyUnit;
		this.mSaveOriginalButtonUnit = nMyUnit;
		m_nTitle = nTextID;
		addIntData(nMin, nMax, nCount, nUnit, nData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(nMin, nMax, nData);
	}
	/**
	 * Builds the values nMin + i*nUnit for i < nCount and stops at the first value above nMax. For
	 * example, min 8, max 20, count 10 and unit 4 give 8, 12, 16, 20, and 24 ends the loop. If no
	 * value equals nData, mCurrentSelection keeps whatever it held before.
	 */
	private void addIntData(int nMin, int nMax, int nCount, int nUnit, int nData, int nTextId,
			int nFontSizeCenter, int nFontSizeSide, int nVisible) {
		
		m_nType = CommonNumberInputPopupWindow.INPUT_TYPE.INTEGER;
		m_nTitle = nTextId;
		
		m_nMin = nMin;
		m_nMax = nMax;
		
		ArrayList<Integer> IntList = new ArrayList<Integer>();
		for (int i = 0; i < nCount; ++i) {
			int nValue =  nMin + (i*nUnit);
			if( nValue == nData)
			{
				mCurrentSelection = i;
				mPrevSelectionIndex = i;
			}

			if(nValue > m_nMax)
			{
				break;
			}
			IntList.add(nValue);
		}
		
		// initView replaces the wheel's data, and the listeners are registered again on every
		// fill.
		mGallery.initView(getContext(), IntList, m_nType, nFontSizeCenter, nFontSizeSide, nVisible, m_nWheelType);
		mGallery.setOnItemSelectListener(this);
		mGallery.setOnItemScrollListener(this);
		// Suppresses the report for the initial positioning below; when m_bChange is true the
		// wheel is not moved at all.
		m_bNeedCallHandler = false;
		if(m_bChange == false)
		{
			mGallery.getView().setCurrentPosition(mCurrentSelection);
			mGallery.setSelectionDirect(mCurrentSelection);			
		}
		

		// The title is written only after the wheel is filled, using the id the builder just
		// stored.
		if (-1 != m_nTitle)
			setTitle(m_nTitle, View.VISIBLE);

	}

	public void addFloatData(float fMin, float fMax, int nCount, float fUnit, float fData, int nTextID, boolean bEnd){
	
		mEnd = bEnd;
		addFloatData(fMin, fMax, nCount, fUnit, fData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(fMin,fMax,fData);
	}
	
	public void addFloatData(float fMin, float fMax, int nCount, float fUnit, float fData, int nTextID) {
		
		this.mEnd = false;
		addFloatData(fMin, fMax, nCount, fUnit, fData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(fMin,fMax,fData);
	}
	
	/**
	 * Stores nUnit as the arrow step. The wheel list itself is the fixed 25-step table built in
	 * addFloatLineWidth, not a list computed from fMin and nUnit.
	 */
	public void addFloatDataLineWidth(float fMin, float fMax, int nCount, int nUnit, float fData, int nTextID, boolean bEnd){
		
		mEnd = bEnd;
		mButtonUnit = nUnit;
		mSaveOriginalButtonUnit = nUnit;
		
		addFloatLineWidth(fMin, fMax, nCount, nUnit, fData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(fMin,fMax,fData);
	}
	
	public void addFloatDataLineWidthVML(float fMin, float fMax, int nCount, int nUnit, float fData, int nTextID, boolean bEnd){
		
		mEnd = bEnd;
		mButtonUnit = nUnit;
		mSaveOriginalButtonUnit = nUnit;
		
		addFloatLineWidthVML(fMin, fMax, nCount, nUnit, fData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(fMin,fMax,fData);
	}
	
	/**
	 * Fills nCount values 25, 50, 75 and so on in ×100 units, each value being 0.25 higher than
	 * the last. fData is scaled and truncated before being matched, so 1.0 becomes 100 and is
	 * found at index 3. fMin and fMax only set the clamp limits.
	 */
	private void addFloatLineWidthVML(float fMin, float fMax, int nCount, float fUnit, float fData, int nTextId,
			int nFontSizeCenter, int nFontSizeSide, int nVisible) {
		m_nType = CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT2;
		if (-1 != nTextId) {
			m_nTitle = nTextId;
			setTitle(m_nTitle, View.VISIBLE);
		}
		
		m_nMin = (int)(fMin*100);
		m_nMax = (int)(fMax*100);
		fData = fData*100;

		ArrayList<Integer> IntList = new ArrayList<Integer>();
		for (int index = 0; index < nCount; index++){
			IntList.add(index, Integer.valueOf(25 * (index + 1)));
		}
		boolean isCheck = false;
		mCurrentSelection = -1;
		for(int i=0; i<nCount; i++){
			if((int)fData == IntList.get(i).intValue()){
				mCurrentSelection = i;
				isCheck = true;
				break;
			}
		}
		// When no entry matches, index 3 is selected.
		if(isCheck == false){
			mCurrentSelection = 3;
		}

		mGallery.initView(getContext(), IntList, m_nType, nFontSizeCenter, nFontSizeSide, nVisible, m_nWheelType);
		mGallery.setOnItemSelectListener(this);
		mGallery.setOnItemScrollListener(this);
		m_bNeedCallHandler = false;

		mGallery.getView().setCurrentPosition(mCurrentSelection);
		mGallery.setSelectionDirect( mCurrentSelection);
		
	}
	/**
	 * Always builds 200 entries (25 through 5000) but searches only the first nCount of them for
	 * fData, so nCount must not exceed 200. When nothing matches, index 3 is selected.
	 */
	private void addFloatLineWidth(float fMin, float fMax, int nCount, float fUnit, float fData, int nTextId,
			int nFontSizeCenter, int nFontSizeSide, int nVisible) {
		m_nType = CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT2;
		if (-1 != nTextId) {
			m_nTitle = nTextId;
			setTitle(m_nTitle, View.VISIBLE);
		}
		
		m_nMin = (int)(fMin*100);
		m_nMax = (int)(fMax*100);
		fData = fData*100;

		ArrayList<Integer> IntList = new ArrayList<Integer>();
		for (int index = 0; index < 200; index++){
			IntList.add(index, Integer.valueOf(25 * (index + 1)));
		}
		mCurrentSelection = -1;
		for(int i=0; i<nCount; i++){
			if((int)fData == IntList.get(i).intValue()){
				mCurrentSelection = i;
				break;
			}
		}
		if( mCurrentSelection==-1)
		{
			mCurrentSelection = 3;
		}

		mGallery.initView(getContext(), IntList, m_nType, nFontSizeCenter, nFontSizeSide, nVisible, m_nWheelType);
		mGallery.setOnItemSelectListener(this);
		mGallery.setOnItemScrollListener(this);
		m_bNeedCallHandler = false;

		mGallery.getView().setCurrentPosition(mCurrentSelection);
		mGallery.setSelectionDirect( mCurrentSelection);
		
	}
	
/**
 * The unit-less variant uses the fixed nine-value table below.
 */
public void addFloatData2(float fMin, float fMax, int nCount, float fData, int nTextID,  boolean bEnd) {
		
		this.mEnd = bEnd;
		addFloatData2(fMin, fMax, nCount, fData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(fMin,fMax,fData);
	}
	
	/**
	 * Searches only the first nCount entries of the nine-value table, so nCount above 9 makes
	 * IntList.get throw. For example, fData 2.25 scales to 225 and selects index 5; when nothing
	 * matches, index 1 is selected.
	 */
	private void addFloatData2(float fMin, float fMax, int nCount, float fData, int nTextId,
			int nFontSizeCenter, int nFontSizeSide, int nVisible) {
		m_nType = CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT2;
		if (-1 != nTextId) {
			m_nTitle = nTextId;
			setTitle(m_nTitle, View.VISIBLE);
		}
		
		m_nMin = (int)(fMin*100);
		m_nMax = (int)(fMax*100);
		fData = fData*100;

		ArrayList<Integer> IntList = new ArrayList<Integer>();
		IntList.add(25);
		IntList.add(50);
		IntList.add(75);
		IntList.add(100);
		IntList.add(150);
		IntList.add(225);
		IntList.add(300);
		IntList.add(450);
		IntList.add(600);

		mCurrentSelection = -1;
		for(int i=0; i<nCount; i++){
			if((int)fData == IntList.get(i).intValue()){
				mCurrentSelection = i;
				break;
			}
		}
		if( mCurrentSelection==-1)
		{
			mCurrentSelection = 1;
		}

		mGallery.initView(getContext(), IntList, m_nType, nFontSizeCenter, nFontSizeSide, nVisible, m_nWheelType);
		mGallery.setOnItemSelectListener(this);
		mGallery.setOnItemScrollListener(this);
		m_bNeedCallHandler = false;

		mGallery.getView().setCurrentPosition(mCurrentSelection);
		mGallery.setSelectionDirect( mCurrentSelection);
		
	}
	
	/**
	 * With a unit, the list is computed from fMin and fUnit like the integer builder, in ×100
	 * units.
	 */
	public void addFloatData2(float fMin, float fMax, int nCount, float fUnit, float fData, int nTextID,  boolean bEnd) {
		
		this.mEnd = bEnd;
		addFloatData2(fMin, fMax, nCount, fUnit,fData, nTextID, mFontSizeCenter, mFontSizeSide, mVisibleViews);
		buttonEnable(fMin,fMax,fData);
	}
	
	/**
	 * Scales min, max, data and unit by 100 and builds (int)(m_nMin + i*fUnit) until a value
	 * passes m_nMax. For example, fMin 0.5, fMax 1.0 and fUnit 0.25 give 50, 75, 100. A value is
	 * selected only when it equals the scaled fData exactly.
	 */
	private void addFloatData2(float fMin, float fMax, int nCount, float fUnit,float fData, int nTextId,
			int nFontSizeCenter, int nFontSizeSide, int nVisible) { 
		m_nType = CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT2;
		if (-1 != nTextId) {
			m_nTitle = nTextId;
			setTitle(m_nTitle, View.VISIBLE);
		}
		
		m_nMin = (int)(fMin*100);
		m_nMax = (int)(fMax*100);
		fData = fData*100;
		fUnit = fUnit*100;

		ArrayList<Integer> IntList = new ArrayList<Integer>();
		for (int i = 0; i < nCount; ++i) {
			int nValue =  (int)(m_nMin + i*fUnit);
			if( nValue == fData)
			{
				mCurrentSelection = i;
				mPrevSelectionIndex = i;
			}

			if(nValue > m_nMax)
			{
				break;
			}
			IntList.add(nValue);
		}
	
		mGallery.initView(getContext(), IntList, m_nType, nFontSizeCenter, nFontSizeSide, nVisible, m_nWheelType);
		mGallery.setOnItemSelectListener(this);
		mGallery.setOnItemScrollListener(this);
		m_bNeedCallHandler = false;

		mGallery.getView().setCurrentPosition(mCurrentSelection);
		mGallery.setSelectionDirect( mCurrentSelection);
		
	}

	/**
	 * Works in ×10 units with every input truncated to an int. For example, fMin 0.5, fMax 2.0,
	 * fUnit 0.5 and count 10 give 5, 10, 15, 20, and 25 ends the loop. A unit below 0.1 truncates
	 * to 0, which repeats m_nMin nCount times.
	 */
	private void addFloatData(float fMin, float fMax, int nCount, float fUnit,float fData, int nTextId,
			int nFontSizeCenter, int nFontSizeSide, int nVisible) {
		m_nType = CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT;
		if (nTextId != -1) {
			m_nTitle = nTextId;
			setTitle(m_nTitle, View.VISIBLE);
		}
		
		m_nMin = (int)(fMin*10);
		m_nMax = (int)(fMax*10);
		int nData = (int)(fData*10);
		int nUnit = (int)(fUnit*10);

		ArrayList<Integer> IntList = new ArrayList<Integer>();
		for (int i = 0; i < nCount; ++i) {
			int nValue =  m_nMin + i*nUnit;
			if( nValue == nData)
			{
				mCurrentSelection = i;
				mPrevSelectionIndex = i;
			}

			if(nValue > m_nMax)
			{
				break;
			}
			IntList.add(nValue);
		}
		
		
		mGallery.initView(getContext(), IntList, m_nType, nFontSizeCenter, nFontSizeSide, nVisible, m_nWheelType);
		mGallery.setOnItemSelectListener(this);
		mGallery.setOnItemScrollListener(this);
		m_bNeedCallHandler = false;

		mGallery.getView().setCurrentPosition(mCurrentSelection);
		mGallery.setSelectionDirect( mCurrentSelection);
		
	}

	/**
	 * Keeps the current mSpinType; addHandler also sets the value sent as Message.what.
	 */
	public void setHandler(Handler handler)
	{
		mHandler = handler;
	}

	public void addHandler(Handler handler, int nSpinType) {
		mHandler = handler;
		mSpinType = nSpinType;
	}

	/**
	 * Every position change passes through here, whether from a wheel scroll or a confirmed popup
	 * value. A report sends a Message with what set to mSpinType and arg1 set to the raw scaled
	 * value at nScrollPos, and records that position as the previous selection. When no handler is
	 * set and reporting is on, neither the message nor the arrow refresh happens.
	 */
	private void onPositionChanged(int nScrollPos) {

		CMLog.d("#####" , "m_bNeedCallHandler called....... " + m_bNeedCallHandler);

		if ( mAlwaysReport)
			m_bNeedCallHandler = true;

		// Uses up one suppression: the flag is set back to true, so the next user-driven change is
		// reported.
		if (!m_bNeedCallHandler) {
			m_bNeedCallHandler = true;
			buttonEnable();
			return;
		}
		if ( mHandler != null && m_bNeedCallHandler == true) {
			Message msg = Message.obtain();
			msg.what = mSpinType;
			msg.arg1 = mGallery.getData(nScrollPos);
			mPrevSelectionIndex = nScrollPos;
			mHandler.sendMessage(msg);

			buttonEnable();
		}
	}

	/**
	 * Runs only while the widget is enabled and keypad input is allowed. The current value is
	 * converted to scaled integer units for the popup, for example a FLOAT value of 1.5 is sent as
	 * 15. The context must be an Activity, or the cast throws ClassCastException.
	 */
	public void onItemSelect(int position) {
		
		CMLog.d("#####" , "Wheel Button onClick ");
		CMLog.d("#####" , "WheelType: " +  m_nWheelType + ", Type: " + m_nType + "Max: " + 
						  m_nMax +  ", Min: " + m_nMin + "Title: " + m_nTitle);
		
		if ( this.isEnabled() && m_bUseKeypad) {
			buttonEnable();
			int nData = 0;
			
			if (m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.INTEGER)
				nData = getIntData();
			else if (m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT){
				float fData = getFloatData();
				nData = (int)(fData*10);
			}else if(m_nType == CommonNumberInputPopupWindow.INPUT_TYPE.FLOAT2){
				float fData = getFloatData();
				nData = (int)(fData*100);
			}
			mPopupWindow = CommonNumberInputPopupWindow.createInputNumberPopupWindow((Activity) getContext());
			mPopupWindow
				.setDefaultValue(nData)
				.setMin(m_nMin)
				.setMax(m_nMax)
				.setTitle(m_nTitle)
				.setFieldType(m_nType)
				.setStyleType(mStyleType)
				.setPopupType(CommonNumberInputPopupWindow.POPUP_TYPE_SPINNER)
				.setInputNumberListener(new CommonNumberInputPopupWindow.InputNumberListener() {
					
					// The confirmed value goes through the int selector, which neither rescales
					// nor converts it, so it must be in the same scaled units as m_nMin and
					// m_nMax. onPositionChanged is then called directly with the wheel's new
					// position.
					@Override
					public void onConfirmed(float nValue) {
						CMLog.d("#####" , "Wheel Button input number value is : " + nValue);
						setSelection((int)nValue);
						onPositionChanged(mGallery.getSelectedItemPosition());
					}
				})
			.show();
			
			// onShowKeypad fires right after show(), and onHideKeypad is tied to the popup's
			// dismissal.
			if( mOnKeypadListener != null)
				mOnKeypadListener.onShowKeypad();
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {				
				@Override
				public void onDismiss() {
					if( mOnKeypadListener != null)
						mOnKeypadListener.onHideKeypad();					
				}
			});			
		}
	}
	
	// keypad listener
    public void setOnKeypadListener(OnkeyPadListener keypadListener){
    	mOnKeypadListener = keypadListener;
    }
    
	/**
	 * Scroll callbacks from WheelScroll go straight to the shared reporting path.
	 */
	public void onItemScroll(int position) {
		onPositionChanged(position);
	}

	/**
	 * Besides enabling or disabling the view, this fades the gallery to 0.3 alpha and removes the
	 * arrow listeners, so disabled arrows react to nothing. On enable, the arrows are recomputed
	 * from the current wheel position.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		buttonEnableAndFocusable(this.mGallery, enabled);
		if(enabled )
		{
			mGallery.setAlpha(1.0f);
			buttonEnable();
			mInsButton.setOnClickListener(this);
			mInsButton.setOnLongClickListener(this);
			mDecButton.setOnClickListener(this);
			mDecButton.setOnLongClickListener(this);
		}
		else
		{
			buttonDisable();
			mGallery.setAlpha(0.3f);
			buttonEnableAndFocusable(mDecButton, enabled);
			buttonEnableAndFocusable(mInsButton, enabled);
			
			mInsButton.setOnClickListener(null);
			mInsButton.setOnLongClickListener(null);
			mDecButton.setOnClickListener(null);
			mDecButton.setOnLongClickListener(null);
		}
	}
	
	// keeps the selected position while disabled and restores it when enabled again
	public void setUIEnable(boolean bEnable)
	{
		super.setEnabled(bEnable);
		
		if(bEnable){
			if( mPrevSelectionIndex != -1)
				mGallery.setSelectionDirect( mPrevSelectionIndex);				
		}else{
			mPrevSelectionIndex = mGallery.getSelectedItemPosition();	
		}
		buttonEnableAndFocusable(mGallery, bEnable);
		
		if(bEnable == true )
		{
			buttonEnable();
			mInsButton.setOnClickListener(this);
			mInsButton.setOnLongClickListener(this);
			mDecButton.setOnClickListener(this);
			mDecButton.setOnLongClickListener(this);
			this.setAlpha(1.0f);
		}
		else
		{
			buttonDisable();
			mInsButton.setOnClickListener(null);
			mInsButton.setOnLongClickListener(null);
			mDecButton.setOnClickListener(null);
			mDecButton.setOnLongClickListener(null);
			buttonEnableAndFocusable(mInsButton, false);
			buttonEnableAndFocusable(mDecButton, false);
			this.setAlpha(0.3f);
		}
	}

	/**
	 * Reloads the title from its resource id so it shows text for the new locale, then tells the
	 * popup class about the change through its static hook.
	 */
	public void onLocaleChanged() {
		if (-1 != m_nTitle) {
			TextView title = (TextView) findViewById(R.id.title);
			title.setText(m_nTitle);
		}
		CommonNumberInputPopupWindow.configurationChanged();
	}

	/**
	 * The reselect is posted 200 ms later on a Handler for the current thread. INTEGER wheels
	 * prefer the value at the saved previous index; float wheels re-read the current value, and
	 * the float selector rescales it.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// re-apply the current value after creation or a screen change
		if(mGallery== null) return;
		if(mGallery.getView() == null) return;

		mDecButton.setPressed(false);
		mInsButton.setPressed(false);
		
		Handler hRefresh = new Handler();
		hRefresh.postDelayed(new Runnable() {
			public void run() {
				switch (m_nType) {
				case INTEGER:
					int nCurData = mPrevSelectionIndex == -1 ? getIntData() : mGallery.getData(mPrevSelectionIndex);
					setSelection(nCurData);
					break;
				case FLOAT:
				case FLOAT2:
						float fCurData = getFloatData();
					setSelection(fCurData);
					break;
				}

			}
		}, 200);
	}

	public WheelScroll getGallery() {
		return mGallery;
	}
	
	/**
	 * onShowKeypad is called after the number popup opens, and onHideKeypad when it is dismissed.
	 */
	public interface OnkeyPadListener{
		public void onShowKeypad();
		public void onHideKeypad();
	}
	
	/**
	 * Acts only on key-down. ENTER on the gallery opens the popup as a tap would, but returns
	 * false, so the event is not consumed. DPAD_RIGHT on the increment button returns true, which
	 * consumes it, so the default handling of that key does not run.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
    	if(mGallery!=null&&mGallery == v){
    		if(event.getAction() == KeyEvent.ACTION_UP)
				return false;
    		
    		switch (keyCode) {
    		case KeyEvent.KEYCODE_ENTER:
    			onItemSelect(mGallery.getSelectedItemPosition());
    		default:
   
    		    break;
    		}
    	}
    	else if(mInsButton!=null&&mInsButton == v){
    		if(event.getAction() == KeyEvent.ACTION_UP)
				return false;
    		
    		switch (keyCode) {
    		case KeyEvent.KEYCODE_DPAD_RIGHT:
    			return true;
    		default:
    		
    		    break;
    		}
    	}
    	
		
    	return false;

	}
	
	/**
	 * Keeps the enabled and focusable states equal, so a disabled arrow or gallery cannot take key
	 * focus; a null view is ignored, as happens after finalizeWheelButton.
	 */
	private void buttonEnableAndFocusable(View oView, boolean bEnable){
		if(oView == null)
			return ;
		
		oView.setEnabled(bEnable);
		oView.setFocusable(bEnable);
	}
	
	/**
	 * Restyles only the wheel view; the arrow backgrounds follow the new style only when
	 * applyStyleType runs, as it does at the end of initLayout.
	 */
	public void setStyleType(GUIStyleInfo.StyleType style) {
		mStyleType = style;
		mWheelView.setStyleType(mStyleType);
	}

	/**
	 * Marker thickness wheels are skipped, so they keep the arrow backgrounds set in initLayout.
	 */
	protected void applyStyleType() {
		if(m_nWheelType != EvBaseE.EV_WHEEL_BUTTON_TYPE.eEV_WHEEL_MARKER_THICKNESS){
			int nLeftBG = GUIStyleInfo.getWheelLeftBGRes(mStyleType);
			int nRightBG = GUIStyleInfo.getWheelRightBGRes(mStyleType);
			mDecButton.setBackgroundResource(nLeftBG);
			mInsButton.setBackgroundResource(nRightBG);
		}
		
	}
	/**
	 * The popup is notified only while it is actually showing.
	 */
	@Override
    protected void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
		if (mPopupWindow != null && mPopupWindow.isShowing()){
			CommonNumberInputPopupWindow.configurationChanged();
		}
    }
}
