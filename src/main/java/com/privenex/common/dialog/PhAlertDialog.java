/*
 * Wraps AlertDialog and its Builder so dialogs follow the model's custom dialog style when
 * CMModelDefine enables it. In that mode the Builder swaps in a custom title view and sends titles
 * to it. After showing, it restyles buttons, framework panels and any list. getAlertDialogTheme
 * picks the theme these dialogs are built with.
 */
package com.privenex.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.define.CMModelDefine;
import com.privenex.polarisoffice6.R;
import com.privenex.util.Utils;

public class PhAlertDialog extends AlertDialog {

	protected int mTitleID;

	protected TextView mCustomTitle;

	protected Activity mActivity;

	/**
	 * The Builder keeps the Activity it was given so that show can read colour resources after the
	 * dialog is built.
	 */
	public static class Builder extends AlertDialog.Builder {

		private Activity mActivity;
		private int mTheme;

		protected TextView mCustomTitle;

		/**
		 * The context must be an Activity, or the cast throws. In custom mode the title view is
		 * inflated once here, so both setTitle overloads can write into it.
		 */
		public Builder(Context context, int theme) {
			super(context, theme);

			mActivity = (Activity) context;
			mTheme = theme;

			if (CMModelDefine.B.USE_CUSTOM_DIALOG()) {
				LayoutInflater mInflater = LayoutInflater.from(getContext());
				View view = mInflater.inflate(R.layout.dialog_custom_title, null);
				mCustomTitle = (TextView) view.findViewById(R.id.myTitle);
				setCustomTitle(view);
			}
		}

		@Override
		public Builder setTitle(int titleId) {

			// In custom mode the text goes only into the custom title view, so the standard title
			// stays empty.
			if (CMModelDefine.B.USE_CUSTOM_DIALOG()) {
				mCustomTitle.setText(titleId);
			} else {
				super.setTitle(titleId);
			}

			return this;
		}

		@Override
		public Builder setTitle(CharSequence title) {
			if (CMModelDefine.B.USE_CUSTOM_DIALOG()) {
				mCustomTitle.setText(title);
			} else {
				super.setTitle(title);
			}
			return this;
		}

		@Override
		public Builder setMessage(CharSequence message) {
			// This override only narrows the return type to Builder, so calls can keep chaining
			// through this class.
			super.setMessage(message);
			return this;
		}

		@SuppressLint("NewApi")
		@Override
		public AlertDialog show() {
			// All styling runs after super.show, because the buttons and framework panels are
			// looked up on the dialog that show has just built.
			AlertDialog dialog = super.show();

			if (CMModelDefine.B.USE_CUSTOM_DIALOG()) {

				float textSize = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_common_button_text_size);

				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getLayoutParams().width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLayoutParams().width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

				// Framework views are found by name at run time. Each lookup is null-checked, and
				// one that finds nothing is skipped.
				int dividerId = this.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
				View divider = dialog.findViewById(dividerId);
				if (divider != null) {
					divider.setBackgroundColor(this.getContext().getResources().getColor(R.color.custom_dialog_content_bg_color));
				}

				int contentPanelId = this.getContext().getResources().getIdentifier("android:id/contentPanel", null, null);
				View contentPanel = dialog.findViewById(contentPanelId);

				int scrollViewId = this.getContext().getResources().getIdentifier("android:id/scrollView", null, null);
				View scrollView = dialog.findViewById(scrollViewId);
				if (scrollView != null) {
					scrollView.setBackgroundColor(this.getContext().getResources().getColor(R.color.custom_dialog_content_bg_color));
					// The panel's minimum height is copied into the scroll view only when
					// Utils.isAboveJB is true. Otherwise only the background is changed.
					if (contentPanel != null && Utils.isAboveJB()) {
						scrollView.setMinimumHeight(contentPanel.getMinimumHeight());
					}
				}

				int customPanelId = this.getContext().getResources().getIdentifier("android:id/customPanel", null, null);
				View customPanel = dialog.findViewById(customPanelId);

				int customId = this.getContext().getResources().getIdentifier("android:id/custom", null, null);
				View custom = dialog.findViewById(customId);
				if (custom != null) {
					custom.setBackgroundColor(this.getContext().getResources().getColor(R.color.custom_dialog_content_bg_color));
					if (customPanel != null && Utils.isAboveJB()) {
						custom.setMinimumHeight(customPanel.getMinimumHeight());
					}
				}

				ListView listView = dialog.getListView();
				if (listView != null) {
					// The divider is painted in the content background colour and given zero
					// height, so no line shows between list rows.
					listView.setDivider(new ColorDrawable(Color.parseColor(mActivity.getResources().getString(R.color.custom_dialog_content_bg_color))));
					listView.setDividerHeight((int) Utils.dipToPx(mActivity, 0.0F));
					listView.setSelector(R.drawable.cm_dialog_list_bg_selector);
					listView.setBackgroundColor(mActivity.getResources().getColor(R.color.custom_dialog_content_bg_color));
				}
			}
			return dialog;
		}
	}

	public PhAlertDialog(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	public PhAlertDialog(Activity activity, int theme) {
		super(activity, theme);
		mActivity = activity;
	}

	/**
	 * The custom style takes priority. Otherwise ICS and later use the model's theme, and older
	 * versions get 0, the default theme. The first assignment is overwritten on every path.
	 */
	public static int getAlertDialogTheme() {
		int theme = CMModelDefine.I.DIALOG_THEME();
		if (CMModelDefine.B.USE_CUSTOM_DIALOG()) {
			theme = R.style.CustomAlertDialogStyle;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			theme = CMModelDefine.I.DIALOG_THEME();
		} else {
			theme = 0;
		}
		return theme;
	}

}
