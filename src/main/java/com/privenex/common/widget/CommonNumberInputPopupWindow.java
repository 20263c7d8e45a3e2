/*
 * Shows a full-width popup at the bottom of the activity with its own numeric keypad and edits one
 * number, held as a scaled int: INTEGER as typed, FLOAT in tenths and FLOAT2 in hundredths.
 * Callers chain the setters and then call show, which inflates the layout in onCreateView, fills
 * the field and wires the keys in initEvent, and anchors the window to the activity's decor view;
 * setters must come before show, because it reads them while building. Each key press goes through
 * mClickListener, which edits the text, clamps it to mMin/mMax, copies it into mValue through
 * saveValue and enables OK only for an in-range value. OK parses the text again, reports a changed
 * in-range value to the listener and closes. The static mPopup holds the latest instance so that
 * configurationChanged can rebuild it.
 */
package com.privenex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.base.CMLog;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;

public class CommonNumberInputPopupWindow extends PopupWindow {
	private Activity mActivity = null;
	private final static String LOG_TAG = "CommonNumberInputPopupWindow";
	private EditText mEditNumber;
	private TextView mTitle;
	private ImageButton mBtnOk;
	
	public static final int POPUP_TYPE_DEFAULT 				= 0;
	public static final int POPUP_TYPE_SPINNER 				= 1;
	
	public static enum INPUT_TYPE {
		INTEGER,
		FLOAT,
		FLOAT2,
	}
	
	/**
	 * Chooses which layout onCreateView inflates: POPUP_TYPE_SPINNER selects the spinner layout,
	 * and any other value selects the default one.
	 */
	private int mPopupType;
	private INPUT_TYPE mInputType;
	private int mDefaultValue;
	/**
	 * Current value in scaled units, so "2.5" in FLOAT is stored as 25 and "12.34" in FLOAT2 as
	 * 1234; mMin, mMax and mDefaultValue use the same units.
	 */
	private int mValue;
	private int mMin;
	private int mMax;
	private int mTitleRes;
	/**
	 * Longest text the field accepts, derived in initEvent from the digits of mMax; the key
	 * handler also uses it to choose between appending a key and the full-field branch.
	 */
	private int mMaxLen;
	private int mMinLen;
	
	private Button button0;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button button_del;
	private Button button_dot;

	public interface PopupKeypad {
		public void showPopKeyPad(View v,MotionEvent event);
	}
	
	public interface InputNumberListener {
		public void onConfirmed(float aValue);
	}
	
	public interface OnKeyListener {
		public void onKey(String aValue);
	}
	
	private InputNumberListener mListener;
	private OnKeyListener mOnKeyListener = null;
	
	boolean isDot = false;
	boolean isDel = false;
	boolean wasSecondnumberZero = false;
	/**
	 * Set in initEvent when the field starts empty; it lets the spare key insert "-" when mMin is
	 * negative.
	 */
	boolean canMinus = false;
	
	int savePos = 0;
	private boolean isConf = false;

	/**
	 * When false, the input row is hidden and mEditNumber is not taken from the layout, so an
	 * EditText must be passed to setEditText before show, because initEvent and initializeShow use
	 * it.
	 */
	private boolean isSetInputLayout = true;
	private boolean isSetBlankButton = true;
	
	/**
	 * Latest instance made by createInputNumberPopupWindow, used by configurationChanged and
	 * finalizeCommonNumberInputPopupWindow.
	 */
	public static CommonNumberInputPopupWindow mPopup = null;
	
	// getting instance.
	 public static CommonNumberInputPopupWindow createInputNumberPopupWindow(Activity activity) {
		 // A popup that is still showing is closed first; a failure while dismissing is ignored,
		 // and mPopup is replaced by the new instance in any case.
		 if(mPopup != null && mPopup.isShowing()) {
			try {
				mPopup.dismiss();
				mPopup = null;
			} catch(Exception e) {
				 // nothing...
			}
		 }
		 
		 mPopup = new CommonNumberInputPopupWindow(activity);
		 return mPopup;
	 }
	
