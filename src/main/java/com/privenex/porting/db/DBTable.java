/*
 * Builds a table's SQL text from its name and columns. Names are inserted unquoted, so they must
 * be valid SQL identifiers.
 */
package com.privenex.porting.db;

/**
 * A table that a PLSQLiteOpenHelper creates: its name and its columns after the "_id" key.
 */
public class DBTable
{
	private final String m_strName;
	private final DBColumn[] m_arColumns;

	public DBTable(String a_strName, DBColumn... a_arColumns)
	{
		m_strName = a_strName;
		m_arColumns = a_arColumns;
	}

	public String getName()
	{
		return m_strName;
	}

	/** "CREATE TABLE name (_id integer primary key autoincrement, col TYPE, ...)" */
	public String getCreateSQL()
	{
		// The _id key always comes first and is added here, so it must not be among the columns
		// given.
		StringBuilder sb = new StringBuilder("CREATE TABLE " + m_strName + " (_id integer primary key autoincrement");
		for(DBColumn column : m_arColumns)
			sb.append(", ").append(getColumnSQL(column));
		// For example, a table named files with title TEXT and size LONG gives CREATE TABLE files
		// (_id integer primary key autoincrement, title TEXT, size INTEGER).
		return sb.append(")").toString();
	}

	public DBColumn[] getColumns()
	{
		// Returns the array itself, so changing it changes this table.
		return m_arColumns;
	}

	/** "col TYPE", as the column is declared in CREATE TABLE and ALTER TABLE ... ADD COLUMN. */
	public static String getColumnSQL(DBColumn a_oColumn)
	{
		return a_oColumn.m_strName + " " + a_oColumn.m_eType.m_strSqlType;
	}

	public static String getColumnName(DBColumn a_oColumn)
	{
		return a_oColumn.m_strName;
	}
}
