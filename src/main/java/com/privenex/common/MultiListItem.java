/*
 * Stores what one MultiAdapter row shows: its ITEM_TYPE, label, icon resource, an item id, an
 * enabled flag, and a right-button state that callers change through setRightBtnState.
 */
package com.privenex.common;

import com.privenex.common.MultiAdapter.ITEM_TYPE;
import com.privenex.common.MultiAdapter.STATE_RIGHT_BUTTON;

public class MultiListItem{

	private ITEM_TYPE mPopoverType	;
    /**
     * Starts null, which MultiAdapter treats as not selected until setRightBtnState is called.
     */
    private STATE_RIGHT_BUTTON mStateRightButton;
	/**
	 * Defaults to true, so constructors without an enable argument create enabled rows.
	 */
	private boolean mIsEnable = true;
	private String mText;
	private int mButtonId;
	private int mItemId;
	private int mDividerColor;


	public MultiListItem(ITEM_TYPE a_type, String a_text, int a_itemId)
	{
		mPopoverType = a_type	;
		mText = a_text;
		mItemId = a_itemId;
		mIsEnable= true;
	}

	public MultiListItem(ITEM_TYPE a_type, int a_buttonId, String a_text, int a_itemId)
	{
		mPopoverType = a_type	;
		mText = a_text;
		mItemId = a_itemId;
		mButtonId = a_buttonId;
	}

	public MultiListItem(ITEM_TYPE a_type, int a_buttonId, String a_text, int a_itemId, boolean a_isEnable)
	{
		mPopoverType = a_type;
		mText = a_text;
		mButtonId = a_buttonId;
		mItemId = a_itemId;
		mIsEnable = a_isEnable;
	}
	
	/**
	 * Leaves mItemId at 0 and is the only constructor that sets the divider color.
	 */
	public MultiListItem(ITEM_TYPE a_type, String a_text, int a_buttonId, int a_dividerColor, boolean a_isEnable) {
		mPopoverType = a_type;
		mText = a_text;
		mButtonId = a_buttonId;
		mDividerColor = a_dividerColor;
		
		mIsEnable = a_isEnable;
	}


	public int getItemId() {
		return mItemId;
	}

	public int getButtonId() {
		return mButtonId;
	}
	
	public int getDividerColor() {
		return mDividerColor;
	}
	
	public void setDividerColor(final int a_dividerColor) {
		mDividerColor = a_dividerColor;
	}

	public String getTextView() {
		return mText;
	}

	public boolean isEnable() {
		return mIsEnable;
	}




	public ITEM_TYPE getPopoverType() {
		return mPopoverType;
	}


    public STATE_RIGHT_BUTTON getRightBtnState() { return mStateRightButton; }
    public void setRightBtnState( STATE_RIGHT_BUTTON nState ) { mStateRightButton = nState; }


}
