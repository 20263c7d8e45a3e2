/*
 * Shows a clear button for a linked EditText and hides it while the field is empty. A
 * TextWatcherAdapter reports each text change to onTextChanged, which toggles visibility. Each
 * toggle also changes the field's right padding, so the text leaves room for the button only while
 * the button is visible. Clicking the button empties the field, notifies the optional Listener,
 * and brings back focus and the soft keyboard.
 */
package com.privenex.common.control.textfielddelete;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.privenex.util.ImmManager;

public class DeleteImageButton extends ImageButton implements
		View.OnClickListener, TextWatcherAdapter.TextWatcherListener {
	
	public interface Listener
	{
		void didClearText();
	}

	private Listener listener = null;
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	private EditText mEditText = null;

	private int nInitPaddingRight = 0;

	public DeleteImageButton(Context context) {
        super(context);
    }

	public DeleteImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public DeleteImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	/**
	 * Must be called once before use, since every other method reads mEditText. The right padding
	 * is read here, before any toggle changes it, so that hiding the button can restore it later.
	 * Non-empty text leaves the visibility unchanged.
	 */
	public void init(EditText editText) {
		super.setOnClickListener(this);
		mEditText = editText;
		mEditText.addTextChangedListener(new TextWatcherAdapter(mEditText, this));
		nInitPaddingRight = mEditText.getPaddingRight();
		if (mEditText.getText().length() == 0) {
			setClearIconVisible(false);
		}
	}

	private void excuteButton() {
		mEditText.setText("");
		if ( listener != null )
			listener.didClearText();

		mEditText.requestFocus();
		// The view's context is cast to Activity, so a button inflated with any other context
		// throws here on click.
		Activity activity = (Activity) getContext();
		ImmManager.showDisposableIme(activity);
	}

	@Override
	public void onClick(View v) {
		excuteButton();
	}

	@Override
	public void onTextChanged(EditText view, String text) {
		setClearIconVisible(isNotEmpty(text));		
	}

	private boolean isNotEmpty(CharSequence str) {
		if (str.length() > 0) {
			return true;
		}
		return false;
	}

	protected void setClearIconVisible(boolean visible) {
		if (visible) {
			setVisibility(View.VISIBLE);
			// measure(0, 0) measures with unspecified specs, which gives the button's natural
			// width. That width then becomes the field's right padding.
			measure(0, 0);
			mEditText.setPadding(mEditText.getPaddingLeft(), mEditText.getPaddingTop(), getMeasuredWidth(), mEditText.getPaddingBottom());
		} else {
			setVisibility(View.GONE);
			mEditText.setPadding(mEditText.getPaddingLeft(), mEditText.getPaddingTop(), nInitPaddingRight, mEditText.getPaddingBottom());
		}
	}

}
