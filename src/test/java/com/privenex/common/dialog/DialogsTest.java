/*
 * Drives the dialogs that DocScreen opens through onDialog: the print range, the export range, the
 * share list and PhAlertDialog's builder. Before each test the engine config is set to 12 pages
 * with page 5 current, and a fresh DocScreen is built. Dialogs are looked up by tag through shown.
 * What a confirmed dialog asked the screen to do is read from the screen's calls list, as entries
 * like "print start-end" or "export n".
 */
package com.privenex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.base.DocScreen;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice6.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
	private DocScreen m_oScreen;

	@Before
	public void openDocument()
	{
		// These values go into the engine config before the activity is built. The "print 1-12"
		// and "print 5-5" expectations below come from the 12 and 5 set here.
		EvInterface.getInterface().IGetConfig().nTotalPages = 12;
		EvInterface.getInterface().IGetConfig().nCurPage = 5;
		m_oScreen = Robolectric.buildActivity(DocScreen.class).setup().get();
	}

	/**
	 * Opens the print dialog for the given extension-type number and fetches it by the tag
	 * "PRINT".
	 */
	private AlertDialog print(int a_nDocExtType)
	{
		m_oScreen.onDialog(DialogViewType.PRINT, a_nDocExtType, m_oScreen);
		return (AlertDialog)m_oScreen.shown("PRINT");
	}

	private void click(AlertDialog a_dialog, int a_nViewId)
	{
		a_dialog.findViewById(a_nViewId).performClick();
	}

	/**
	 * Clicks OK and runs 300 ms of main-looper time so delayed work finishes. It then returns
	 * everything the screen has recorded so far, which builds up across calls within one test.
	 */
	private String ok(AlertDialog a_dialog)
	{
		a_dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		return m_oScreen.calls.toString();
	}

	/**
	 * Sends only a down event at (1, 1); that alone is enough for a page field to switch the
	 * dialog to the custom range.
	 */
	private static void touch(View a_view)
	{
		long now = SystemClock.uptimeMillis();
		a_view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	@Test
	public void printAllCurrentAndCustomRange()
	{
		// With no choice made the dialog prints every page, 1 to 12; picking the current page then
		// gives 5 to 5.
		assertEquals("[print 1-12]", ok(print(1)));
		AlertDialog dialog = print(1);
		click(dialog, R.id.print_current);
		assertEquals("[print 1-12, print 5-5]", ok(dialog));

		dialog = print(1);
		// touching a page field picks the custom range, with OK off until a start page is typed
		touch(dialog.findViewById(R.id.print_start_page));
		assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		((EditText)dialog.findViewById(R.id.print_start_page)).setText("3");
		((EditText)dialog.findViewById(R.id.print_end_page)).setText("5");
		// Filling both fields, with 3 and 5, turns OK back on, and the range reaches the screen
		// unchanged as 3-5.
		assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		assertEquals("[print 1-12, print 5-5, print 3-5]", ok(dialog));
	}

	@Test
	public void pageFieldsAreClampedWithTheToast()
	{
		AlertDialog dialog = print(1);
		EditText start = (EditText)dialog.findViewById(R.id.print_start_page);
		EditText end = (EditText)dialog.findViewById(R.id.print_end_page);
		// A value below 1 or above the total is rewritten at once to the nearest bound, so 0
		// becomes 1 and 99 becomes 12. A toast names the allowed range.
		start.setText("0");
		assertEquals("1", start.getText().toString());
		end.setText("99");
		assertEquals("12", end.getText().toString());
		assertEquals("Enter a page number from 1 to 12.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sheetsTakeTheEnginesCountAndTypes20To28PrintAtOnce()
	{
		// The two counts put in the engine's sheetPrintTotalPages, 7 and 2, are where the 1-7 and
		// 1-2 expectations below come from.
		EvInterface.getInterface().sheetPrintTotalPages.put(10, 7);
		EvInterface.getInterface().sheetPrintTotalPages.put(9, 2);
		AlertDialog dialog = print(3);
		assertEquals("All sheets", ((TextView)dialog.findViewById(R.id.print_all)).getText().toString());
		// For type 3 the page-field layout is gone and the labels speak of sheets instead of
		// pages.
		assertEquals(View.GONE, dialog.findViewById(R.id.print_edit_layout).getVisibility());
		// two labelled choices: the custom range is hidden with its page fields
		assertEquals("Current sheet", ((TextView)dialog.findViewById(R.id.print_current)).getText().toString());
		assertFalse(dialog.findViewById(R.id.print_page).isShown());
		// This OK is not checked on its own; its print 1-7 shows up as the first entry of the list
		// checked below.
		ok(dialog);
		dialog = print(3);
		click(dialog, R.id.print_current);
		assertEquals("[print 1-7, print 1-2]", ok(dialog));

		// Cleared so the next check sees only what type 22 does.
		m_oScreen.calls.clear();
		print(22);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// Type 22 prints without waiting for a choice: after 100 ms no PRINT dialog is left, and a
		// single print of page 1 is recorded.
		assertNull(m_oScreen.getFragmentManager().findFragmentByTag("PRINT"));
		assertEquals("[print 1-1]", m_oScreen.calls.toString());
		// type 5 keeps the layout's label
		assertEquals("All pages", ((TextView)print(5).findViewById(R.id.print_all)).getText().toString());
	}

	@Test
	public void exportReportsTheRangeAndShowsItsProgress()
	{
		// as the README's example does
		m_oScreen.onDialog(DialogViewType.EXPORT_RANGE, 3, m_oScreen);
		// With type 3, choosing the current sheet and confirming starts a PDF_EXPORT progress
		// whose message names the document. Stopping that progress removes its dialog.
		AlertDialog dialog = (AlertDialog)m_oScreen.shown("EXPORT_RANGE");
		click(dialog, R.id.print_current);
		ok(dialog);
		assertEquals("Budget.xlsx is being exported to PDF…", m_oScreen.progressMessage("PDF_EXPORT"));
		m_oScreen.onStopProgress(com.privenex.common.progress.ProgressViewType.PDF_EXPORT);
		assertNull(m_oScreen.shown("PDF_EXPORT"));

		m_oScreen.onDialog(DialogViewType.EXPORT_RANGE, 15, m_oScreen);
		// The calls list is not cleared here, so "export 2" is left from the first export and
		// "export 1" comes from this default confirmation for type 15.
		assertEquals("[export 2, export 1]", ok((AlertDialog)m_oScreen.shown("EXPORT_RANGE")));
	}

	/**
	 * Opens the LIST_VIEW dialog with code 60, the given handler and the given document info, and
	 * returns the dialog's list.
	 */
	private ListView share(PhDocViewInfo a_docInfo, Handler a_handler)
	{
		m_oScreen.onDialog(DialogViewType.LIST_VIEW, 60, a_handler, a_docInfo);
		return (ListView)m_oScreen.shown("LIST_VIEW").findViewById(android.R.id.list);
	}

	/**
	 * Builds the row at the given position through the adapter. It returns the row's label joined
	 * to the resource id its icon was created from, so label and icon are checked in one string.
	 */
	private static String row(ListView a_list, int a_nPosition)
	{
		View row = a_list.getAdapter().getView(a_nPosition, null, a_list);
		ImageView icon = (ImageView)row.findViewById(R.id.list_view_dialog_item_image_view);
		return ((TextView)row.findViewById(R.id.list_view_dialog_item_text_view)).getText() + " "
				+ shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void shareListShowsTheLabelsAndSendsTheTap()
	{
		final ArrayList<String> sent = new ArrayList<String>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message a_msg)
			{
				sent.add(a_msg.what + ":" + a_msg.arg1);
			}
		};
		// The document given here is expected to offer exactly two rows: its own spreadsheet
		// format and PDF.
		ListView list = share(new PhDocViewInfo(2, 3, "/a.xlsx", null), handler);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Spreadsheet file " + R.drawable.home_ico_file_xlsx, row(list, 0));
		assertEquals("PDF file " + R.drawable.home_ico_file_pdf, row(list, 1));
		// Tapping the second row sends a message with what 60, the code the dialog was opened
		// with, and arg1 1, the row's position, and then closes the dialog. The looper has to idle
		// before the handler receives the message.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		ShadowLooper.idleMainLooper();
		assertEquals("[60:1]", sent.toString());
		assertNull(m_oScreen.shown("LIST_VIEW"));

		// an ODT document (extension type 29) gets its own icon
		assertEquals("Document file " + R.drawable.home_ico_file_odt, row(share(new PhDocViewInfo(1, 29, "/a.odt", null), null), 0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void alertBuilderShowsTitleAndButtons()
	{
		AlertDialog dialog = new PhAlertDialog.Builder(m_oScreen, PhAlertDialog.getAlertDialogTheme()).setTitle(R.string.dm_save)
				.setItems(new String[] { "a", "b" }, null).setPositiveButton(R.string.cm_btn_ok, null)
				.setNegativeButton(R.string.cm_btn_cancel, null).show();
		assertEquals("Save", ((TextView)dialog.findViewById(R.id.myTitle)).getText().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// each label shows whole, on one line
		ShadowLooper.idleMainLooper();
		// getLineCount needs a layout pass, which is why the looper idles first. It also needs
		// real text measuring, which is why this test runs in native graphics mode.
		assertEquals(1, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getLineCount());
		assertEquals(2, dialog.getListView().getCount());
	}
}
