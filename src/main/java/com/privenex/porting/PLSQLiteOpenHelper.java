/*
 * SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when the stored version is
 * lower than the one given; both take the table's layout from getTable(). The upgrade only adds
 * columns and never drops or changes one, so a column removed from the description stays in the
 * table. getWritableDatabaseEx and getReadableDatabaseEx wrap the opened database.
 */
package com.privenex.porting;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.base.CMLog;
import com.privenex.porting.db.DBColumn;
import com.privenex.porting.db.DBTable;

import java.util.HashSet;

/**
 * Opens a database holding the one table its subclass describes in getTable(): creates the table
 * when the database is new, and adds the columns an older version lacks when it is upgraded.
 */
public abstract class PLSQLiteOpenHelper extends SQLiteOpenHelper
{
	public PLSQLiteOpenHelper(Context a_oContext, String a_strName, SQLiteDatabase.CursorFactory a_oFactory, int a_nVersion)
	{
		super(a_oContext, a_strName, a_oFactory, a_nVersion);
	}

	protected abstract DBTable getTable();

	@Override
	public void onCreate(SQLiteDatabase a_oDB)
	{
		a_oDB.execSQL(getTable().getCreateSQL());
	}

	@Override
	public void onUpgrade(SQLiteDatabase a_oDB, int a_nOldVersion, int a_nNewVersion)
	{
		CMLog.d("PLSQLiteOpenHelper", "upgrade " + getDatabaseName() + " " + a_nOldVersion + " -> " + a_nNewVersion);
		DBTable table = getTable();
		HashSet<String> setColumns = new HashSet<String>();
		Cursor c = a_oDB.rawQuery("PRAGMA table_info(" + table.getName() + ")", null);
		try {
			while(c.moveToNext())
				setColumns.add(c.getString(c.getColumnIndex("name")));
		} finally {
			c.close();
		}

		// No columns means the table does not exist, so it is created whole rather than altered.
		if(setColumns.isEmpty()) {
			onCreate(a_oDB);
			return;
		}
		// For example, a table holding _id and title, now described with title and a LONG size
		// column, gets ALTER TABLE ... ADD COLUMN size INTEGER.
		for(DBColumn column : table.getColumns()) {
			if(!setColumns.contains(DBTable.getColumnName(column)))
				a_oDB.execSQL("ALTER TABLE " + table.getName() + " ADD COLUMN " + DBTable.getColumnSQL(column));
		}
	}

	public PLSQLiteDatabase getWritableDatabaseEx()
	{
		return new PLSQLiteDatabase(getWritableDatabase());
	}

	public PLSQLiteDatabase getReadableDatabaseEx()
	{
		return new PLSQLiteDatabase(getReadableDatabase());
	}
}
