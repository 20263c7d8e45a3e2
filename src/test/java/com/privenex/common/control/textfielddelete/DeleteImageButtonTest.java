/*
 * Checks DeleteImageButton as a clear button for an EditText. After init binds it to a field, it
 * stays hidden while the field is empty and shows once text is set. While shown, the field's right
 * padding becomes 40. A click empties the field, hides the button, restores the padding and calls
 * the listener.
 */
package com.privenex.common.control.textfielddelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteImageButtonTest
{
	/**
	 * Set from the anonymous listener below; it is a field because an anonymous class cannot
	 * assign a local variable.
	 */
	private boolean m_bCleared = false;

	@Test
	public void showsOnlyWhileTheFieldHasTextAndClearsIt()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout form = new LinearLayout(activity);
		EditText field = new EditText(activity);
		DeleteImageButton clear = new DeleteImageButton(activity);
		// Padding of 20 on each side adds up to 40, the right padding the field is expected to
		// take while the button shows.
		clear.setPadding(20, 0, 20, 0);
		form.addView(field);
		form.addView(clear);
		activity.setContentView(form);
		clear.setListener(new DeleteImageButton.Listener() {
			@Override
			public void didClearText()
			{
				m_bCleared = true;
			}
		});
		// Read before init so the test can see this original padding come back after the clear.
		int nPadding = field.getPaddingRight();
		clear.init(field);
		assertEquals(View.GONE, clear.getVisibility());

		field.setText("abc");
		assertEquals(View.VISIBLE, clear.getVisibility());
		assertEquals(40, field.getPaddingRight());

		clear.performClick();
		assertEquals("", field.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		assertEquals(nPadding, field.getPaddingRight());
		assertTrue(m_bCleared);
	}
}
