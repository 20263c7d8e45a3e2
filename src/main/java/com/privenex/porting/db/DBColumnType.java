/*
 * LONG and INTEGER both map to INTEGER, because SQLite's integer type holds 64-bit values.
 */
package com.privenex.porting.db;

/**
 * The column types a table of the app's databases uses, with the SQLite type each is declared as.
 */
public enum DBColumnType
{
	TEXT("TEXT"),
	INTEGER("INTEGER"),
	LONG("INTEGER");

	final String m_strSqlType;

	DBColumnType(String a_strSqlType)
	{
		m_strSqlType = a_strSqlType;
	}
}
