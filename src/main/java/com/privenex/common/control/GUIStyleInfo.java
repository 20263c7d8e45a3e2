/*
 * Maps a document style to the Android drawable or color resource used to tint shared controls for
 * that style, so one layout can be themed per document kind. Callers first obtain a StyleType,
 * either directly or through convertDocTypeToStyleType or convertDocExtensionTypeToStyleType, then
 * either ask a get method for a resource id or pass a view to an apply method. The get methods
 * fall back to a common resource for eCOMMON, while most apply methods return false and leave the
 * view untouched for it. The outer class holds no fields and every one of its methods is static,
 * so results depend only on the arguments.
 */
package com.privenex.common.control;

import android.view.View;
import android.widget.CheckBox;

import com.privenex.polarisoffice6.R;

public class GUIStyleInfo
{
	/**
	 * Document styles, each carrying the integer code that the int overloads and
	 * convertDocTypeToStyleType use: 2 for eSheet, 3 for eSlide, 5 for ePDF and 4 for eCOMMON.
	 */
	public enum StyleType
	{
		eCOMMON(4),
		eSheet (2),
		eSlide (3),
		ePDF(5);
		
		/**
		 * The initializer is overwritten by the constructor, which every constant calls, so it
		 * never shows through getInt.
		 */
		private int docType = 4;
		
		StyleType(int aDocType)
		{
			docType = aDocType;
		}
		
		/**
		 * Round trip example: eCOMMON.getInt() is 4, which convertDocTypeToStyleType sends to its
		 * default branch and so back to eCOMMON; the other three codes map back to their own
		 * constant.
		 */
		public int getInt()
		{
			return docType;
		}
	}
	
	
	/**
	 * eCOMMON lands in default and gets the common selector, which applyCheckBox does not set. A
	 * null style throws NullPointerException at the switch, as in every method here that switches
	 * on a StyleType.
	 */
	public static int getCheckBoxRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.checkbox_selector_sheet;
				break;
				
			case eSlide:
				ret = R.drawable.checkbox_selector_slide;
				break;

			case ePDF:
				ret = R.drawable.checkbox_selector_pdf;
				break;
				
