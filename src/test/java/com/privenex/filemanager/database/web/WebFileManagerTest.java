/*
 * Robolectric tests of WebFileManager's local cache of cloud file listings. They cover storing a
 * listing per service and user, replacing an entry in place, existence checks that ignore case,
 * renames that carry children along, and deletes of whole subtrees, plus WebAccountManager's
 * account count. setUp clears both managers' singletons by reflection, so getInstance builds them
 * fresh against each test's application. Every item uses service type DROPBOX and mostly user
 * "ann"; "bob" and DROPBOX + 1 serve as a user and a service that must see nothing.
 */
package com.privenex.filemanager.database.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.privenex.base.file.FileListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebFileManagerTest
{
	/**
	 * Every stored item and every query here uses this service type; DROPBOX + 1 stands for a
	 * different service.
	 */
	private static final int DROPBOX = 3;
	private WebFileManager m_oManager;

	@Before
	public void setUp() throws Exception
	{
		// the managers are process-wide singletons: each test starts from its own application
		for(Class<?> cls : new Class<?>[] { WebFileManager.class, WebAccountManager.class }) {
			// These strings must match the private static fields of the two managers; renaming
			// either field makes this throw NoSuchFieldException.
			Field field = cls.getDeclaredField(cls == WebFileManager.class ? "mWebFileManager" : "mWebAccountManager");
			field.setAccessible(true);
			// The target is null because the field is static; the next getInstance then has to
			// create a new manager.
			field.set(null, null);
		}
		m_oManager = WebFileManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds a DROPBOX item with no file id set, so these tests exercise matching by path, name
	 * and extension.
	 */
	private static FileListItem item(String a_strPath, String a_strName, String a_strExt, String a_strWebExt, boolean a_bFolder)
	{
		FileListItem item = new FileListItem();
		item.serviceType = DROPBOX;
		item.path = a_strPath;
		item.name = a_strName;
		item.ext = a_strExt;
		item.webExt = a_strWebExt;
		item.isFolder = a_bFolder;
		return item;
	}

	/**
	 * getFullFileName joins name and extension ("memo" + "txt" gives "memo.txt"; the folder "docs"
	 * stays "docs"). The list is sorted so the assertions don't depend on the order the query
	 * returns.
	 */
	private ArrayList<String> names(String a_strUser, String a_strPath)
	{
		ArrayList<String> list = new ArrayList<String>();
		for(FileListItem item : m_oManager.getWebFiles(DROPBOX, a_strUser, "", a_strPath))
			list.add(item.getFullFileName());
		java.util.Collections.sort(list);
		return list;
	}

	@Test
	public void listingIsStoredPerUserAndUpdatedInPlace()
	{
		FileListItem memo = item("/", "memo", "txt", "", false);
		// a service that gives no file ids: the refreshed entry still replaces the stored one
		memo.fileId = null;
		// Both items are stored under "ann" in one listing of "/".
		m_oManager.insertWebFiles(new ArrayList<FileListItem>(Arrays.asList(item("/", "docs", "", "", true), memo)), "ann");

		assertEquals(Arrays.asList("docs", "memo.txt"), names("ann", "/"));
		assertEquals(0, names("bob", "/").size());
		assertEquals(0, m_oManager.getWebFiles(DROPBOX + 1, "ann", "", "/").size());
		// A stored listing marks its path as navigated.
		assertTrue(m_oManager.isNavigated(DROPBOX, "ann", "", "/"));
		// the listing of "/" also stored the root itself
		assertTrue(m_oManager.isNavigated(DROPBOX, "ann", "", ""));
		// /docs is known as an entry but was never listed itself, so it is not navigated.
		assertFalse(m_oManager.isNavigated(DROPBOX, "ann", "", "/docs"));

		// The same item is stored again with a new size; the count staying at 2 below shows it
		// replaced the row rather than adding one.
		memo.size = 42;
		m_oManager.insertWebFile(memo, "ann");
		ArrayList<FileListItem> list = m_oManager.getWebFiles(DROPBOX, "ann", "", "/");
		assertEquals(2, list.size());
		for(FileListItem item : list) {
			// Each row read back carries the user it was stored under as accountId.
			assertEquals("ann", item.accountId);
			if(!item.isFolder)
				assertEquals(42, item.size);
		}
	}

	@Test
	public void existenceMatchesExtensionOrWebExtensionIgnoringCase()
	{
		// Three files: one with only ext, one with only webExt, and one with neither.
		m_oManager.insertWebFiles(new ArrayList<FileListItem>(Arrays.asList(
				item("/", "memo", "txt", "", false), item("/", "Sheet", "", "xlsx", false),
				item("/", "README", "", "", false))), "ann");

		// "ANN" and "MEMO" still match because user and name are compared in lower case.
		assertTrue(m_oManager.isExistWebFile(DROPBOX, "ANN", "/MEMO.txt"));
		// This matches through webExt, since the stored ext of "Sheet" is empty.
		assertTrue(m_oManager.isExistWebFile(DROPBOX, "ann", "/sheet.xlsx"));
		assertTrue(m_oManager.isExistWebFile(DROPBOX, "ann", "/README"));
		// This overload takes the parent path, name and extension separately instead of one full
		// path.
		assertTrue(m_oManager.isExistWebFile(DROPBOX, "ann", "/", "memo", "txt"));
		assertFalse(m_oManager.isExistWebFile(DROPBOX, "ann", "/memo.doc"));
		// the extension itself is compared as stored (only service, user, path and name are lowered)
		assertFalse(m_oManager.isExistWebFile(DROPBOX, "ann", "/memo.TXT"));
		// The stored file has extension "txt", so the bare name does not match it.
		assertFalse(m_oManager.isExistWebFile(DROPBOX, "ann", "/memo"));
		assertFalse(m_oManager.isExistWebFile(DROPBOX, "bob", "/memo.txt"));
		// The root path alone names no file.
		assertFalse(m_oManager.isExistWebFile(DROPBOX, "ann", "/"));
	}

	@Test
	public void renamesCarryChildrenAndDeletesTakeWholeSubtrees()
	{
		m_oManager.insertWebFiles(new ArrayList<FileListItem>(Arrays.asList(
				item("/", "docs", "", "", true), item("/", "memo", "txt", "", false))), "ann");
		m_oManager.insertWebFile(item("/docs", "a", "txt", "", false), "ann");
		m_oManager.insertWebFile(item("/docs", "sub", "", "", true), "ann");
		m_oManager.insertWebFile(item("/docs/sub", "b", "txt", "", false), "ann");

		assertNotNull(m_oManager.getWebFolder(DROPBOX, "ann", "/docs", ""));
		// A file's path is not a folder, so getWebFolder gives null.
		assertNull(m_oManager.getWebFolder(DROPBOX, "ann", "/memo.txt", ""));

		// The last argument is the item's file id, empty here because these items have none.
		m_oManager.renameWebFile(DROPBOX, "ann", "/", "memo", "txt", "note", "");
		assertEquals(Arrays.asList("docs", "note.txt"), names("ann", "/"));

		// Entries under /docs at any depth, including /docs/sub, are moved to /papers, as the next
		// three assertions check.
		m_oManager.renameWebFolder(DROPBOX, "ann", "/", "docs", "papers", "");
		assertEquals("papers", m_oManager.getWebFolder(DROPBOX, "ann", "/papers", "").name);
		assertEquals(Arrays.asList("a.txt", "sub"), names("ann", "/papers"));
		assertEquals(Arrays.asList("b.txt"), names("ann", "/papers/sub"));
		assertFalse(m_oManager.isNavigated(DROPBOX, "ann", "", "/docs"));

		// This removes everything stored below /papers at any depth, but the folder's own entry in
		// "/" stays, as the listing of "/" afterwards shows.
		m_oManager.deleteWebFiles(DROPBOX, "ann", "/papers");
		assertEquals(0, names("ann", "/papers").size());
		assertEquals(0, names("ann", "/papers/sub").size());
		assertEquals(Arrays.asList("note.txt", "papers"), names("ann", "/"));

		// A fresh item with the same path, name and extension is enough to delete the stored one.
		m_oManager.deleteFile(item("/", "note", "txt", "", false), "ann");
		assertEquals(Arrays.asList("papers"), names("ann", "/"));

		// deleteAll also clears the navigated marks, not only the entries.
		m_oManager.deleteAll();
		assertFalse(m_oManager.isNavigated(DROPBOX, "ann", "", ""));
	}

	@Test
	public void renamedFolderCarriesChildrenThatHaveTheirOwnIds()
	{
		FileListItem folder = item("/", "docs", "", "", true);
		folder.fileId = "id-docs";
		FileListItem file = item("/docs", "a", "txt", "", false);
		file.fileId = "id-a";
		FileListItem deeper = item("/docs/sub", "b", "txt", "", false);
		deeper.fileId = "id-b";
		for(FileListItem each : Arrays.asList(folder, file, deeper))
			m_oManager.insertWebFile(each, "ann");

		// Here the folder is found by its id "id-docs", and the children, which carry ids of their
		// own, still move with it.
		m_oManager.renameWebFolder(DROPBOX, "ann", "/", "docs", "papers", "id-docs");
		assertEquals(Arrays.asList("a.txt"), names("ann", "/papers"));
		assertEquals(Arrays.asList("b.txt"), names("ann", "/papers/sub"));
	}

	@Test
	public void accountCountFollowsAddedAndDeletedAccounts()
	{
		WebAccountManager manager = WebAccountManager.getInstance(RuntimeEnvironment.getApplication());
		// Clearing first makes the count start from an empty table, whatever the database file
		// already holds.
		manager.deleteAll();
		// The rows go in through plain SQLite on the same file the helper opens, so the count is
		// checked apart from the manager's own insert path; the table and column names must match
		// the helper's schema.
		String strPath = RuntimeEnvironment.getApplication().getDatabasePath(
				WebAccountManager.WebAccountDBHelper.WEB_ACCOUNT_DB_NAME).getPath();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(strPath, null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("INSERT INTO WebAccount (serviceName, userId, accessTime) VALUES (?, ?, ?)", new Object[] { "Box", "ann", 1L });
		db.execSQL("INSERT INTO WebAccount (serviceName, userId, accessTime) VALUES (?, ?, ?)", new Object[] { "Dropbox", "ann", 2L });
		db.close();
		// The two rows have the same user but different services, and both count.
		assertEquals(2, manager.getWebAccountCount());

		manager.deleteAll();
		assertEquals(0, manager.getWebAccountCount());
	}
}
