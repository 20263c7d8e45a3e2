/*
 * Checks how FileListItem splits names and builds paths and web names, and how PhExternalClassUtil
 * looks up activity classes by name. One item is reused across the split cases, so each case shows
 * what setName leaves in ext when it does not split.
 */
package com.privenex.base.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.privenex.OfficeEventMacro;
import com.privenex.util.PhExternalClassUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileListItemTest
{
	private static String split(FileListItem a_item, String a_strName)
	{
		a_item.setName(a_strName);
		return a_item.name + "|" + a_item.ext;
	}

	@Test
	public void namesSplitOnlyBeforeShortExtensions()
	{
		FileListItem item = new FileListItem();
		assertEquals("report|docx", split(item, "report.docx"));
		// no split keeps the extension from before
		assertEquals("a.backup|docx", split(item, "a.backup"));
		// A name starting or ending with the dot is not split either.
		assertEquals(".hwp|docx", split(item, ".hwp"));
		assertEquals("file.|docx", split(item, "file."));
		// Only the last dot splits, so the name keeps its inner dot.
		assertEquals("my.notes|txt", split(item, "my.notes.txt"));
	}

	@Test
	public void pathsAndWebNames()
	{
		FileListItem item = new FileListItem();
		item.isSDCard = false;
		item.path = "/";
		// getAbsolutePath uses the extension given to setWebName, while getRealPath uses ext, so
		// setting ext to txt changes only the real path.
		item.setWebName("Budget", "xlsx");
		item.ext = "txt";
		assertEquals("/Budget.xlsx", item.getAbsolutePath());
		assertEquals("/Budget.txt", item.getRealPath());
		item.path = "/docs//2014";
		// getPath collapses the doubled slash, but with an empty name and empty extensions
		// getAbsolutePath returns the path as stored.
		assertEquals("/docs/2014", item.getPath());
		item.name = "";
		item.webExt = "";
		item.ext = "";
		assertEquals("/docs//2014", item.getAbsolutePath());
	}

	@Test
	public void externalClassesAreLookedUpByName()
	{
		assertSame(OfficeEventMacro.class, PhExternalClassUtil.getActivityClass("com.privenex.OfficeEventMacro"));
		// Looking up SETTING returns null here.
		assertNull(PhExternalClassUtil.getActivityClass(PhExternalClassUtil.ExternalActivity.SETTING));
	}
}
