/*
 * Tests PhClipboardHelper's copy and paste across the office clipboard file, the system clipboard
 * and the engine. A copy or cut writes the text and its richer form into the BrClipboardManager
 * file under getClipboardPath with a caller for the document type, and puts the text on the system
 * clipboard. On paste the helper picks an EditAPI call, which this engine logs in pastes as
 * "name(data,flag)"; bit 0x1000000 of bwpOpInfo.nStatusOP and text from another app change which
 * data is used. setUp resets the clipboard singleton, paste log and status; tearDown resets the
 * static B2BConfig and SdkInterface settings the customer test changes.
 */
package com.privenex.document.function.clipboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;

import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.PhDocViewInfo;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.InterfaceManager;
import com.privenex.sdk.SdkInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhClipboardHelperTest
{
	@Rule
	public TemporaryFolder m_oDir = new TemporaryFolder();

	private Activity m_oActivity;
	/**
	 * The engine singleton is shared with the helper across tests, which is why setUp clears its
	 * paste log and status.
	 */
	private final EditAPI m_oEngine = EditAPI.getInstance();

	@Before
	public void setUp() throws Exception
	{
		// the app's clipboard view is made once per process; each test has a new application
		Field inst = PhClipboardManager.class.getDeclaredField("inst");
		inst.setAccessible(true);
		// Nulling inst makes the helper get a clipboard view built for this test's application.
		inst.set(null, null);
		m_oEngine.pastes.clear();
		m_oEngine.bwpOpInfo.nStatusOP = 0;
		m_oActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown()
	{
		B2BConfig.COMPANY = B2BConfig.COMPANY_LIST.NONE;
		B2BConfig.isLibraryMode = false;
		SdkInterface sdk = InterfaceManager.getInstance().getSdkInterface();
		sdk.mIUserConfig = null;
		sdk.mICopyPaste = null;
	}

	private PhClipboardHelper helper(int a_nDocType)
	{
		// Builds the document info from the doc type; the path "/doc", 0 and null are the same for
		// every test.
		return new PhClipboardHelper(m_oActivity, new PhDocViewInfo(a_nDocType, 0, "/doc", null));
	}

	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void copyFromWordThenPasteUsesEngineBuffer()
	{
		PhClipboardHelper helper = helper(1);
		// Doc type 1 with a result of 1; failedCopyWritesNothing shows that 0 writes nothing.
		helper.onEditCopyCut(1, PhClipboardHelper.ClipboarDataType.HTML, 1, "hello", "<b>hello</b>");
		// Idles the main looper so anything the copy posted has run before the file and the system
		// clipboard are read.
		idle();

		// getClipboardPath names the folder the helper wrote into, so a separate manager can read
		// the same file.
		BrClipboardManager mgr = new BrClipboardManager(PhClipboardHelper.getClipboardPath());
		mgr.Open("get", "");
		assertEquals("po_word", mgr.GetCaller());
		assertArrayEquals("hello".getBytes(), mgr.GetData("text"));
		assertArrayEquals("<b>hello</b>".getBytes(), mgr.GetData("html"));
		ClipboardManager system = m_oActivity.getSystemService(ClipboardManager.class);
		// The plain text also lands on the system clipboard, where other apps can see it.
		assertEquals("hello", system.getPrimaryClip().getItemAt(0).getText().toString());

		m_oEngine.bwpOpInfo.nStatusOP = 0x1000000;
		// With bit 0x1000000 set, onPaste returns true and the engine pastes from its own buffer,
		// logged as paste(null,0).
		assertTrue(helper.onPaste(1, 0));
		// without the engine's own clip the file's data is handed over
		m_oEngine.bwpOpInfo.nStatusOP = 0;
		helper.onPaste(1, 0);
		// The cleared bit makes the second paste hand over the file's HTML with flag 1, giving the
		// two log entries in order.
		assertEquals(Arrays.asList("paste(null,0)", "pasteHtml(<b>hello</b>,1)"), m_oEngine.pastes);
		// Pasting from the file leaves its data in place.
		assertTrue(helper.hasData());
	}

	@Test
	public void sheetPasteTypesPickTheEngineCall()
	{
		PhClipboardHelper helper = helper(2);
		helper.onEditCopyCut(2, PhClipboardHelper.ClipboarDataType.TEXT, 1, "42", null);
		idle();
		// Sheet paste types 3, 4, 6 and 0 map in order to pasteValue, pasteFormat, pasteFormula
		// and paste, each with no data.
		for(int type : new int[] { 3, 4, 6, 0 })
			helper.onPaste(2, type);
		assertEquals(Arrays.asList("pasteValue(null,0)", "pasteFormat(null,0)", "pasteFormula(null,0)", "paste(null,0)"),
				m_oEngine.pastes);
	}

	@Test
	public void textFromAnotherAppIsPastedAndFileEmptied()
	{
		PhClipboardHelper helper = helper(1);
		helper.onEditCopyCut(1, PhClipboardHelper.ClipboarDataType.TEXT, 1, "mine", null);
		idle();
		// Another app replaces the system clipboard after the office copy.
		m_oActivity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "theirs"));
		idle();
		m_oEngine.bwpOpInfo.nStatusOP = 0x1000000;
		helper.onPaste(1, 0);
		// Although the engine bit is set, the other app's text wins and is passed as
		// paste(theirs,1).
		assertEquals(Arrays.asList("paste(theirs,1)"), m_oEngine.pastes);
		// Pasting another app's text empties the office file.
		assertFalse(helper.hasData());
	}

	@Test
	public void failedCopyWritesNothing()
	{
		PhClipboardHelper helper = helper(1);
		// Empties the file first, so hasData reflects only this copy.
		helper.clearOfficeClipboard();
		// A result of 0 marks the copy as failed, so nothing is written.
		helper.onEditCopyCut(1, PhClipboardHelper.ClipboarDataType.TEXT, 0, "none", null);
		assertFalse(helper.hasData());
	}

	@Test
	public void customerBuildUsesEmbeddingAppHooks()
	{
		// A library-mode build for this company makes the helper use the SDK's user config and
		// copy-paste hook.
		B2BConfig.COMPANY = B2BConfig.COMPANY_LIST.FASOO;
		B2BConfig.setLibraryMode();
		SdkInterface sdk = InterfaceManager.getInstance().getSdkInterface();
		sdk.mIUserConfig = new SdkInterface.IUserConfig();
		// The temp path set here becomes the clipboard folder, as the first assertion below shows.
		sdk.mIUserConfig.strCopyPasteTempPath = m_oDir.getRoot().getPath();
		final List<String> calls = new ArrayList<String>();
		// The hook logs the data and image path it receives.
		sdk.mICopyPaste = (data, imagePath) -> calls.add("afterCopy " + data + " " + imagePath);

		PhClipboardHelper helper = helper(3);
		// No idle follows: the file and hook are checked straight away, so this path runs them
		// before onEditCopyCut returns.
		helper.onEditCopyCut(3, PhClipboardHelper.ClipboarDataType.IMGPATH, 1, "pic", "file:///data/img/a.png");

		assertEquals(m_oDir.getRoot().getPath(), PhClipboardHelper.getClipboardPath());
		// A manager built with "/nowhere" still reads the data, so in this mode its get session
		// does not depend on the constructor argument.
		BrClipboardManager mgr = new BrClipboardManager("/nowhere");
		mgr.Open("get", "");
		assertEquals("po_slide", mgr.GetCaller());
		assertArrayEquals("file:///data/img/a.png".getBytes(), mgr.GetData("imgpath"));
		assertTrue(helper.isCopyCutObject());
		assertEquals(Arrays.asList("afterCopy file:///data/img/a.png /data/img"), calls);
	}
}
