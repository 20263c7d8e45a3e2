/*
 * Checks BrClipboardManager's file clipboard in a temporary folder: a "set" session opened with a
 * caller name takes one SetData per format, Close ends it, and a "get" session reads the file
 * back. The tests pin the file's rules: the caller is cut to 16 characters, there are five format
 * slots, format names match on their first ten characters, a format set twice keeps the last data,
 * a new set session drops earlier formats, Empty leaves only the 16-byte header, and damaged
 * records or a short file read as nothing.
 */
package com.privenex.document.function.clipboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class BrClipboardManagerTest
{
	@Rule
	public TemporaryFolder m_oDir = new TemporaryFolder();

	/**
	 * Takes format names and texts as alternating pairs, writes them in one set session, then
	 * reopens for "get" so the returned manager reads what was stored.
	 */
	private BrClipboardManager write(String a_strCaller, String... a_formatsAndData)
	{
		BrClipboardManager mgr = new BrClipboardManager(m_oDir.getRoot().getPath());
		mgr.Open("set", a_strCaller);
		// Steps by two over name/data pairs, so the arguments must come in an even number.
		for(int i = 0; i < a_formatsAndData.length; i += 2)
			mgr.SetData(a_formatsAndData[i], a_formatsAndData[i + 1].getBytes());
		mgr.Close();
		mgr.Open("get", "");
		return mgr;
	}

	@Test
	public void writesSeveralFormatsAndReadsEachBack()
	{
		write("po_word", "text", "old", "rtf", "gone");
		// a new session holds only its own formats; a format set twice keeps the last data
		BrClipboardManager mgr = write("a caller longer than sixteen", "text", "one", "html", "<b>one</b>",
				"text", "two", "imgpath", "/data/a.png", "longformatname", "cut", "svg", "<svg/>", "csv", "a,b");
		// The 28-character caller keeps only its first 16 characters, "a caller longer " with its
		// trailing space.
		assertEquals("a caller longer ", mgr.GetCaller());
		// "text" was set to "one" and then "two"; the later data wins and the format uses one
		// slot.
		assertArrayEquals("two".getBytes(), mgr.GetData("text"));
		assertArrayEquals("<b>one</b>".getBytes(), mgr.GetData("html"));
		assertArrayEquals("/data/a.png".getBytes(), mgr.GetData("imgpath"));
		// "longformatname" and "longformatXYZ" share their first ten characters, "longformat", so
		// they name the same format.
		assertArrayEquals("cut".getBytes(), mgr.GetData("longformatXYZ"));
		// "rtf" came from the earlier session and is gone after the new one.
		assertNull(mgr.GetData("rtf"));
		// five slots: a sixth format is refused and the five are kept
		assertArrayEquals("<svg/>".getBytes(), mgr.GetData("svg"));
		assertNull(mgr.GetData("csv"));
	}

	@Test
	public void emptyLeavesNone()
	{
		write("po_sheet", "text", "one", "html", "<i>x</i>");
		BrClipboardManager mgr = new BrClipboardManager(m_oDir.getRoot().getPath());
		mgr.Open("set", "");
		mgr.Empty();
		mgr.Close();
		// After Empty the file is 16 bytes, the size of the caller header alone.
		assertEquals(16, new File(m_oDir.getRoot(), BrClipboardManager.CLIPBOARDMANAGER_DATA).length());
		mgr.Open("get", "");
		assertNull(mgr.GetData("text"));
		assertNull(mgr.GetData("html"));
		// The empty caller given to the set session reads back as "".
		assertEquals("", mgr.GetCaller());
	}

	@Test
	public void recordWithoutEndMarkerIsDropped() throws Exception
	{
		// write() returns a manager in a get session; closing it lets the file be changed
		// underneath.
		write("po_slide", "text", "kept", "html", "lost").Close();
		File file = new File(m_oDir.getRoot(), BrClipboardManager.CLIPBOARDMANAGER_DATA);
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		// Overwrites the last byte with 0, so the final record, "html", loses its end marker.
		raf.seek(file.length() - 1);
		raf.write(0);
		raf.close();
		BrClipboardManager mgr = new BrClipboardManager(m_oDir.getRoot().getPath());
		mgr.Open("get", "");
		// Records before the damaged one still read normally.
		assertArrayEquals("kept".getBytes(), mgr.GetData("text"));
		assertNull(mgr.GetData("html"));
		// a file shorter than the caller header holds nothing
		raf = new RandomAccessFile(file, "rw");
		raf.setLength(10);
		raf.close();
		// Reopening reads the file again, now only 10 bytes long.
		mgr.Open("get", "");
		assertNull(mgr.GetData("text"));
	}
}