			default:
				ret = R.drawable.cm_checkbox_selector_common;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Sets the style's selector as the checkbox's button drawable; there is no eCOMMON branch, so
	 * when this returns false the checkbox keeps whatever drawable it had, and getCheckBoxRes is
	 * where the common one comes from.
	 */
	public static boolean applyCheckBox(CheckBox cb, StyleType style)
	{
		boolean ret = true;

		switch(style)
		{
			case eSheet:
				cb.setButtonDrawable(R.drawable.checkbox_selector_sheet);
				break;
				
			case eSlide:
				cb.setButtonDrawable(R.drawable.checkbox_selector_slide);
				break;
		
			case ePDF:
				cb.setButtonDrawable(R.drawable.checkbox_selector_pdf);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Same mapping as the StyleType overload but keyed by the integer code; any value other than
	 * 2, 3 or 5, including eCOMMON's 4, returns false without touching the checkbox.
	 */
	public static boolean applyCheckBox(CheckBox cb, int docType)
	{
		boolean ret = true;

		switch(docType)
		{
			case 3:
				cb.setButtonDrawable(R.drawable.checkbox_selector_slide);
				break;
			case 2:
				cb.setButtonDrawable(R.drawable.checkbox_selector_sheet);
				break;
			case 5:				
				cb.setButtonDrawable(R.drawable.checkbox_selector_pdf);
				break;
			default:
				ret = false;
				break;
		}
		
		return ret;
	}

	/**
	 * Puts the selector in the checkbox's left compound-drawable slot instead of the button
	 * drawable; passing 0 for top, right and bottom removes any drawables there, so existing ones
	 * in those slots are lost.
	 */
	public static boolean applyLeftCheckBox(CheckBox cb, int docType)
	{
		boolean ret = true;

		switch(docType)
		{
			case 3:
				cb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_selector_slide, 0, 0, 0);
				break;
			case 2:
				cb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_selector_sheet, 0, 0, 0);
				break;
				
			case 5:
				cb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_selector_pdf, 0, 0, 0);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Right-slot counterpart of applyLeftCheckBox taking a StyleType; left, top and bottom are
	 * cleared by the zeros, and eCOMMON returns false with the view unchanged.
	 */
	public static boolean applyRightCheckBox(CheckBox cb, StyleType style)
	{
		boolean ret = true;

		switch(style)
		{
			case eSheet:
				cb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector_sheet, 0);
				break;
				
			case eSlide:
				cb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector_slide, 0);
				break;
				
			case ePDF:
				cb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector_pdf, 0);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Integer-code twin of the method above; for example docType 5 places the PDF selector on the
	 * right, while 4 or 0 return false.
	 */
	public static boolean applyRightCheckBox(CheckBox cb, int docType)
	{
		boolean ret = true;

		switch(docType)
		{
			case 3:
				cb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector_slide, 0);
				break;
			case 2:
				cb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector_sheet, 0);
				break;
			case 5:
				cb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector_pdf, 0);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}

	
	/**
	 * Sets the title bar background for sheet, slide or PDF; there is no common background here,
	 * so eCOMMON returns false and the view keeps its current background.
	 */
	public static boolean applyActionBarBackground(View v, StyleType style)
	{
		boolean ret = true;
		
		switch(style)
		{			
			case eSheet:
				v.setBackgroundResource(R.drawable.title_bg_xlsx);
				break;
				
			case eSlide:
				v.setBackgroundResource(R.drawable.title_bg_pptx);
				break;
				
			case ePDF:
				v.setBackgroundResource(R.drawable.title_bg_pdf);
				break;
				
			default:
				ret = false;
				break;
		}
		
		
		return ret;
	}
	
	/**
	 * Unknown codes, including 4, stay at the eCOMMON starting value, so this never returns null.
	 */
	public static StyleType convertDocTypeToStyleType(int docType)
	{
		StyleType ret = StyleType.eCOMMON;
		
		switch(docType)
		{
			case 3:
				ret = StyleType.eSlide;
				break;
				
			case 2:
				ret = StyleType.eSheet;
				break;
				
			case 5:
				ret = StyleType.ePDF;
				break;
				
			default:
				break;
		}
		
		return ret;
	}
	
	/**
	 * Uses a separate numbering from convertDocTypeToStyleType: here 5 and 6 give eSlide, 3, 4, 9
	 * and 10 give eSheet, and 15 gives ePDF. The two must not be mixed; for example 5 means eSlide
	 * here but ePDF there, and 3 means eSheet here but eSlide there.
	 */
	public static StyleType convertDocExtensionTypeToStyleType(int docExtType)
	{
		StyleType ret = StyleType.eCOMMON;
		
		switch(docExtType)
		{
			case 5:
			case 6:
				ret = StyleType.eSlide;
				break;
				
			case 3:
			case 4:
			case 9:
			case 10:
				ret = StyleType.eSheet;
				break;
				
			case 15:
				ret = StyleType.ePDF;
				break;
				
			default:
				break;
		}
		
		return ret;
	}

	
	/**
	 * Applies the left segment background of a multi-part button; getMultiLeftButtonBackground
	 * returns the same ids but also has a common one, which this method does not apply, so eCOMMON
	 * returns false.
	 */
	public static boolean applyMultiLeftButtonBackground(View v, StyleType style)
	{
		boolean ret = true;

		switch(style)
		{
			case eSheet:
				v.setBackgroundResource(R.drawable.btn_multi_left_selector_sheet);
				break;
				
			case eSlide:
				v.setBackgroundResource(R.drawable.btn_multi_left_selector_slide);
				break;
								
			case ePDF:
				v.setBackgroundResource(R.drawable.btn_multi_left_selector_pdf);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Right segment; like the left one it has no eCOMMON branch and returns false for it.
	 */
	public static boolean applyMultiRightButtonBackground(View v, StyleType style)
	{
		boolean ret = true;

		switch(style)
		{
			case eSheet:
				v.setBackgroundResource(R.drawable.btn_multi_right_selector_sheet);
				break;
				
			case eSlide:
				v.setBackgroundResource(R.drawable.btn_multi_right_selector_slide);
				break;
								
			case ePDF:
				v.setBackgroundResource(R.drawable.btn_multi_right_selector_pdf);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Center segment, same pattern: for the three document styles the id matches
	 * getMultiCenterButtonBackground.
	 */
	public static boolean applyMultiCenterButtonBackground(View v, StyleType style)
	{
		boolean ret = true;

		switch(style)
		{	
			case eSheet:
				v.setBackgroundResource(R.drawable.btn_multi_center_selector_sheet);
				break;
				
			case eSlide:
				v.setBackgroundResource(R.drawable.btn_multi_center_selector_slide);
				break;
					
			case ePDF:
				v.setBackgroundResource(R.drawable.btn_multi_center_selector_pdf);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Top segment; this is the only apply method taking a StyleType with an eCOMMON branch, so for
	 * any non-null style it sets a background and returns true.
	 */
	public static boolean applyMultiTopButtonBackground(View v, StyleType style)
	{
		boolean ret = true;

		switch(style)
		{			
			case eCOMMON:
				v.setBackgroundResource(R.drawable.btn_multi_top_selector_common);
				break;
			case eSheet:
				v.setBackgroundResource(R.drawable.btn_multi_top_selector_sheet);
				break;
				
			case eSlide:
				v.setBackgroundResource(R.drawable.btn_multi_top_selector_slide);
				break;
								
			case ePDF:
				v.setBackgroundResource(R.drawable.btn_multi_top_selector_pdf);
				break;
				
			// Unreachable for the four current constants; only a constant added to StyleType would
			// reach it.
			default:
				ret = false;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Bottom segment; eCOMMON returns false, unlike the top segment, so in common style a stacked
	 * group gets a top background from these methods but not a bottom one.
	 */
	public static boolean applyMultiBottomButtonBackground(View v, StyleType style)
	{
		boolean ret = true;

		switch(style)
		{			
			case eSheet:
				v.setBackgroundResource(R.drawable.btn_multi_bottom_selector_sheet);
				break;
				
			case eSlide:
				v.setBackgroundResource(R.drawable.btn_multi_bottom_selector_slide);
				break;
								
			case ePDF:
				v.setBackgroundResource(R.drawable.btn_multi_bottom_selector_pdf);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Middle segment; eCOMMON returns false here as well, and no get method in this class returns
	 * the middle, top or bottom ids.
	 */
	public static boolean applyMultiMiddleButtonBackground(View v, StyleType style)
	{
		boolean ret = true;

		switch(style)
		{			
			case eSheet:
				v.setBackgroundResource(R.drawable.btn_multi_middle_selector_sheet);
				break;
				
			case eSlide:
				v.setBackgroundResource(R.drawable.btn_multi_middle_selector_slide);
				break;
								
			case ePDF:
				v.setBackgroundResource(R.drawable.btn_multi_middle_selector_pdf);
				break;
				
			default:
				ret = false;
				break;
		}
		
		return ret;
	}


	/**
	 * The get methods from here on share one shape: sheet, slide and PDF get their own id and
	 * every other style, which with the current constants means eCOMMON, gets the common one, so
	 * the starting -1 is never returned.
	 */
	public static int getRadioRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.radio_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.radio_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.radio_selector_pdf;
				break;
			default:
				ret = R.drawable.radio_selector_common;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Unlike the apply methods these hand back an id, leaving the caller to choose how to apply
	 * it, and they give a usable id for eCOMMON.
	 */
	public static int getButtonBGRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.btn_default_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.btn_default_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.btn_default_selector_pdf;
				break;
			default:
				ret = R.drawable.btn_default_selector_common;
				break;
		}
		
		return ret;
	}
	
	public static int getPanelItemBGRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.panel_item_bg_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.panel_item_bg_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.panel_item_bg_selector_pdf;
				break;
			default:
				ret = R.drawable.panel_item_bg_selector_common;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Left and right wheel buttons have separate getters; calling both with the same style keeps
	 * the pair matching.
	 */
	public static int getWheelLeftBGRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.wheel_btn_left_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.wheel_btn_left_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.wheel_btn_left_selector_pdf;
				break;
			default:
				ret = R.drawable.wheel_btn_left_selector_common;
				break;
		}
		
		return ret;
	}
	
	public static int getWheelRightBGRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.wheel_btn_right_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.wheel_btn_right_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.wheel_btn_right_selector_pdf;
				break;
			default:
				ret = R.drawable.wheel_btn_right_selector_common;
				break;
		}
		
		return ret;
	}
		
	
	public static int getBtnMoreBGRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.btn_more_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.btn_more_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.btn_more_selector_pdf;
				break;
			default:
				ret = R.drawable.btn_more_selector_common;
				break;
		}
		
		return ret;
	}
	
	public static int getTextfieldBGRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.textfield_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.textfield_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.textfield_selector_pdf;
				break;
			default:
				ret = R.drawable.textfield_selector_common;
				break;
		}
		
		return ret;
	}

	/**
	 * Returns the same ids applyMultiLeftButtonBackground sets for sheet, slide and PDF, plus a
	 * common one; for eCOMMON this is the way to get a left-segment background.
	 */
	public static int getMultiLeftButtonBackground(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.btn_multi_left_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.btn_multi_left_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.btn_multi_left_selector_pdf;
				break;
			default:
				ret = R.drawable.btn_multi_left_selector_common;
				break;
		}
		
		return ret;
	}
	
	/**
	 * The center and right getters follow the same rule; for example eSlide here yields
	 * btn_multi_center_selector_slide, the id applyMultiCenterButtonBackground would set.
	 */
	public static int getMultiCenterButtonBackground(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.btn_multi_center_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.btn_multi_center_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.btn_multi_center_selector_pdf;
				break;
			default:
				ret = R.drawable.btn_multi_center_selector_common;
				break;
		}
		
		return ret;
	}
	
	public static int getMultiRightButtonBackground(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.btn_multi_right_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.btn_multi_right_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.btn_multi_right_selector_pdf;
				break;
			default:
				ret = R.drawable.btn_multi_right_selector_common;
				break;
		}
		
		return ret;
	}
	
	
	
	/**
	 * Returns six selector ids from one style family, where index i holds the size_(i+1) selector,
	 * so index 0 is size_1 and index 5 is size_6.
	 */
	public static int[] getPensizeBtn(StyleType style)
	{
		// A new array is built on each call, so callers may change it without affecting later
		// results.
		int[] ret = new int[6];
		
		switch(style)
		{
			case eSheet:
				ret[0] = R.drawable.pendrawing_size_1_selector_sheet;
				ret[1] = R.drawable.pendrawing_size_2_selector_sheet;
				ret[2] = R.drawable.pendrawing_size_3_selector_sheet;
				ret[3] = R.drawable.pendrawing_size_4_selector_sheet;
				ret[4] = R.drawable.pendrawing_size_5_selector_sheet;
				ret[5] = R.drawable.pendrawing_size_6_selector_sheet;
				break;
			case eSlide:
				ret[0] = R.drawable.pendrawing_size_1_selector_slide;
				ret[1] = R.drawable.pendrawing_size_2_selector_slide;
				ret[2] = R.drawable.pendrawing_size_3_selector_slide;
				ret[3] = R.drawable.pendrawing_size_4_selector_slide;
				ret[4] = R.drawable.pendrawing_size_5_selector_slide;
				ret[5] = R.drawable.pendrawing_size_6_selector_slide;
				break;
			case ePDF:
				ret[0] = R.drawable.pendrawing_size_1_selector_pdf;
				ret[1] = R.drawable.pendrawing_size_2_selector_pdf;
				ret[2] = R.drawable.pendrawing_size_3_selector_pdf;
				ret[3] = R.drawable.pendrawing_size_4_selector_pdf;
				ret[4] = R.drawable.pendrawing_size_5_selector_pdf;
				ret[5] = R.drawable.pendrawing_size_6_selector_pdf;
				break;
			default:
				ret[0] = R.drawable.pendrawing_size_1_selector_common;
				ret[1] = R.drawable.pendrawing_size_2_selector_common;
				ret[2] = R.drawable.pendrawing_size_3_selector_common;
				ret[3] = R.drawable.pendrawing_size_4_selector_common;
				ret[4] = R.drawable.pendrawing_size_5_selector_common;
				ret[5] = R.drawable.pendrawing_size_6_selector_common;
				break;
		}
		
		return ret;
	}
	
	
	/**
	 * getPensizeSeekbarThumb gives the thumb for the same style; taking both with the same
	 * StyleType keeps track and thumb matching.
	 */
	public static int getPensizeSeekbar(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.marker_thickness_progress_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.marker_thickness_progress_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.marker_thickness_progress_selector_pdf;
				break;
			default:
				ret = R.drawable.marker_thickness_progress_selector_common;
				break;
		}
		
		return ret;
	}
	
	public static int getPensizeSeekbarThumb(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.drawable.marker_thickness_thumb_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.marker_thickness_thumb_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.marker_thickness_thumb_selector_pdf;
				break;
			default:
				ret = R.drawable.marker_thickness_thumb_selector_common;
				break;
		}
		
		return ret;
	}
	
	/**
	 * Returns an R.color id, not a drawable, so resolve it as a color rather than passing it to
	 * setBackgroundResource.
	 */
	public static int getSpinTextColorRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.color.spin_tcolor_n_sheet;
				break;
			case eSlide:
				ret = R.color.spin_tcolor_n_slide;
				break;
			case ePDF:
				ret = R.color.spin_tcolor_n_pdf;
				break;
			default:
				ret = R.color.spin_tcolor_n_common;
				break;
		}
		
		return ret;
	}
	

	/**
	 * Also an R.color id rather than a drawable, with the same common fallback.
	 */
	public static int getTabTextColorRes(StyleType style)
	{
		int ret = -1;
		
		switch(style)
		{
			case eSheet:
				ret = R.color.panel_tab_tcolor_selector_sheet;
				break;
			case eSlide:
				ret = R.color.panel_tab_tcolor_selector_slide;
				break;
			case ePDF:
				ret = R.color.panel_tab_tcolor_selector_pdf;
				break;
			default:
				ret = R.color.panel_tab_tcolor_selector_common;
				break;
		}
		
		return ret;
	}

	public static int getPopoverItemBGSelector(StyleType aStyle)
	{
		int ret = -1;
		
		switch(aStyle)
		{
			case eSheet:
				ret = R.drawable.popover_bg_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.popover_bg_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.popover_bg_selector_pdf;
				break;
			default:
				ret = R.drawable.popover_bg_selector_common;
				break;
		}
		
		return ret;
	}
	
	/**
	 * As everywhere in this class, a null aStyle throws at the switch.
	 */
	public static int getDefaultFocusSelector(StyleType aStyle)
	{
		int ret = -1;
		
		switch(aStyle)
		{
			case eSheet:
				ret = R.drawable.focus_default_selector_sheet;
				break;
			case eSlide:
				ret = R.drawable.focus_default_selector_slide;
				break;
			case ePDF:
				ret = R.drawable.focus_default_selector_pdf;
				break;
			default:
				ret = R.drawable.focus_default_selector_common;
				break;
		}
		
		return ret;
	}
	
}
