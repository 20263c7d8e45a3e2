/*
 * The fields are package-visible and final, and DBTable reads them when it writes SQL.
 */
package com.privenex.porting.db;

/**
 * One column of a DBTable: its name and type.
 */
public class DBColumn
{
	final String m_strName;
	final DBColumnType m_eType;

	public DBColumn(String a_strName, DBColumnType a_eType)
	{
		m_strName = a_strName;
		m_eType = a_eType;
	}
}
