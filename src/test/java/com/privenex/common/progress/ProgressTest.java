/*
 * Shows each ProgressViewType through DocScreen.onProgress and checks its title, message and
 * cancel-button text, then how it reacts to a cancel by button or by back. The engine's
 * nCancelCount counts cancels that reach the engine, so each step compares it with the count taken
 * at the start. SEARCH instead reports its cancel to the listener passed in, and OPEN finishes the
 * screen. Only one progress is shown at a time; a second request is dropped until the first is
 * stopped.
 */
package com.privenex.common.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.privenex.base.DocScreen;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest
{
	/**
	 * JUnit creates a new instance for each test, so every test gets a freshly built screen.
	 */
	private DocScreen m_oScreen = Robolectric.buildActivity(DocScreen.class).setup().get();

	// shows the progress and gives its title (null without one), message and cancel button's text
	private String show(ProgressViewType a_type, Object... a_args)
	{
		m_oScreen.onProgress(a_type, a_args);
		ProgressDialog dialog = (ProgressDialog)m_oScreen.shown(a_type.getString());
		TextView title = (TextView)dialog.findViewById(R.id.myTitle);
		// The three parts are joined with "|". A missing title prints as "null", and an empty last
		// part means the cancel button carries no text.
		return (title == null ? null : title.getText()) + "|" + m_oScreen.progressMessage(a_type.getString()) + "|"
				+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText();
	}

	private void back(String a_strTag)
	{
		// cancel() takes the same route as the back key, through the dialog's cancel listener;
		// idling lets any posted reaction run.
		m_oScreen.shown(a_strTag).cancel();
		ShadowLooper.idleMainLooper();
	}

	private void stop(ProgressViewType a_type)
	{
		m_oScreen.onStopProgress(a_type);
		// Stopping must remove the dialog, because a leftover one would keep the next show from
		// appearing under the one-at-a-time rule.
		assertNull(m_oScreen.shown(a_type.getString()));
	}

	@Test
	public void eachTypeShowsItsTextsAndCancels()
	{
		EvInterface engine = EvInterface.getInterface();
		int cancels = engine.nCancelCount;

		// The boolean argument picks the title: true gives "Save as" and false gives "Save".
		assertEquals("Save as|Saving…|Cancel", show(ProgressViewType.SAVE, true));
		// button2 is the platform id of the negative button; clicking it raises nCancelCount by
		// one.
		m_oScreen.shown("SAVE").findViewById(android.R.id.button2).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(cancels + 1, engine.nCancelCount);
		stop(ProgressViewType.SAVE);

		assertEquals("Save|Saving…|Cancel", show(ProgressViewType.SAVE, false));
		back("SAVE");
		assertEquals(cancels + 2, engine.nCancelCount);
		stop(ProgressViewType.SAVE);

		final ArrayList<DialogInterface> searchCancels = new ArrayList<DialogInterface>();
		assertEquals("null|Searching…|", show(ProgressViewType.SEARCH, new PhBaseDialog.DialogCancelListener() {
			public void onCancel(DialogInterface a_dialog)
			{
				searchCancels.add(a_dialog);
			}
		}));
		back("SEARCH");
		assertEquals(1, searchCancels.size());
		stop(ProgressViewType.SEARCH);

		// A fixed orientation is requested first so the test can see the export's cancel reset it
		// to unspecified.
		m_oScreen.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// PDF_EXPORT takes a document info and a number, and its message uses the file name from
		// the document's path.
		assertEquals("Preparing to share|a.docx is being exported to PDF…|Cancel",
				show(ProgressViewType.PDF_EXPORT, new PhDocViewInfo(1, 1, "/sdcard/a.docx", ""), 1));
		m_oScreen.shown("PDF_EXPORT").findViewById(android.R.id.button2).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(cancels + 3, engine.nCancelCount);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, m_oScreen.getRequestedOrientation());
		stop(ProgressViewType.PDF_EXPORT);

		// SHEET and PRINT both show "Loading…" with no title. Cancelling PRINT still reaches the
		// engine, while SHEET is stopped without a cancel.
		assertEquals("null|Loading…|", show(ProgressViewType.SHEET));
		stop(ProgressViewType.SHEET);

		assertEquals("null|Loading…|", show(ProgressViewType.PRINT));
		back("PRINT");
		assertEquals(cancels + 4, engine.nCancelCount);
		stop(ProgressViewType.PRINT);

		assertEquals("Budget.xlsx|Loading…|", show(ProgressViewType.OPEN, "Budget.xlsx"));
		back("OPEN");
		// Backing out of OPEN finishes the screen rather than counting an engine cancel.
		assertTrue(m_oScreen.isFinishing());
	}

	@Test
	public void oneProgressAtATime()
	{
		show(ProgressViewType.SHEET);
		// Requested while SHEET is showing, PRINT is not shown at all. After SHEET stops, the same
		// request shows normally.
		m_oScreen.onProgress(ProgressViewType.PRINT);
		assertNull(m_oScreen.shown("PRINT"));
		stop(ProgressViewType.SHEET);
		show(ProgressViewType.PRINT);
		stop(ProgressViewType.PRINT);
	}
}
