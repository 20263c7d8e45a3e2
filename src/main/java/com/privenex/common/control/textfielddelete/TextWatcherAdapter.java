/*
 * Adapts TextWatcher's three callbacks to a single listener call that carries the EditText, so a
 * listener shared by several fields learns which field changed.
 */
package com.privenex.common.control.textfielddelete;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches one EditText and tells its listener the field's whole new text after each change.
 */
public class TextWatcherAdapter implements TextWatcher {

	public interface TextWatcherListener {
		public void onTextChanged(EditText view, String text);
	}

	private EditText mEditText = null;
	private TextWatcherListener mListener = null;

	public TextWatcherAdapter(EditText editText, TextWatcherListener listener) {
		mEditText = editText;
		mListener = listener;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s already holds the field's whole new text at this point, so start, before and count are
		// not passed on.
		mListener.onTextChanged(mEditText, s.toString());
	}

	/**
	 * Left empty, because only the text after the change is reported.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
