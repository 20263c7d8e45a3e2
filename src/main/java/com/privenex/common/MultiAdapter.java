/*
 * Adapts a caller-owned list of MultiListItem rows to a ListView, choosing a layout and binding
 * style from each item's ITEM_TYPE. getItemViewType and getView switch on the same type, so
 * recycled row views always come from the matching layout. For LIST_TYPE_02 rows a tap on the
 * right-hand button is reported to the optional Handler as a Message whose Bundle holds
 * LIST_RIGHT_BTN and BUTTON_POS. removeItem, InsertItem, onRemove and onDrop edit the shared list
 * in place and do not call notifyDataSetChanged themselves; setOnHover is a per-row hook for
 * subclasses.
 */
package com.privenex.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CMLog;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.common.control.GUIStyleInfo.StyleType;
import com.privenex.polarisoffice6.R;
import com.privenex.util.Utils;

import java.util.ArrayList;

public class MultiAdapter extends BaseAdapter
{
	/**
	 * Each value selects a row layout in getView and a distinct view type number in
	 * getItemViewType.
	 */
	public	 enum ITEM_TYPE	{POPOVER_TYPE_01,POPOVER_TYPE_03 , POPOVER_TYPE_03_TEXT_EDITOR , LIST_TYPE_02};
    /**
     * Right-button state read from each item; only SELECTED turns a row's checkbox on.
     */
    public   enum STATE_RIGHT_BUTTON	{FALSE, SELECTED, DISABLE};

	private Handler mHandler;

	/**
	 * Held by reference, so edits made here and by the caller affect the same list.
	 */
	private ArrayList <MultiListItem> mItem;
	private LayoutInflater mInflater;

	/**
	 * Reassigned on every getView call, so after binding they point at the views of the last row
	 * bound, not at any particular row.
	 */
	protected TextView mText;
	protected ImageView mImgIcon;

	/**
	 * Read only when choosing the POPOVER_TYPE_03 background for the last row.
	 */
	private boolean mIsViewerMode;

	public MultiAdapter(Context a_context, ArrayList<MultiListItem> a_item)
	{
		mInflater = (LayoutInflater)a_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mItem = a_item;
	}

	public MultiAdapter(Context a_context, ArrayList<MultiListItem> a_item, Handler a_handler)
	{
		mInflater = (LayoutInflater)a_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mItem = a_item;
		mHandler = a_handler;
	}

	public MultiAdapter(Context a_context, ArrayList<MultiListItem> a_item, Handler a_handler, boolean is_viewerMode )
	{
		mInflater = (LayoutInflater)a_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mItem = a_item;
		mHandler = a_handler;
		mIsViewerMode = is_viewerMode;
	}

	@Override
	public int getCount()
	{
		return mItem.size();
	}

