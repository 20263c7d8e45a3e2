/*
 * Instances come only from PLSQLiteOpenHelper in this package, because the constructor is
 * package-private. Each wrapper holds one open database for its whole life, and close closes that
 * database.
 */
package com.privenex.porting;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The database handle the app's stores use; each call is handed on to Android's SQLiteDatabase.
 */
public class PLSQLiteDatabase
{
	private final SQLiteDatabase m_oDB;

	/**
	 * Package-private; get instances through getWritableDatabaseEx or getReadableDatabaseEx.
	 */
	PLSQLiteDatabase(SQLiteDatabase a_oDB)
	{
		m_oDB = a_oDB;
	}

	public void execSQL(String a_strSql)
	{
		m_oDB.execSQL(a_strSql);
	}

	public void execSQL(String a_strSql, Object[] a_arBindArgs)
	{
		// The bind arguments fill the ? placeholders in order, which keeps the values out of the
		// SQL text.
		m_oDB.execSQL(a_strSql, a_arBindArgs);
	}

	public Cursor rawQuery(String a_strSql, String[] a_arArgs)
	{
		// Returns a live cursor, which the caller must close.
		return m_oDB.rawQuery(a_strSql, a_arArgs);
	}

	public Cursor query(String a_strTable, String[] a_arColumns, String a_strSelection, String[] a_arSelectionArgs,
			String a_strGroupBy, String a_strHaving, String a_strOrderBy)
	{
		return m_oDB.query(a_strTable, a_arColumns, a_strSelection, a_arSelectionArgs, a_strGroupBy, a_strHaving, a_strOrderBy);
	}

	public long insert(String a_strTable, String a_strNullColumnHack, ContentValues a_oValues)
	{
		// Returns the new row id, or -1 on error, as SQLiteDatabase.insert does.
		return m_oDB.insert(a_strTable, a_strNullColumnHack, a_oValues);
	}

	public int update(String a_strTable, ContentValues a_oValues, String a_strWhere, String[] a_arWhereArgs)
	{
		// Returns the number of rows that matched and were changed.
		return m_oDB.update(a_strTable, a_oValues, a_strWhere, a_arWhereArgs);
	}

	public int delete(String a_strTable, String a_strWhere, String[] a_arWhereArgs)
	{
		// Returns the number of rows deleted.
		return m_oDB.delete(a_strTable, a_strWhere, a_arWhereArgs);
	}

	public void close()
	{
		m_oDB.close();
	}
}
