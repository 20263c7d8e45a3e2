/*
 * Checks PopoverMenuItem in a Robolectric activity: clicking a checkable item flips its state and
 * reports to its listener with the item's id, and disabling the item disables its check box. The
 * other constructor shows the trailing check and the leading image only when its arguments ask for
 * them.
 */
package com.privenex.document.extension.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopoverMenuItemTest
{
	/**
	 * Holds one "id:checked" entry per listener call, in call order, so a single assertion checks
	 * both the id passed and the order of the toggles.
	 */
	private final List<String> m_calls = new ArrayList<String>();

	@Test
	public void checkItemTogglesAndCallsItsListener()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PopoverMenuItem item = new PopoverMenuItem(activity, 7, "Ruler", false, true, new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton a_button, boolean a_bChecked)
			{
				m_calls.add(a_button.getId() + ":" + a_bChecked);
			}
		});
		activity.setContentView(item);

		item.performClick();
		assertTrue(item.isChecked());
		item.performClick();
		assertFalse(item.isChecked());
		// Two clicks give "[7:true, 7:false]": the button handed to the listener carries the id 7
		// given to the constructor.
		assertEquals("[7:true, 7:false]", m_calls.toString());

		item.setEnabled(false);
		// mCheckBox is read directly to show that setEnabled on the item reaches the check box
		// inside it.
		assertFalse(item.mCheckBox.isEnabled());
	}

	@Test
	public void markShowsOnlyOnACheckedItem()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An image id of 0 with the check flag false leaves both the check mark and the leading
		// image hidden.
		PopoverMenuItem plain = new PopoverMenuItem(activity, 1, 0, "Copy", false, true, 3);
		assertEquals(View.GONE, plain.findViewById(R.id.after_check).getVisibility());
		assertEquals(View.GONE, plain.findViewById(R.id.before_image).getVisibility());

		PopoverMenuItem checked = new PopoverMenuItem(activity, 2, R.drawable.ico_selection_pptx, "Paste", true, false, 3);
		assertEquals(View.VISIBLE, checked.findViewById(R.id.after_check).getVisibility());
		// The boolean right after the label (true here) shows the check mark, and the next one
		// (false here) disables the middle text.
		assertFalse(checked.findViewById(R.id.middle_text).isEnabled());
	}
}
