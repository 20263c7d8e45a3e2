/*
 * Lazily creates one shared manager around a SQLite helper for a single web-account table, and
 * offers counting and clearing that table's rows. getInstance builds the manager on the first call
 * with double-checked locking. The constructor assigns the static helper, so the helper keeps
 * whichever context the first call passed. Each operation gets a database from the helper, runs
 * one statement, and then closes the cursor, the helper and the database in finally, so no
 * connection stays open between calls. Exceptions are logged and swallowed: the count returns 0
 * and the delete just returns.
 */
package com.privenex.filemanager.database.web;

import android.content.Context;
import android.database.Cursor;

import com.privenex.base.CMLog;
import com.privenex.porting.PLSQLiteDatabase;
import com.privenex.porting.PLSQLiteOpenHelper;
import com.privenex.porting.db.DBColumn;
import com.privenex.porting.db.DBColumnType;
import com.privenex.porting.db.DBTable;

public class WebAccountManager {
	/**
	 * Volatile so that the unlocked read in getInstance never sees a half-built instance from
	 * another thread.
	 */
	private static volatile WebAccountManager		mWebAccountManager			= null;
	/**
	 * Static and assigned only by the constructor, which runs once, so every method shares this
	 * one helper.
	 */
	private static WebAccountDBHelper 				mWebAccountDBHelper			= null;

	/**
	 * A constructor
	 *
	 * @param context	Activity context
	 */
	private WebAccountManager(Context context) {
		mWebAccountDBHelper = new WebAccountDBHelper(context);
	}

	/**
	 * A method that get WebAccountManager instance
	 *
	 * @param context	Activity context
	 * @return instance	WebAccountManager instance
	 */
	public static WebAccountManager getInstance(Context context) {
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both passed the outer check from each building a manager.
		if (mWebAccountManager == null) {
			synchronized (WebAccountManager.class) {
				if (mWebAccountManager == null) {
					mWebAccountManager = new WebAccountManager(context);
				}
			}
		}
		return mWebAccountManager;
	}

	/**
	 * Returns the row count of the WebAccount table, or 0 when the table is empty or any step
	 * throws.
	 */
	public int getWebAccountCount () {
		int nCount = 0;
		PLSQLiteDatabase sqliteDB = null;
		Cursor c = null;
		try {
			sqliteDB = mWebAccountDBHelper.getReadableDatabaseEx();
			c = sqliteDB.rawQuery( "SELECT COUNT(*) FROM " + WebAccountDBHelper.WEB_ACCOUNT_TABLE_NAME, null );
			// COUNT(*) yields one row; if the cursor is somehow empty, nCount keeps its initial 0.
			if( c.moveToFirst() )	nCount = c.getInt(0);
		} catch (Exception e) {
			CMLog.trace(new Throwable().getStackTrace());
		} finally {
			// Runs even after an exception; the null checks cover a failure before the cursor or
			// the database was obtained.
			if( c != null )	c.close();
			if(mWebAccountDBHelper != null)	mWebAccountDBHelper.close();
			if( sqliteDB != null )	sqliteDB.close();
		}
		return nCount;
	}

	/**
	 * Removes every row but keeps the table; failures are only logged, so callers get no signal
	 * that nothing was deleted.
	 */
	public void deleteAll () {
		PLSQLiteDatabase sqliteDB = null;
		try {
			sqliteDB = mWebAccountDBHelper.getWritableDatabaseEx();
			sqliteDB.execSQL( "DELETE FROM " + WebAccountDBHelper.WEB_ACCOUNT_TABLE_NAME );
		} catch (Exception e) {
			CMLog.trace(e.getStackTrace());
		} finally {
			if(mWebAccountDBHelper != null)	mWebAccountDBHelper.close();
			if( sqliteDB != null )	sqliteDB.close();
		}
	}

	/**
	 * Holds the database file name, schema version 3 and the column names, and describes the table
	 * to the base helper through getTable.
	 */
	public class WebAccountDBHelper extends PLSQLiteOpenHelper {
		public static final String WEB_ACCOUNT_DB_NAME 				= "PrivenexWebStorageAccount.db";
		public static final String WEB_ACCOUNT_TABLE_NAME		 		= "WebAccount";
		public static final int    WEB_ACCOUNT_DB_VERSION   			= 3;
		public static final String WEB_ACCOUNT_DB_FIELD_PKEY			= "_id";
		public static final String WEB_ACCOUNT_DB_FIELD_SERVICE	 	= "serviceName";
		public static final String WEB_ACCOUNT_DB_FIELD_USERID	 	= "userId";
		public static final String WEB_ACCOUNT_DB_FIELD_NICKNAME	 	= "nickName";
		public static final String WEB_ACCOUNT_DB_FIELD_TOKEN1	 	= "token1";
		public static final String WEB_ACCOUNT_DB_FIELD_TOKEN2	 	= "token2";
		public static final String WEB_ACCOUNT_DB_FIELD_DATE_ACCESSED 	= "accessTime";

		/**
		 * A constructor
		 * @param context	Activity context
		 */
		public WebAccountDBHelper(Context context) {
			super(context, WEB_ACCOUNT_DB_NAME, null, WEB_ACCOUNT_DB_VERSION);
		}

		@Override
		protected DBTable getTable() {
			DBColumn[] arColumn = new DBColumn[] {
			 new DBColumn(WEB_ACCOUNT_DB_FIELD_SERVICE,	DBColumnType.TEXT),
			 new DBColumn(WEB_ACCOUNT_DB_FIELD_USERID,	DBColumnType.TEXT),
			 new DBColumn(WEB_ACCOUNT_DB_FIELD_NICKNAME,	DBColumnType.TEXT),
			 new DBColumn(WEB_ACCOUNT_DB_FIELD_TOKEN1,		DBColumnType.TEXT),
			 new DBColumn(WEB_ACCOUNT_DB_FIELD_TOKEN2,		DBColumnType.TEXT),
			 new DBColumn(WEB_ACCOUNT_DB_FIELD_DATE_ACCESSED,DBColumnType.LONG)
			};
			return new DBTable(WEB_ACCOUNT_TABLE_NAME, arColumn);
		}
	}
}
