/*
 * Checks GUIStyleInfo's two static mappings from document-type numbers to StyleType, and its
 * helpers that put a style's drawable on a view. The drawable checks go through Robolectric's
 * shadow, which records the resource id a drawable was created from. That lets the test tell which
 * style's art was applied without comparing pixels.
 */
package com.privenex.common.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;

import com.privenex.common.control.GUIStyleInfo.StyleType;
import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GUIStyleInfoTest
{
	@Test
	public void mapsDocumentTypesToStyles()
	{
		// Every StyleType must map back to itself through its own getInt value, so a new constant
		// whose number clashes with another would fail here. The unlisted number 7 is expected to
		// fall back to eCOMMON.
		for(StyleType style : StyleType.values())
			assertEquals(style, GUIStyleInfo.convertDocTypeToStyleType(style.getInt()));
		assertEquals(StyleType.eCOMMON, GUIStyleInfo.convertDocTypeToStyleType(7));
		// extension codes are another numbering: 3 is a sheet there, 5 a slide
		assertEquals(StyleType.eSheet, GUIStyleInfo.convertDocExtensionTypeToStyleType(3));
		assertEquals(StyleType.eSlide, GUIStyleInfo.convertDocExtensionTypeToStyleType(5));
		assertEquals(StyleType.ePDF, GUIStyleInfo.convertDocExtensionTypeToStyleType(15));
	}

	@Test
	public void appliesAStylesDrawable()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View title = new View(activity);
		// The boolean result tells whether a drawable was set. The eCOMMON call below returns
		// false and must leave the earlier background in place, which assertSame checks by
		// identity.
		assertTrue(GUIStyleInfo.applyActionBarBackground(title, StyleType.ePDF));
		Drawable background = title.getBackground();
		assertEquals(R.drawable.title_bg_pdf, shadowOf(background).getCreatedFromResId());
		// no common title background: the PDF one stays
		assertFalse(GUIStyleInfo.applyActionBarBackground(title, StyleType.eCOMMON));
		assertSame(background, title.getBackground());

		CheckBox box = new CheckBox(activity);
		// applyRightCheckBox takes the style's int rather than the enum. It places the drawable at
		// index 2 of getCompoundDrawables, the right-hand slot in the order left, top, right,
		// bottom.
		assertTrue(GUIStyleInfo.applyRightCheckBox(box, StyleType.eSheet.getInt()));
		assertEquals(R.drawable.checkbox_selector_sheet, shadowOf(box.getCompoundDrawables()[2]).getCreatedFromResId());
	}
}
