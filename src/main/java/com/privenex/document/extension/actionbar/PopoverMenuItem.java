/*
 * Builds one popover menu row as a LinearLayout by inflating a layout and keeping references to
 * its icon, text, check mark, trailing image or check box. The chosen constructor picks the layout
 * and decides which parts show; the fuller variants go through init, which also picks a check-mark
 * drawable by document type. Text and icon are tagged with each other so the two hover listeners
 * can highlight both together. Clicking a row toggles its check box, if it has one, before normal
 * click handling runs.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice6.R;
import com.privenex.util.Utils;

public class PopoverMenuItem extends LinearLayout{
	/**
	 * Row parts are looked up after inflation and may stay null, depending on which constructor
	 * ran and which ids the layout holds.
	 */
	private View mBeforeImage;
	private TextView mMiddleText;
	private View mAfterCheck;
	private View mAfterImage;
	
    /**
     * Set only by the check-box constructor; null in every other variant.
     */
    public CheckBox mCheckBox;
	
	private int mMenuID;
	
	/**
	 * Passes docType -1, which setCheckImage sends to its default branch, and trailing image 0,
	 * which init hides.
	 */
	public PopoverMenuItem(Activity act, int menu_id, int image_res, String text, boolean check, boolean enable){
		super(act);
		init(act, menu_id, image_res, text, check, enable, -1, 0);
	}
	
	public PopoverMenuItem(Activity act, int menu_id, int image_res, String text, boolean check, boolean enable, int docType){
		super(act);
		init(act, menu_id, image_res, text, check, enable, docType, 0);
	}
	
	public PopoverMenuItem(Activity act, int menu_id, int image_res, String text, boolean check, boolean enable, int docType, int backImage_res){
		super(act);
		init(act, menu_id, image_res, text, check, enable, docType, backImage_res);
	}
	
	/**
	 * Icon-less variant: image_res goes on the trailing check view instead of the leading image,
	 * and 0 hides that view.
	 */
	public PopoverMenuItem(Activity act, int menu_id, int image_res, String text){
		super(act);
		LayoutInflater inflater = act.getLayoutInflater();
		inflater.inflate(R.layout.popover_menu_item, this, true);
		mBeforeImage = findViewById(R.id.before_image);
		mAfterCheck = findViewById(R.id.after_check);
		mMiddleText = (TextView)findViewById(R.id.middle_text);
		mMenuID = menu_id;
		if (mBeforeImage != null)
			mBeforeImage.setVisibility(View.GONE);
		mAfterCheck.setVisibility(View.VISIBLE);
		if(image_res == 0 ){
			mAfterCheck.setVisibility(View.GONE);
		}else{
			mAfterCheck.setBackgroundResource(image_res);
		}
		if (mMiddleText != null)
			mMiddleText.setText(text);
		setClickable(true);		
		if(mMiddleText != null){
			mMiddleText.setTag(mBeforeImage);
			mMiddleText.setOnHoverListener(m_SubtitleHoverListener);
		}
		
		if(mBeforeImage != null){
			mBeforeImage.setTag(mMiddleText);
			mBeforeImage.setOnHoverListener(mHoverListener);
		}
		setFocusable(true);
		
	}
	
	/**
	 * Check-box variant: the row, not the box, takes clicks, and performClick toggles the box,
	 * which then fires ocl.
	 */
	public PopoverMenuItem(Activity act, int menu_id, String text, boolean bCheck, boolean bEnabled, CompoundButton.OnCheckedChangeListener ocl) {
		super(act);
		LayoutInflater inflater = act.getLayoutInflater();
		inflater.inflate(R.layout.popover_menu_item_check, this, true);
		
		mMiddleText = (TextView)findViewById(R.id.middle_text);
        mCheckBox = (CheckBox) findViewById(R.id.after_check);

        // The box's view id becomes menu_id, so ocl can tell rows apart through
        // buttonView.getId().
        mCheckBox.setId(menu_id);
        mCheckBox.setOnCheckedChangeListener(ocl);
        
        mMenuID = menu_id;

		if (mMiddleText != null)
			mMiddleText.setText(text);

		// The listener is already attached, so it fires here when bCheck turns the box on.
		mCheckBox.setChecked(bCheck);
		setEnabled(bEnabled);
		
		this.setClickable(true);
		mCheckBox.setClickable(false);

		
		// mBeforeImage is not assigned in this constructor, so the text's tag is null and only the
		// text hover listener is wired.
		if(mMiddleText != null){
			mMiddleText.setTag(mBeforeImage);
			mMiddleText.setOnHoverListener(m_SubtitleHoverListener);
		}
		
		if(mBeforeImage != null){
			mBeforeImage.setTag(mMiddleText);
			mBeforeImage.setOnHoverListener(mHoverListener);
		}
		
		setFocusable(true);
    }
	
	
	
	int getMenuId() {
    	return mMenuID;
    }
	
	/**
	 * Each part is null-checked because which parts exist depends on the constructor used.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if(mBeforeImage != null)
			mBeforeImage.setEnabled(enabled);
		
		if(mAfterCheck != null)
			mAfterCheck.setEnabled(enabled);

		if(mMiddleText != null)
			mMiddleText.setEnabled(enabled);
		
		if(mCheckBox != null)
			mCheckBox.setEnabled(enabled);
	}
	
	 public void setCheckBoxToggle() {
	        if (mCheckBox != null)
	            mCheckBox.toggle();
	 }
	
	 public boolean isChecked(){
		 if (mCheckBox != null)
			 return mCheckBox.isChecked();
		 else
			 return false;
	 }
	 
	 /**
	  * Toggling first means the check-box listener sees the new state before click listeners run;
	  * rows without a check box just click.
	  */
	 @Override
	public boolean performClick() {
        setCheckBoxToggle();
        return super.performClick();
    }
	 
	 
	
	/**
	 * Returns false here, so both hover listeners do nothing unless a subclass overrides this.
	 */
	protected boolean isHoveringOn(Context context){
    	return false;
    }
	
	private void init(Activity act, int menu_id, int image_res, String text, boolean check, boolean enable, int docType, int backImage_res)
	{
		LayoutInflater inflater = act.getLayoutInflater();
		inflater.inflate(R.layout.popover_menu_item, this, true);
		mBeforeImage = findViewById(R.id.before_image);
		mAfterCheck = findViewById(R.id.after_check);
		mMiddleText = (TextView)findViewById(R.id.middle_text);
		mAfterImage = findViewById(R.id.after_image);
		mMenuID = menu_id;
		
		if(this != null){
			this.setContentDescription(text);
		}
		
		if (mBeforeImage != null){
			// A zero resource id means no icon, so the view is hidden rather than given an empty
			// background.
			if(image_res == 0 ){
				mBeforeImage.setVisibility(View.GONE);
			}else{				
				mBeforeImage.setBackgroundResource(image_res);
			}
		}
		if (mAfterImage != null){
			if(backImage_res == 0 ){
				mAfterImage.setVisibility(View.GONE);
			}else{				
				mAfterImage.setBackgroundResource(backImage_res);
			}
		}
		if (mMiddleText != null)
			mMiddleText.setText(text);
		setClickable(true);
		
		setCheckImage(docType);
		
		if(check){
			mAfterCheck.setVisibility(View.VISIBLE);
		}else{
			mAfterCheck.setVisibility(View.GONE);
		}
		setEnabled(enable);
		
		// Text and icon point at each other through tags, so hovering either one highlights both.
		if(mMiddleText != null){
			mMiddleText.setTag(mBeforeImage);
			mMiddleText.setOnHoverListener(m_SubtitleHoverListener);
		}
		
		if(mBeforeImage != null){
			mBeforeImage.setTag(mMiddleText);
			mBeforeImage.setOnHoverListener(mHoverListener);
		}
		
		setFocusable(true);
	}
	
	// picks the check mark drawable matching the document type
	private void setCheckImage(int docType){
		// Example: docType 3 selects the pptx mark, while -1 from the shortest constructor or any
		// unlisted value gets the common one.
		switch(docType){
		case 2:
			mAfterCheck.setBackgroundResource(R.drawable.ico_selection_xlsx);
			break;
		case 3:
			mAfterCheck.setBackgroundResource(R.drawable.ico_selection_pptx);
			break;
		case 5:
			mAfterCheck.setBackgroundResource(R.drawable.ico_selection_pdf);
			break;
		default:
			mAfterCheck.setBackgroundResource(R.drawable.ico_selection_common);
			break;
		}
	}
	
	/**
	 * Installed on the text: recolors the text and sets hovered on the paired image.
	 */
	private OnHoverListener m_SubtitleHoverListener = new OnHoverListener() {
		@Override
		public boolean onHover(View v, MotionEvent event) {
			if(Utils.isAboveICS() && v.isEnabled() && isHoveringOn(v.getContext()) ){
				if(event.getAction() == MotionEvent.ACTION_HOVER_ENTER){
					((TextView)v).setTextColor(v.getResources().getColor(R.color.cm_menu_item_name_hovered));
				}else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT){
					// On exit, text with id ListItemText1 returns to a fixed color; other text
					// gets the state list, so its state-based colors still apply.
					if(v.getId() == R.id.ListItemText1){
						((TextView)v).setTextColor(v.getResources().getColor(R.color.actionbar_menu_text_color_normal));
					}else{
						((TextView)v).setTextColor(v.getResources().getColorStateList(R.color.actionbar_menu_text_color));
					}
				}
				
				Object pairView = v.getTag();
				if(pairView != null && pairView instanceof ImageView){
					ImageView pIV = (ImageView)pairView;
					if(event.getAction() == MotionEvent.ACTION_HOVER_ENTER){
						pIV.setHovered(true);
					}else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT){
						pIV.setHovered(false);
					}	
				}
			}
			
			// Returning false leaves the event unconsumed, so normal hover handling still
			// proceeds.
			return false;
		}
	};
	
	/**
	 * Mirror of the text handler, installed on the icon: sets the icon's own hovered state and
	 * recolors the paired text.
	 */
	private OnHoverListener mHoverListener = new OnHoverListener() {
		@Override
		public boolean onHover(View v, MotionEvent event) {
			if(Utils.isAboveICS() && v.isEnabled() && isHoveringOn(v.getContext()) ){
				if(v instanceof ImageView){
					ImageView iv = (ImageView)v;
					if(event.getAction() == MotionEvent.ACTION_HOVER_ENTER)
						iv.setHovered(true);
					else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT)
						iv.setHovered(false);
				}
				
				// The tag holds the paired text view set during construction; a null tag skips the
				// recolor.
				Object pairView = v.getTag();
				if(pairView != null && pairView instanceof TextView){
					if(event.getAction() == MotionEvent.ACTION_HOVER_ENTER){
						((TextView)pairView).setTextColor(v.getResources().getColor(R.color.cm_menu_item_name_hovered));
					}else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT){
						((TextView)pairView).setTextColor(v.getResources().getColorStateList(R.color.actionbar_menu_text_color));
					}
				}
			}
			
			return false;
		}
	};
}
