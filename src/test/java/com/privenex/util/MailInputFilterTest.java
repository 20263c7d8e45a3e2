/*
 * Robolectric tests of the input filters on the fields of AddPrinterAccountActivity. The email
 * field drops characters it rejects and cuts the text at 128, with a different toast for each
 * case. The password field is cut at 50, and the OK button stays disabled until both fields are
 * filled.
 */
package com.privenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ImageButton;

import com.privenex.document.function.print.AddPrinterAccountActivity;
import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MailInputFilterTest
{
	@Test
	public void emailFieldKeepsValidCharactersUpTo128AndSaysSo()
	{
		AddPrinterAccountActivity activity = Robolectric.buildActivity(AddPrinterAccountActivity.class).setup().get();
		EditText email = activity.findViewById(R.id.po_account_id);

		email.setText("a b!c@d.com");
		assertEquals("abc@d.com", email.getText().toString());
		assertEquals(activity.getString(R.string.cm_err_regist_email_value), ShadowToast.getTextOfLatestToast());

		// 130 characters are cut to 128, and the over-length toast replaces the previous one.
		email.setText("x".repeat(130));
		assertEquals(128, email.getText().length());
		assertEquals(activity.getString(R.string.cm_err_regist_email_over), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordIsCappedAt50AndOkNeedsBothFields()
	{
		AddPrinterAccountActivity activity = Robolectric.buildActivity(AddPrinterAccountActivity.class).setup().get();
		EditText password = activity.findViewById(R.id.po_account_password);
		ImageButton ok = activity.findViewById(R.id.title_menu_ok);

		password.setText("p".repeat(60));
		assertEquals(50, password.getText().length());
		// The email field is still empty, so a filled password alone does not enable OK.
		assertFalse(ok.isEnabled());
	}
}
