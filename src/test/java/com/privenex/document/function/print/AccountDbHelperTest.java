/*
 * Tests AccountDbHelper over the cloudaccount.db SQLite file of the Robolectric application. Rows
 * pair an account id with a token; they are inserted, updated by row id, looked up by account id
 * and deleted by row id or by account id, with each helper opened by open() and closed after use.
 * The second test builds a version 1 database lacking the token column to show that opening it
 * adds the column and keeps existing rows.
 */
package com.privenex.document.function.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privenex.document.function.print.CloudPrintAccountDatabase.CreateDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountDbHelperTest
{
	/**
	 * Returns the AccountToken of the first row, or null for an empty cursor, and always closes
	 * the cursor.
	 */
	private static String tokenOf(Cursor a_oCursor)
	{
		try {
			return a_oCursor.moveToFirst() ? a_oCursor.getString(a_oCursor.getColumnIndex(CreateDB.AccountToken)) : null;
		} finally {
			a_oCursor.close();
		}
	}

	@Test
	public void insertsUpdatesFindsAndDeletesAccounts()
	{
		AccountDbHelper db = new AccountDbHelper(RuntimeEnvironment.getApplication()).open();
		long nAnn = db.insertColumn("ann@example.com", "t1");
		db.insertColumn("bob@example.com", "t2");
		assertTrue(db.updateColumn(nAnn, "ann@example.com", "t3"));
		// Updating a row id that doesn't exist returns false.
		assertFalse(db.updateColumn(nAnn + 100, "ann@example.com", "t4"));
		assertEquals("t3", tokenOf(db.getAccountIdColumns("ann@example.com")));
		assertEquals("t2", tokenOf(db.getAccountIdColumns("bob@example.com")));
		db.close();

		// A new helper sees the rows the previous one wrote and closed.
		db = new AccountDbHelper(RuntimeEnvironment.getApplication()).open();
		assertTrue(db.deleteColumn(nAnn));
		// Deleting the same row id a second time returns false.
		assertFalse(db.deleteColumn(nAnn));
		// Deletes by account id rather than by row id.
		assertTrue(db.deleteColumn("bob@example.com"));
		Cursor all = db.getAllColumns();
		assertEquals(0, all.getCount());
		all.close();
		db.close();
	}

	@Test
	public void anOlderDatabaseGainsTheMissingColumnAndKeepsItsRows()
	{
		// Builds the file the helper will open, with only _id and AccountId, at version 1.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("cloudaccount.db"), null);
		old.execSQL("CREATE TABLE Account (_id integer primary key autoincrement, AccountId TEXT)");
		old.execSQL("INSERT INTO Account (AccountId) VALUES (?)", new Object[] { "ann@example.com" });
		old.setVersion(1);
		old.close();

		AccountDbHelper db = new AccountDbHelper(RuntimeEnvironment.getApplication()).open();
		// Inserting a token succeeds only if opening added the AccountToken column.
		db.insertColumn("bob@example.com", "t2");
		assertEquals("t2", tokenOf(db.getAccountIdColumns("bob@example.com")));
		Cursor ann = db.getAccountIdColumns("ann@example.com");
		// The row written before the upgrade is still there.
		assertEquals(1, ann.getCount());
		ann.close();
		db.close();
	}
}
