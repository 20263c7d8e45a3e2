/*
 * Holds the table and column names for stored accounts, plus a create statement for that table: an
 * autoincrement _ID from BaseColumns and two non-null text columns.
 */
package com.privenex.document.function.print;

import android.provider.BaseColumns;

public class CloudPrintAccountDatabase
{
	public static final class CreateDB implements BaseColumns 
	{
		public static final String AccountId		= "AccountId"; 
		public static final String AccountToken 	= "AccountToken"; 
		public static final String _TABLENAME 		= "Account";
		public static final String _CREATE =
			"create table " + _TABLENAME + "("
				+ _ID + " integer primary key autoincrement, "
				+ AccountId + " text not null , "
				+ AccountToken + " text not null "
				+ ");";    
	}
}
