/*
 * Stores account ids and their sign-in tokens in a local SQLite table. Callers must call open()
 * first; it builds the nested helper with the database name and version and keeps a writable
 * handle in mDB. Every insert, update, delete and query then goes through that handle until
 * close(). Rows can be found by their _ID or by account id, and the column and table names all
 * come from CreateDB.
 */
package com.privenex.document.function.print;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.privenex.document.function.print.CloudPrintAccountDatabase.CreateDB;
import com.privenex.porting.PLSQLiteDatabase;
import com.privenex.porting.PLSQLiteOpenHelper;
import com.privenex.porting.db.DBColumn;
import com.privenex.porting.db.DBColumnType;
import com.privenex.porting.db.DBTable;

public class AccountDbHelper
{

	private static final String DATABASE_NAME = "cloudaccount.db";
	private static final int DATABASE_VERSION = 3;

	/**
	 * Null until open() runs, so close() or any query before open() throws NullPointerException.
	 * It is public, so callers can also use the handle directly.
	 */
	public PLSQLiteDatabase mDB; 
	private Context mCtx = null;
	private DatabaseHelper mDBHelper;
	
	
	private class DatabaseHelper extends PLSQLiteOpenHelper
		{		
			public DatabaseHelper(Context context) 
			{ 
				super(context, DATABASE_NAME, null, DATABASE_VERSION); 
			}

			/**
			 * Describes the table to the helper as two TEXT columns, with names taken from
			 * CreateDB.
			 */
			protected DBTable getTable()
			{
				return new DBTable(	CreateDB._TABLENAME,
									new DBColumn(CreateDB.AccountId, DBColumnType.TEXT),
									new DBColumn(CreateDB.AccountToken, DBColumnType.TEXT)
									);
			}
		}
	
	
	public AccountDbHelper(Context context)
	{
		mCtx = context;
	}
	
	public AccountDbHelper open() throws SQLException 
	{ 
		mDBHelper = new DatabaseHelper(mCtx);		
		mDB = mDBHelper.getWritableDatabaseEx();
		return this;
	}	

	public void close()
	{
		mDB.close();
	}
	

	/**
	 * Adds one row on each call and returns the result of insert. Account ids are not checked for
	 * duplicates, so the same account can be stored more than once.
	 */
	public long insertColumn(String accountid, String token) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(CreateDB.AccountId, accountid);
		initialValues.put(CreateDB.AccountToken, token);
		return mDB.insert(CreateDB._TABLENAME, null, initialValues);
	}
	
	/**
	 * Overwrites both fields of the row whose _ID equals rowId. Returns false when no row has that
	 * id.
	 */
	public boolean updateColumn(long rowId, String accountid, String token) {
		ContentValues args = new ContentValues();
		args.put(CreateDB.AccountId, accountid);
		args.put(CreateDB.AccountToken, token);	
		return mDB.update(CreateDB._TABLENAME, args, CreateDB._ID + "=" + rowId, null) > 0;
	}
	
	public boolean deleteColumn(long rowId) {
		return mDB.delete(CreateDB._TABLENAME, CreateDB._ID + "=" + rowId, null) > 0;
	}
	
	/**
	 * Removes every row whose account id matches, with the value bound through "?". Returns true
	 * if at least one row was deleted.
	 */
	public boolean deleteColumn(String accountId) {
		return mDB.delete(CreateDB._TABLENAME, CreateDB.AccountId + "=?", new String[] { String.valueOf(accountId) }) > 0;
	}
	
	/**
	 * Returns every column of every row; the caller owns the cursor and must close it.
	 */
	public Cursor getAllColumns() {
		return mDB.query(CreateDB._TABLENAME, null, null, null, null, null, null);							 
	}
	
	/**
	 * Can return several rows, because insertColumn allows duplicate account ids.
	 */
	public Cursor getAccountIdColumns(String accountid) 
	{

		String queryRows = "select * from " + CreateDB._TABLENAME 
				+ " where " + CreateDB.AccountId + "=?";

		return mDB.rawQuery(queryRows, new String[] { String.valueOf(accountid) });
	}
	
}
