/*
 * A BaseActivity that also listens for the export range and for printing. Picking a range logs it
 * and starts PDF export progress for a fixed document; print starts are logged too. Two helpers
 * find the dialog fragment under a tag and read its progress text, so tests can drive the screen
 * and read calls in order.
 */
package com.privenex.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.dialog.ExportRangeDialog;
import com.privenex.common.progress.ProgressViewType;
import com.privenex.document.function.print.PrintListener;
import com.privenex.office.PhDocViewInfo;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

// a document screen as the README's example writes it: export asks the range, then shows its progress
public class DocScreen extends BaseActivity implements ExportRangeDialog.OnExportDialog, PrintListener
{
	public final ArrayList<String> calls = new ArrayList<String>();
	public final PhDocViewInfo docInfo = new PhDocViewInfo(2, 3, "/sdcard/Budget.xlsx", null);

	public void onSelectState(int state)
	{
		calls.add("export " + state);
		onProgress(ProgressViewType.PDF_EXPORT, docInfo);
	}

	public boolean isPrinting()
	{
		return false;
	}

	public void onStartPrint(int a_nStart, int a_nEnd)
	{
		calls.add("print " + a_nStart + "-" + a_nEnd);
	}

	public void onFailPrint()
	{
	}

	// the dialog shown under the tag, null when there is none
	public Dialog shown(String a_strTag)
	{
		// Idling first lets pending fragment transactions and posted dialog work run, so a dialog
		// shown just before is found.
		ShadowLooper.idleMainLooper();
		DialogFragment fragment = (DialogFragment)getFragmentManager().findFragmentByTag(a_strTag);
		return (fragment == null) ? null : fragment.getDialog();
	}

	// the text beside a progress dialog's spinner
	public String progressMessage(String a_strTag)
	{
		// The spinner is found by android.R.id.progress and its parent searched for
		// android.R.id.message; with no dialog under the tag, shown returns null and this throws.
		View body = (View)shown(a_strTag).findViewById(android.R.id.progress).getParent();
		return ((TextView)body.findViewById(android.R.id.message)).getText().toString();
	}
}