	@Override
	public MultiListItem getItem(int position)
	{
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getItemViewType(int position)
	{
		// ListView hands back only convertViews of the same type number, which keeps the layout
		// inflated in getView valid for the row; these numbers must stay below getViewTypeCount.
		switch(mItem.get(position).getPopoverType())
		{
			case POPOVER_TYPE_01: return 2;
			case POPOVER_TYPE_03: return 7;
			case POPOVER_TYPE_03_TEXT_EDITOR: return 8;
			case LIST_TYPE_02: return 5;

		}
		return 0;
	}

	@Override
	public int getViewTypeCount()
	{
		// Must exceed the largest value returned by getItemViewType, which is 8.
		return 9;
	}

	/**
	 * Caches the row's find_item_layout; only POPOVER_TYPE_03 rows create one, so vh stays null
	 * for the other types.
	 */
	public class ViewHolder{
		LinearLayout mfind_item_layout;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A non-null convertView already has the layout for this row's type, because
		// getItemViewType separates the recycle pools.
		View view = convertView;
		ViewHolder vh = null;

		if(view == null)
		{
			int res = 0;

			switch(mItem.get(position).getPopoverType())
			{
				case POPOVER_TYPE_01: res = R.layout.listitem_2_icon; break;
				case POPOVER_TYPE_03: res = R.layout.listitem_1_checkbox; break;
				case POPOVER_TYPE_03_TEXT_EDITOR: res = R.layout.listitem_1_btn_checkbox; break;
				case LIST_TYPE_02: res = R.layout.listitem_1_btn; break;
			}

			// Inflated without a parent; the ListView attaches the row itself.
			view = mInflater.inflate(res, null,false);

			if(mItem.get(position).getPopoverType() == ITEM_TYPE.POPOVER_TYPE_03){
				vh = new ViewHolder();
				vh.mfind_item_layout = (LinearLayout) view.findViewById(R.id.find_item_layout);

				view.setTag(vh);
			}
		}else{
			if(mItem.get(position).getPopoverType() == ITEM_TYPE.POPOVER_TYPE_03){
				vh = (ViewHolder) view.getTag();
			}
		}

		// Binding runs for fresh and recycled views alike, so every state a previous row may have
		// left behind is set again here.
		switch(mItem.get(position).getPopoverType())
		{
			case POPOVER_TYPE_01:
				mText = (TextView)view.findViewById(R.id.ListItemText1);
				if(mText != null)
				{
					mText.setText(mItem.get(position).getTextView());
					if(mItem.get(position).isEnable() == true)
						mText.setEnabled(true);
					else
						mText.setEnabled(false);
					mText.setSelected(true);
				}

				mImgIcon = (ImageView)view.findViewById(R.id.ListItemIcon1);
				if(mImgIcon != null)
				{
					mImgIcon.setBackgroundResource(mItem.get(position).getButtonId());
					if(mItem.get(position).isEnable() == true)
						mImgIcon.setEnabled(true);
					else
						mImgIcon.setEnabled(false);
				}
				break;

			case POPOVER_TYPE_03:
				mText = (TextView)view.findViewById(R.id.ListItemText1);

				// vh comes from the tag set when this layout was inflated; this case depends on it
				// being non-null.
				LinearLayout item_layout = vh.mfind_item_layout;

				// The selector depends on mStyleType, so setStyleType takes effect at the next
				// bind; applying it before the enabled check lets a row that was disabled regain
				// its background when reused for an enabled item.
				int nItemBGRes = GUIStyleInfo.getPopoverItemBGSelector(mStyleType);
				if(position == 0){
					item_layout.setBackgroundResource(nItemBGRes);
				}else if(position == getCount() -1){
					if( mIsViewerMode == true)
						item_layout.setBackgroundResource(nItemBGRes);
					else
						item_layout.setBackgroundResource(nItemBGRes);
				}else{
					item_layout.setBackgroundResource(nItemBGRes);
				}

				if(mText != null)
				{
					mText.setText(mItem.get(position).getTextView());
					mText.setFocusable(false);
					mText.setFocusableInTouchMode(false);

				}
				CheckBox  checkBox1 = (CheckBox)view.findViewById(R.id.CheckBox01);

				if(mItem.get(position).isEnable() == true)
				{
					view.setEnabled(true);
					view.setActivated(true);
					if(checkBox1 != null )
					{
						checkBox1.setClickable(false);
						checkBox1.setFocusable(false);
						checkBox1.setChecked(true);



						// The checkbox ends checked only for STATE_RIGHT_BUTTON.SELECTED; a state
						// never set (null) leaves it unchecked.
						if(mItem.get(position).getRightBtnState() == STATE_RIGHT_BUTTON.SELECTED){
							checkBox1.setChecked(true);
						}else{
							checkBox1.setChecked(false);
						}
					}

					mText.setEnabled(true);


					// From Lollipop on, the item's icon is drawn as the checkbox background with
					// no button drawable; earlier versions use the icon as the button drawable.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				            checkBox1.setButtonDrawable(null);
				            checkBox1.setBackgroundResource(mItem.get(position).getButtonId());
				    } else {
				            checkBox1.setButtonDrawable(mItem.get(position).getButtonId());
				    }

				}else{

					// Disabled rows lose both backgrounds and show the radio-off drawable, and the
					// row view is disabled and deactivated.
					if(checkBox1 != null )
					{
						checkBox1.setClickable(false);
						checkBox1.setFocusable(false);
						checkBox1.setChecked(false);
						if(Utils.isAboveJB())
							checkBox1.setBackground(null);
						else
							checkBox1.setBackgroundDrawable(null);
					}
					mText.setEnabled(false);
					view.setEnabled(false);
					view.setActivated(false);
					if(Utils.isAboveJB())
						item_layout.setBackground(null);
					else
						item_layout.setBackgroundDrawable(null);
					checkBox1.setButtonDrawable(R.drawable.btn_radio_off_n);

				}
				break;

			case POPOVER_TYPE_03_TEXT_EDITOR :  //text editor용
				mText = (TextView)view.findViewById(R.id.ListItemText1);
				if(mText != null)
				{
					mText.setText(mItem.get(position).getTextView());
					mText.setEnabled(mItem.get(position).isEnable());


				}


				mImgIcon = (ImageView)view.findViewById(R.id.ListItemIcon1);
				if(mImgIcon != null)
				{
					mImgIcon.setBackgroundResource(mItem.get(position).getButtonId());
					if(mItem.get(position).isEnable() == true)
						mImgIcon.setEnabled(true);
					else
						mImgIcon.setEnabled(false);
				}

				CheckBox  checkBox2 = (CheckBox)view.findViewById(R.id.checkBox01);
				
				if(checkBox2 != null )
				{
					checkBox2.setClickable(false);
					checkBox2.setFocusable(false);
					checkBox2.setChecked(true);


					if(mItem.get(position).getRightBtnState() == STATE_RIGHT_BUTTON.SELECTED){
						checkBox2.setChecked(true);
					}else{
						checkBox2.setChecked(false);
					}
		            checkBox2.setButtonDrawable(mItem.get(position).getButtonId());
				}

				// Copies the label so the alternative text view shows the same text.
				TextView RightBtn2 = (TextView)view.findViewById(R.id.rightButton);
				RightBtn2.setText(mText.getText());

				// The icon is bound above but always hidden for this row type.
				mImgIcon.setVisibility(View.GONE);

				// The row at position 2 shows the rightButton text in place of the label and
				// checkbox; every other row shows the reverse.
				if(position == 2){
					mText.setVisibility(View.GONE);
					checkBox2.setVisibility(View.GONE);
					RightBtn2.setVisibility(View.VISIBLE);
				}else{
					mText.setVisibility(View.VISIBLE);
					checkBox2.setVisibility(View.VISIBLE);
					RightBtn2.setVisibility(View.GONE);
				}

				break;

			case LIST_TYPE_02:
				mText = (TextView)view.findViewById(R.id.ListItemText1);
				if(mText != null)
				{
					mText.setText(mItem.get(position).getTextView());
				}
				ImageView RightBtn = (ImageView)view.findViewById(R.id.RightButton);

				RightBtn.setImageResource(mItem.get(position).getButtonId());

				// A new listener is set on each bind so the right button reacts only to touches
				// inside its own bounds: ACTION_MOVE is left to the list, and the button is taken
				// as the second child of the row's LinearLayout.
				view.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if( event.getAction() == MotionEvent.ACTION_MOVE ) {
							return false;
						}

						int x = (int)event.getRawX();
						int y = (int)event.getRawY();

						if (v instanceof LinearLayout) {
							LinearLayout linearLayout = (LinearLayout) v;
							View rightImageView = linearLayout.getChildAt(1); //this is my rightButton.

							if (rightImageView == null)
								return false;

							final Rect rect = new Rect();
							rightImageView.getGlobalVisibleRect(rect);

							// Inside the button's global visible rectangle the event is forwarded
							// to the button and consumed; outside it the button is made
							// unclickable and the row keeps the touch.
							if (rect.contains(x, y)) {
								rightImageView.setClickable(true);
								rightImageView.dispatchTouchEvent(event);
								return true;
							} else {
								rightImageView.setClickable(false);
								return false;
							}
						}

						return false;
					}
				});
				if(RightBtn != null)
				{
					if(mItem.get(position).isEnable() == true)
					{
						RightBtn.setVisibility(View.VISIBLE);
						// The position is stored in the tag on every bind, so a recycled button
						// reports the row it currently shows rather than the one it was created
						// for.
						RightBtn.setTag(position);
						RightBtn.setImageResource(mItem.get(position).getButtonId());
						if(mHandler != null)
						{
							RightBtn.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									// Reads the tag back via toString and parseInt; for row 3 the
									// handler receives LIST_RIGHT_BTN true and BUTTON_POS 3.
									int position = Integer.parseInt(v.getTag().toString());
									CMLog.d("MulitiAdapter","position = " + position);

									Message message = mHandler.obtainMessage();

									Bundle bundle = new Bundle();
									bundle.putBoolean("LIST_RIGHT_BTN", true);
									bundle.putInt("BUTTON_POS", position);

									message.setData(bundle);
									mHandler.sendMessage(message);
								}
							});
						}

					}else{
						RightBtn.setVisibility(View.GONE);
					}
				}
				break;

		}

		// Called after every bind with the row's type, so a subclass can act on each bound row.
		setOnHover( mItem.get(position).getPopoverType() );

		return view;
	}

	public void removeItem(int location)
	{
		// No bounds check; onRemove is the checked variant.
		mItem.remove(location);
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Only POPOVER_TYPE_01 rows follow the item's enable flag for clicks; every other type
		// stays clickable even when isEnable is false.
		switch (mItem.get(position).getPopoverType())
		{
			case POPOVER_TYPE_01:
				return mItem.get(position).isEnable();
			default:
		}
		return true;
	}

	public void onRemove(int which)
	{
		// Out-of-range indexes, including negatives, are ignored instead of throwing.
		if( (which>=0) && (which<mItem.size())  )
		{
			removeItem(which);
		}
	}

	public void InsertItem(int location, MultiListItem item)
	{
		this.mItem.add(location, item);
	}

	public void onDrop(int from, int to)
	{
		// The destination index applies to the list after removal: for [A, B, C], onDrop(0, 2)
		// removes A to get [B, C] and inserts it at 2, giving [B, C, A].
		MultiListItem temp = getItem(from);

		removeItem(from);
		InsertItem(to, temp);
	}

    // hook for subclasses; does nothing here
    protected void setOnHover( ITEM_TYPE a_popoverType )
    {
    }

	/**
	 * Defaults to eCOMMON; only the POPOVER_TYPE_03 background selector reads it.
	 */
	protected StyleType mStyleType = StyleType.eCOMMON;
	public void setStyleType( StyleType type )
	{
		mStyleType = type;
	}

}