	 public CommonNumberInputPopupWindow(Activity aActivity) {
		mActivity = aActivity;
		
		// mActivity is needed for inflating, resources and the anchor window, so a null activity
		// fails here rather than later.
		if(mActivity == null) {
			throw new NullPointerException("CommonNumberInputPopupWindow create failed, activity is NULL");
		}

		onCreate();
	}
	
	private void onCreate() {
		// Defaults before any setter runs: integer input, range 0..0 and a title id of -1, which
		// initEvent treats as no title.
		mInputType = INPUT_TYPE.INTEGER;
		mMax = 0;
		mMin = 0;
		mDefaultValue = 0;
		mPopupType = POPUP_TYPE_DEFAULT;
		mTitleRes = -1;
		
		setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		// The soft keyboard is kept away because input comes from the popup's own key buttons.
		setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		setTouchable(true);
		setOutsideTouchable(true);
		
		setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE arrives because outside touches are enabled above; it is consumed
				// after dismissing, and every other event returns false so the content views still
				// get it.
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					// touch outside closes the popup
					dismiss();
					return true;
				}
				
				return false;
			}
		});
	}
	
	/**
	 * Inflates a fresh layout and rebinds every view field to it; it runs on each show and on
	 * configuration change, so listeners and texts set earlier are lost until initEvent runs
	 * again.
	 */
	public void onCreateView() { // configuration changed
		LayoutInflater inflator = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View inputNumberView = null;
		if(mPopupType == POPUP_TYPE_SPINNER) {
			inputNumberView = inflator.inflate(R.layout.common_input_number_popup_spinner, null);
		} else {
			inputNumberView = inflator.inflate(R.layout.common_input_number_popup, null);
		}
		
		setContentView(inputNumberView);

		mTitle 					= (TextView) inputNumberView.findViewById(R.id.tvTitle);
		mBtnOk 					= (ImageButton) inputNumberView.findViewById(R.id.btnOk);
		
		if(isSetInputLayout) {
			mEditNumber				= (EditText) inputNumberView.findViewById(R.id.edit_num);
			// Makes the popup focusable so the EditText can take focus and show its cursor and
			// selection.
			setFocusable(true);
		} else {
			inputNumberView.findViewById(R.id.inputLayout).setVisibility(View.GONE);
		}
		
		button0					 = (Button) inputNumberView.findViewById(R.id.key0);
		button1 				 = (Button) inputNumberView.findViewById(R.id.key1);
		button2 				 = (Button) inputNumberView.findViewById(R.id.key2);
		button3 				 = (Button) inputNumberView.findViewById(R.id.key3);
		button4 				 = (Button) inputNumberView.findViewById(R.id.key4);
		button5 				 = (Button) inputNumberView.findViewById(R.id.key5);
		button6 				 = (Button) inputNumberView.findViewById(R.id.key6);
		button7 				 = (Button) inputNumberView.findViewById(R.id.key7);
		button8 				 = (Button) inputNumberView.findViewById(R.id.key8);
		button9 				 = (Button) inputNumberView.findViewById(R.id.key9);
		
		button_del 				= (Button) inputNumberView.findViewById(R.id.button_del);
		
		// The spare key is stored as button_dot; initEvent labels it "." or "-" or leaves it idle.
		button_dot 				= (Button) inputNumberView.findViewById(R.id.button_empty);

	}
	
	/**
	 * Must run after onCreateView, since it uses the views that onCreateView binds.
	 */
	public void initEvent() {
		if(mTitleRes != -1) {
			// These four title strings are format strings; the placeholder receives the inch or cm
			// unit name, chosen by the model's unit setting.
			if( mTitleRes == R.string.dm_top || mTitleRes == R.string.dm_bottom
					|| mTitleRes == R.string.dm_left || mTitleRes == R.string.dm_right){
				if(CMModelDefine.B.USE_INCH_UNIT(mActivity.getBaseContext())){	// inch 단위
					mTitle.setText(String.format(mActivity.getBaseContext().getResources().getString(mTitleRes),//dm 인 경우
							mActivity.getBaseContext().getResources().getString(R.string.str_unit_inch).toLowerCase()));
				}else{		// cm 단위
					mTitle.setText(String.format(mActivity.getBaseContext().getResources().getString(mTitleRes),//dm 인 경우
							mActivity.getBaseContext().getResources().getString(R.string.str_unit_cm_ab)));
				}
			}else{
				mTitle.setText(mTitleRes);//dm 이외의 경우
			}
		}
		
        // 음수 부호 입력 허용
        int curFlag = mEditNumber.getInputType();
        // The signed flag is added to the field's current input type so a leading "-" is accepted.
        mEditNumber.setInputType( curFlag|InputType.TYPE_NUMBER_FLAG_SIGNED);
        
		InputFilter[] filters = new InputFilter[1];
		// The length limit comes from the digits of mMax, e.g. mMax 1000 gives 4; a sign or
		// decimal point adds one, so FLOAT2 with mMax 1000 allows 5 characters, which fits
		// "10.00".
		mMaxLen = String.format("%d", mMax).length();
		mMinLen = String.format("%d", mMin).length();
		
		// 음수나 소수점이 들어가면 max값의 자리수만으로는 LengthFilter로 입력을 허용할 수 없다
		// (ex. max값이 10일때 입력 2.5 or -1.5)
		if( mMin < 0 || mInputType == INPUT_TYPE.FLOAT || mInputType == INPUT_TYPE.FLOAT2) {
			// 소수점이 들어가면 필터를 하나 증가시켜서 소수점도 입력 가능
			// minus값 들어오면 - 도 입력 가능
			mMaxLen ++;
			mMinLen ++;
		}
		
		// Only mMaxLen becomes the filter; mMinLen is used by the key handler to delay the minimum
		// check.
		filters[0] = new InputFilter.LengthFilter(mMaxLen);
		
		mEditNumber.setFilters(filters);
		
		if(isSetInputLayout) {
			switch(mInputType) {
				case INTEGER:
					// A value below mMin opens with an empty field; otherwise it is shown in
					// display units, e.g. 25 in FLOAT shows "2.5".
					if(mValue < mMin ) { mEditNumber.setText("");}
					else {mEditNumber.setText(String.format("%d", mValue));}
					break;
				case FLOAT:
					if(mValue < mMin ) mEditNumber.setText("");
					else {mEditNumber.setText(String.format("%.1f", mValue / 10.0f));}
					break;
				case FLOAT2:
					if(mValue < mMin ) { mEditNumber.setText("");}
					else { mEditNumber.setText(String.format("%.2f", mValue / 100.0f));}
					break;
			}
		}
		
		button0.setOnClickListener(mClickListener);
		button1.setOnClickListener(mClickListener);
		button2.setOnClickListener(mClickListener);
		button3.setOnClickListener(mClickListener);
		button4.setOnClickListener(mClickListener);
		button5.setOnClickListener(mClickListener);
		button6.setOnClickListener(mClickListener);
		button7.setOnClickListener(mClickListener);
		button8.setOnClickListener(mClickListener);
		button9.setOnClickListener(mClickListener);
		button0.setOnClickListener(mClickListener);
		button_del.setOnClickListener(mClickListener);
		
		mActivity.getResources();
 
		// When both conditions hold, the "-" block below runs later and its label replaces ".".
		if( (mInputType == INPUT_TYPE.FLOAT || mInputType == INPUT_TYPE.FLOAT2) && isSetBlankButton){
			button_dot.setText(".");
			button_dot.setBackgroundResource(R.drawable.sheet_keypad_btn_symbol_bg);
		}
		
		if( mMin < 0 && isSetBlankButton){
			button_dot.setText("-");
			button_dot.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26.33f);
			button_dot.setBackgroundResource(R.drawable.sheet_keypad_btn_symbol_bg);
		}
		
		// The spare key is made inert first and reactivated below only for float input or a
		// negative minimum.
		button_dot.setFocusable(false);
		button_dot.setClickable(false);

		if( mInputType == INPUT_TYPE.FLOAT || mInputType == INPUT_TYPE.FLOAT2
				|| mMin < 0 ){
			button_dot.setOnClickListener(mClickListener);
			button_dot.setFocusable(true);
			button_dot.setClickable(true);
		}

		// An empty start disables OK until a key gives the field a value, and also allows "-" as
		// the first key.
		if(mEditNumber.getText().toString().length() == 0) {
			mBtnOk.setEnabled(false);	
			canMinus = true;
		}
		else {
			mBtnOk.setEnabled(true);
			canMinus = false;
		}
		
		mBtnOk.setOnClickListener(mConfirmClickListener);
	}
	
	private View.OnClickListener mConfirmClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onConfirmClick();
		}
	};
	
	/**
	 * Parses the field in scaled units; the (int) cast truncates toward zero, e.g. "2.5" in FLOAT
	 * gives 25. When parsing fails, mValue keeps its last value and the range check below uses
	 * that value.
	 */
	private void onConfirmClick() {
		try {
			switch(mInputType) {
			case INTEGER:
				mValue = Integer.valueOf(mEditNumber.getText().toString());
				break;
				
			case FLOAT:
				mValue = (int)((Float.valueOf(mEditNumber.getText().toString())) * 10.0f);
				break;
			case FLOAT2:
				mValue = (int)((Float.valueOf(mEditNumber.getText().toString())) * 100.0f);
				break;
			}
		}catch (NumberFormatException e) {
			CMLog.trace(new Throwable().getStackTrace());
		}
		
		// An in-range value closes the popup, and the listener is called only when the value
		// differs from the default; it receives the scaled number, e.g. 25.0 for "2.5" in FLOAT.
		if(mValue >= mMin && mValue <= mMax) {
			if(mValue != mDefaultValue && mListener != null) {
				mListener.onConfirmed(mValue);
			}
			dismiss();
			return;
		}
		
		warning();
	}
	
	/**
	 * Shows a toast with the limits in display units, e.g. mMin 5 and mMax 105 in FLOAT show 0.5
	 * and 10.5, then rewrites the field to the limit that was passed.
	 */
	private void warning() {
		switch(mInputType) {
		case INTEGER:
			String formattedString = mActivity.getResources().getString(R.string.dm_value_field_err);
			if(formattedString!= null){
				ToastManager.INSTANCE.onMessageCenter(mActivity.getBaseContext(),String.format(formattedString, mMin, mMax));
			}
			if(mValue< mMin){
				mEditNumber.setText(Integer.toString(mMin));
			}else if(mValue> mMax){
				mEditNumber.setText(Integer.toString(mMax));
			}
			break;
		case FLOAT:
			formattedString = mActivity.getResources().getString(R.string.dm_value_field_err_float);
			ToastManager.INSTANCE.onMessageCenter(mActivity.getBaseContext(),
						String.format(formattedString, mMin/10.0f, mMax/10.0f));
			if(mValue< mMin){
				mEditNumber.setText(Float.toString(mMin/10.0f));
			}else if(mValue> mMax){
				mEditNumber.setText(Integer.toString(mMax/10));
			}
			break;
		case FLOAT2: // 소수점 2자리
			formattedString = mActivity.getResources().getString(R.string.dm_value_field_err_float2);
			ToastManager.INSTANCE.onMessageCenter(mActivity.getBaseContext(),
						String.format(formattedString, mMin/100.0f, mMax/100.0f));
			if(mValue< mMin){
				mEditNumber.setText(Float.toString(mMin/100.0f));
			}else if(mValue>= mMax){
				mEditNumber.setText(Integer.toString(mMax/100));
			}
			break;
		}
		// Selecting the whole text makes the next key replace it through the key handler's
		// selection branch; saveValue then copies the rewritten text into mValue.
		mEditNumber.setSelection(0, mEditNumber.length());
		saveValue();
	}
	
	/**
	 * Views are rebuilt on every show; a BadTokenException, thrown when the activity window cannot
	 * take the popup, is logged and the popup is not shown.
	 */
	public void show() {
		initializeShow();
		
		try{
			showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}catch(WindowManager.BadTokenException b){
			CMLog.i("[dahlia]", "BadTokenException.....");
		}
	}
	
	/**
	 * 입력된 숫자값을 멤버변수에 저장한다.
	 */
	public void saveValue() {
		// Empty text leaves mValue unchanged, and parse failures such as a lone "-" or "." are
		// ignored, so mValue keeps the last value that parsed.
		try {
			if(mEditNumber.getText().toString().length() > 0){
				if(mInputType == INPUT_TYPE.INTEGER){
					mValue = Integer.valueOf( mEditNumber.getText().toString() );
				}else if(mInputType == INPUT_TYPE.FLOAT2){
					mValue = (int) (Float.valueOf( mEditNumber.getText().toString()) * 100.0f); 
				}else{
					mValue = (int) (Float.valueOf(mEditNumber.getText().toString()) * 10.0f);
				}
			}
		}catch(Exception e){}
	}
	
    /**
     * Order matters: views are inflated, then bound and filled, and only then styled, because the
     * background and padding go on the newly bound mEditNumber.
     */
    private void initializeShow(){
    	CMLog.i(LOG_TAG, "show input number popup");
		CMLog.i(LOG_TAG, "popup type : " + mPopupType + " , input type : " + mInputType + " , default value : " + mDefaultValue + " , min : " + mMin + " , mMax : " + mMax + " , title id : " + mTitleRes);  		
		onCreateView();
		initEvent();
		int res = GUIStyleInfo.getTextfieldBGRes(mStyleType);
		mEditNumber.setBackgroundResource(res);
		int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.common_text_left_padding);
		// Only left and right padding are set, to the same dimension; top and bottom stay as the
		// background left them.
		mEditNumber.setPadding(padding, mEditNumber.getPaddingTop(), padding, mEditNumber.getPaddingBottom());
    }
    
	/**
	 * Sets both the starting value and the value that OK compares against, in scaled units, e.g.
	 * 25 for 2.5 in FLOAT.
	 */
	public CommonNumberInputPopupWindow setDefaultValue(int aDefaultValue) {
		mDefaultValue = aDefaultValue;
		mValue = aDefaultValue;
		return this;
	}
	
	public CommonNumberInputPopupWindow setTitle(int aTitleRes) {
		mTitleRes = aTitleRes;
		return this;
	}
	
	public CommonNumberInputPopupWindow setMin(int aMinValue) {
		mMin = aMinValue;
		return this;
	}
	
	public CommonNumberInputPopupWindow setMax(int aMaxValue) {
		mMax = aMaxValue;
		return this;
	}
	
	/**
	 * @param aFieldType INTEGER / FLOAT / FLOAT2
	 */
	public CommonNumberInputPopupWindow setFieldType(INPUT_TYPE aFieldType) {
		mInputType = aFieldType;
		return this;
	}
	
	public CommonNumberInputPopupWindow setPopupType(int aType) {
		mPopupType = aType;
		return this;
	}
	
	protected GUIStyleInfo.StyleType mStyleType = GUIStyleInfo.StyleType.eCOMMON;
	public CommonNumberInputPopupWindow setStyleType(GUIStyleInfo.StyleType aStyleType) {
		mStyleType = aStyleType;
		return this;
	}
	
	public CommonNumberInputPopupWindow setInputNumberListener(InputNumberListener aListener) {
		mListener = aListener;
		return this;
	}
	
	/**
	 * With setInputLayout(false), onCreateView does not overwrite this field, so the given
	 * EditText is the one that keys edit.
	 */
	public CommonNumberInputPopupWindow setEditText(EditText e){
		mEditNumber = e;
		return this;
	}
	
   /**
    * When false, the spare key keeps its layout label but still works as "." or "-" where
    * initEvent enables it.
    */
   public CommonNumberInputPopupWindow setBlankButton(boolean b){
    	isSetBlankButton = b;
    	return this;
    }
	
    /**
     * The listener receives the whole field text after each key that reaches the end of the key
     * handler.
     */
    public void setOnKeyListener(OnKeyListener onKeyListener) {
    	mOnKeyListener = onKeyListener;
    }

    // 메모리 누수 확인 모드에서 리스너와 뷰 참조를 해제한다.
    public static void finalizeCommonNumberInputPopupWindow()
    {
    	// References are dropped only when the memory-leak check mode is on; otherwise this method
    	// does nothing.
    	if(CMModelDefine.B.USE_CHECK_MEMORYLEAK())
    	{
    		 if( mPopup != null) {
	        	if(mPopup.mEditNumber != null){
	        		mPopup.mEditNumber.addTextChangedListener(null);
	        		mPopup.mEditNumber = null;
	        	}
	        	if(mPopup.mBtnOk != null){
	        		mPopup.mBtnOk.setOnClickListener(null);
	        		mPopup.mBtnOk = null;
	        	}
	        	if(mPopup.mListener != null){
	        		mPopup.mListener = null;
	        	}
	        	if(mPopup.mOnKeyListener!=null){
	        		mPopup.mOnKeyListener = null;
	        	}
	        	mPopup.mClickListener = null;
	        	mPopup.mConfirmClickListener = null;
	        	
	       	   mPopup = null;
	        }
    	}
    }
    
    public void setInputLayout(boolean b) {
    	isSetInputLayout = b;
    }
    
    public int getDefaultValue() {
    	return mDefaultValue;
    }
    
    public int getTitleRes() {
    	return mTitleRes;
    }
    
    public int getMin() {
    	return mMin;
    }
    
    public int getMax() {
    	return mMax;
    }
    
    public INPUT_TYPE getFiledType() {
    	return mInputType;
    }
    
    public int getPopupType() {
    	return mPopupType;
    }
    
    public InputNumberListener getInputNumberListener() {
    	return mListener;
    }
    
    /**
     * The typed text is saved into mValue before dismissing, so initEvent refills the new layout
     * with it; show then runs onCreateView and initEvent once more.
     */
    public static void configurationChanged() {
    	if(mPopup != null && mPopup.isShowing()) {
    		mPopup.saveValue();
    		mPopup.dismiss();
    		mPopup.onCreateView();
    		mPopup.initEvent();
    		mPopup.update();
    		mPopup.show();
    	}
    }
    
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		// Text to insert for the pressed key; it starts as the current text and each key case
		// reassigns it.
		String value = null;
		@Override
		public void onClick(View v) {
			value = mEditNumber.getText().toString();
			switch(v.getId()){
			
				case R.id.key0:
					// A 0 typed right after a leading "-" inserts nothing, so the number cannot
					// start with "-0".
					if ((mEditNumber.getText().toString().startsWith("-")) && mEditNumber.getSelectionStart() == 1)value = "";
						else value = String.format("%d", 0);
					break;
					
				case R.id.key1:
					value = String.format("%d", 1);
					break;
				case R.id.key2:
					value = String.format("%d", 2);
					break;
				case R.id.key3:
					value = String.format("%d", 3);
					break;
				case R.id.key4:
					value = String.format("%d", 4);
					break;
				case R.id.key5:
					value = String.format("%d", 5);
					break;
				case R.id.key6:
					value = String.format("%d", 6);
					break;
				case R.id.key7:
					value = String.format("%d", 7);
					break;
				case R.id.key8:
					value = String.format("%d", 8);
					break;
				case R.id.key9:
					value = String.format("%d", 9);
					break;
				case R.id.button_del:
					// Without a selection, this removes the character before the cursor; with a
					// selection nothing is deleted here, and the empty value lets the later
					// branches clear the selection.
					if(mEditNumber.getText().length() != 0 && mEditNumber.getSelectionStart() > 0 ){
						if(mEditNumber.getSelectionStart() == mEditNumber.getSelectionEnd() ){
							mEditNumber.getText().delete(mEditNumber.getSelectionStart()-1, mEditNumber.getSelectionStart());
						}
					}
					value = "";
					break;
				case R.id.button_empty:	
					// For float input, "." is inserted once and never as the first character; with
					// empty text the value stays empty.
					if(mInputType == INPUT_TYPE.FLOAT || mInputType == INPUT_TYPE.FLOAT2){
						if(mEditNumber.getText().toString().contains(".")){
							value = "";
						}else if(value.length() >= 1)
							value = ".";
					}else{
						if(mMin < 0){
							// For integers, "-" is allowed when the field started empty or the
							// whole text is selected, so the minus replaces the text instead of
							// landing mid-number.
							if(canMinus || (mEditNumber.getSelectionStart() == 0 && mEditNumber.getSelectionEnd() == mEditNumber.getText().length()  ))
								value = "-";
							else
								value = "";
						}
					}
					break;
			}

			boolean isOverMax = false;
			boolean isOverMin = false;
			
			// Text that is non-empty and shorter than mMaxLen takes the append branch; empty text
			// or text at full length takes the else branch below.
			if (mEditNumber.getText().toString().length() > 0  && mEditNumber.getText().toString().length() < mMaxLen) {
					// 선택된 영역은 새 값으로 대체
					if(mEditNumber.getSelectionStart() != mEditNumber.getSelectionEnd()){
							mEditNumber.getText().replace(mEditNumber.getSelectionStart(),	mEditNumber.getSelectionEnd(), "");
					}
			
					// A lone "0" is cleared before a digit, so "0" then 5 gives "5", while "0"
					// then "." gives "0.".
					if(mEditNumber.getText().length() == 1 && mEditNumber.getText().charAt(0) == '0' && !value.matches("") && Character.isDigit(value.charAt(0)))
						mEditNumber.getText().clear();
				
					// The key is always appended at the end, whatever the cursor position, and the
					// cursor is moved to the end.
					String upadatedText = mEditNumber.getText().toString() + value;
		
					mEditNumber.setText(upadatedText);
					mEditNumber.setSelection(upadatedText.length());
					
					try {
						// A lone "-" is not parsed, so it is neither clamped nor flagged.
						if (!mEditNumber.getText().toString().equalsIgnoreCase("-")) {
							int nLength = mEditNumber.getText().toString().length();
							if(mInputType == INPUT_TYPE.INTEGER) {
								int nValue = Integer.valueOf(mEditNumber.getText().toString());
								isOverMax = (nValue > mMax);
								// The minimum is checked only once the text is as long as mMin's
								// digits, e.g. with mMin 10 a first "1" is not clamped.
								if (nLength >= mMinLen)
									isOverMin = (nValue < mMin);

							} else if(mInputType == INPUT_TYPE.FLOAT) {
								float nValue = Float.valueOf(mEditNumber.getText().toString());
								isOverMax = (nValue > mMax / 10.0f);
								// As for INTEGER, the minimum is checked only once the text has as
								// many characters as mMin, so partial entries are not clamped early.
								// With mMin 50 in FLOAT (5.0), "1" and "1." pass and "1.5" is clamped.
								if (nLength >= mMinLen)
									isOverMin = (nValue < mMin / 10.0f);

							} else if (mInputType == INPUT_TYPE.FLOAT2) {
								float nValue = Float.valueOf(mEditNumber.getText().toString());
								isOverMax = (nValue > mMax / 100.0f);
								if (nLength >= mMinLen){
									if(Float.compare(nValue, 0.2f) != 0)
									isOverMin = (nValue < mMin / 100.0f);		
								}
							}
						}
					} catch (Exception e) {
						// Any text that fails to parse is treated as over the maximum, so it is
						// replaced by mMax.
						isOverMax = true;
					}

					saveValue();
					// Out-of-range text is replaced by the broken limit and fully selected, then
					// mValue is resynced and warning shows the toast.
					if (mEditNumber.getText().toString().length() > 0 && (isOverMax || isOverMin)) {
						if (isOverMax) {
							// For float types the max keeps its fraction, e.g. mMax 105 in FLOAT
							// shows "10.5".
							if (mInputType == INPUT_TYPE.INTEGER)
								mEditNumber.setText(String.format("%d", mMax));
							else if (mInputType == INPUT_TYPE.FLOAT)
								mEditNumber.setText(String.valueOf(mMax / 10.0f));
							else if (mInputType == INPUT_TYPE.FLOAT2)
								mEditNumber.setText(String.valueOf(mMax / 100.0f));
							
							mEditNumber.setSelection(0, mEditNumber.getText().toString().length());
						} else if (isOverMin) {
							if (mInputType == INPUT_TYPE.INTEGER)
								mEditNumber.setText(String.format("%d", mMin));
							else if (mInputType == INPUT_TYPE.FLOAT)
								mEditNumber.setText(String.format("%.1f", mMin / 10.0));
							else if (mInputType == INPUT_TYPE.FLOAT2)
								mEditNumber.setText(String.format("%.2f", mMin / 100.0));
							mEditNumber.setSelection(0, mEditNumber.getText().toString().length());
						}
						saveValue();
						warning();
					}else if(mEditNumber.getText().toString().length() == 0){
						mEditNumber.setText("0");
						mEditNumber.setSelection(0, 1);
					}
			}
			else {
					// With a selection, the selection is removed and the key text is inserted
					// where the cursor then sits.
					if(mEditNumber.getSelectionStart() != mEditNumber.getSelectionEnd()) {
						mEditNumber.getText().replace(mEditNumber.getSelectionStart(),
								mEditNumber.getSelectionEnd(), "");
						mEditNumber.getText().insert(mEditNumber.getSelectionStart(), value);
						
					} else {
						// An empty field takes the key directly; e.g. in FLOAT with mMin 5 and
						// mMax 100, a 3 gives 30 and enables OK.
						if(mEditNumber.getText().toString().length() == 0) {
							if(!value.equals("")){
								mEditNumber.setText(value);
		 						mEditNumber.setSelection(value.length());
		 						
		 						try {
		 							// The digit is scaled as saveValue scales float types, then
		 							// compared with the scaled limits; a failure (such as a lone
		 							// "-") disables OK.
		 							int nScale = (mInputType == INPUT_TYPE.FLOAT2) ? 100 : (mInputType == INPUT_TYPE.FLOAT) ? 10 : 1;
		 							if( Integer.valueOf(mEditNumber.getText().toString()) * nScale >= mMin &&
		 									Integer.valueOf(mEditNumber.getText().toString()) * nScale <= mMax) {
		 								mBtnOk.setEnabled(true);
		 							} else {
		 								mBtnOk.setEnabled(false);
		 							}
		 						} catch (NumberFormatException e) {
		 							// "-" 만 입력된 경우
		 							mBtnOk.setEnabled(false);
		 						}
		 						// Returning here skips the onKey notification and the OK check at
		 						// the end, because OK was already set just above.
		 						return;
							}else{
								// An empty key on an empty field, such as deleting the only
								// character, leaves a selected "0", and warning still runs.
								mEditNumber.setText("0");
								mEditNumber.setSelection(0, 1);
							}
						} else {
							// A field already at full length is reset to mMax and selected, so the
							// next key replaces it.
							if(mInputType == INPUT_TYPE.INTEGER)
								mEditNumber.setText(String.format("%d", mMax));
							else if(mInputType == INPUT_TYPE.FLOAT)
								mEditNumber.setText(String.valueOf(mMax / 10.0f));
							else if(mInputType == INPUT_TYPE.FLOAT2)
								mEditNumber.setText(String.valueOf(mMax / 100.0f));	
							
							mEditNumber.setSelection(0, mEditNumber.getText().toString().length());
						}
		
						warning(); 
					}
				}
			
			
			
			// Every path except the first-key return above reports the resulting text here.
			if(mOnKeyListener != null) {
	    		mOnKeyListener.onKey(mEditNumber.getText().toString());
	    	}
			
			// OK is enabled only for a non-empty text other than a lone "-" with mValue in range;
			// mValue comes from saveValue, which keeps the old value when parsing fails.
			if(mEditNumber.getText().toString().length() == 0 
							|| mEditNumber.getText().toString().equalsIgnoreCase("-")
							|| mValue < mMin || mValue > mMax) {
					mBtnOk.setEnabled(false);
			} else {
					mBtnOk.setEnabled(true);
			}
		}
	};
}
