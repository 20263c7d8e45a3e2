/*
 * Keeps a local database cache of web-storage file listings, one row per file or folder, holding
 * its service type, user id, ids, parent path, name and extensions. insertWebFiles and
 * insertWebFile look each item up by its identity fields through checkDuplicateFile, then update
 * the matching row or insert a new one, stamping the access time either way. The read methods list
 * a folder, test whether a file exists or fetch one folder row, and most of them first call
 * shrinkDataBase, which keeps only the 4096 most recently accessed rows. Because each row stores
 * its parent path as text, the folder delete and rename methods also rewrite or remove every row
 * whose path lies under that folder. getInstance must run first, since it builds the shared
 * helper; each method then opens its own database, closes it in finally, and logs and swallows
 * errors, returning an empty list, false or null.
 */
package com.privenex.filemanager.database.web;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privenex.base.CMLog;
import com.privenex.base.file.FileListItem;
import com.privenex.define.FMDefine;
import com.privenex.porting.PLSQLiteDatabase;
import com.privenex.porting.PLSQLiteOpenHelper;
import com.privenex.porting.db.DBColumn;
import com.privenex.porting.db.DBColumnType;
import com.privenex.porting.db.DBTable;

import java.util.ArrayList;
import java.util.Arrays;

public class WebFileManager {
	/**
	 * The single instance; volatile so that a thread passing the unlocked check in getInstance
	 * sees a fully built object.
	 */
	private static volatile WebFileManager mWebFileManager = null;

	/**
	 * Row limit used by shrinkDataBase, which keeps the rows with the newest access time.
	 */
	private static final int MAX_KEEPING_FILE_COUNT = 4096;
	/**
	 * Sentinel from checkDuplicateFile; callers treat any value of zero or more as an existing
	 * row's _id, so both sentinels must stay negative.
	 */
	private static final int DUPLICATE_CHECK_NOTDUP = -1;
	private static final int DUPLICATE_CHECK_ERROR = -2;
	/**
	 * Shared by every method and set only by the constructor, so it is null until getInstance has
	 * run once.
	 */
	private static WebFileDBHelper mWebFileDBHelper = null;

	/**
	 * Names the database file, its version and the WebFiles table, and holds the column names that
	 * every query in the outer class builds by string.
	 */
	public class WebFileDBHelper extends PLSQLiteOpenHelper {

        public static final String WEB_FILE_DB_NAME = "PrivenexWebStorageFiles.db";

        public static final int WEB_FILE_DB_VERSION = 3;

        public static final String WEB_FILE_TABLE_NAME = "WebFiles";

        public static final String WEB_FILE_DB_FIELD_PKEY = "_id";

        public static final String WEB_FILE_DB_FIELD_SERVICE = "serviceType";

        public static final String WEB_FILE_DB_FIELD_USERID	= "userId";

        public static final String WEB_FILE_DB_FIELD_FILEID = "fileId";

        public static final String WEB_FILE_DB_FIELD_PARENT_FILEID = "parentFileId";

        public static final String WEB_FILE_DB_FIELD_SOURCE	= "contentSrc";

        public static final String WEB_FILE_DB_FIELD_ISFOLDER = "isFolder";

        public static final String WEB_FILE_DB_FIELD_ISFAVORITE	= "isFavorite";

        public static final String WEB_FILE_DB_FIELD_PATH = "path";

        public static final String WEB_FILE_DB_FIELD_NAME = "name";

        public static final String WEB_FILE_DB_FIELD_EXT = "ext";

        public static final String WEB_FILE_DB_FIELD_WEBEXT	= "webExt";

        public static final String WEB_FILE_DB_FIELD_SIZE = "size";

        public static final String WEB_FILE_DB_FIELD_DATE_MODIFIED = "updateTime";

        public static final String WEB_FILE_DB_FIELD_DATE_ACCESSED = "accessTime";


		public WebFileDBHelper(Context context) {
			super(context, WEB_FILE_DB_NAME, null, WEB_FILE_DB_VERSION);
		}

		@Override
		protected DBTable getTable() {
			// _id is not in this list; the outer class refers to it through
			// WEB_FILE_DB_FIELD_PKEY. The boolean fields are stored as INTEGER and read back with
			// 1 meaning true.
			return new DBTable(WEB_FILE_TABLE_NAME, new DBColumn[]{
				new DBColumn(WEB_FILE_DB_FIELD_SERVICE, DBColumnType.INTEGER),
				new DBColumn(WEB_FILE_DB_FIELD_USERID, DBColumnType.TEXT),
				new DBColumn(WEB_FILE_DB_FIELD_FILEID, DBColumnType.TEXT),
				new DBColumn(WEB_FILE_DB_FIELD_PARENT_FILEID, DBColumnType.TEXT),
				new DBColumn(WEB_FILE_DB_FIELD_SOURCE, DBColumnType.TEXT),
				new DBColumn(WEB_FILE_DB_FIELD_ISFOLDER, DBColumnType.INTEGER),
				new DBColumn(WEB_FILE_DB_FIELD_ISFAVORITE, DBColumnType.INTEGER),
				new DBColumn(WEB_FILE_DB_FIELD_PATH, DBColumnType.TEXT),
				new DBColumn(WEB_FILE_DB_FIELD_NAME, DBColumnType.TEXT),
				new DBColumn(WEB_FILE_DB_FIELD_EXT, DBColumnType.TEXT),
				new DBColumn(WEB_FILE_DB_FIELD_WEBEXT, DBColumnType.TEXT),
				new DBColumn(WEB_FILE_DB_FIELD_SIZE, DBColumnType.LONG),
				new DBColumn(WEB_FILE_DB_FIELD_DATE_MODIFIED, DBColumnType.LONG),
				new DBColumn(WEB_FILE_DB_FIELD_DATE_ACCESSED, DBColumnType.LONG),});
		}
	}

	private WebFileManager(Context context) {
		mWebFileDBHelper = new WebFileDBHelper(context);
	}

	/**
	 * The outer null test skips the lock once the instance exists; the inner one stops two threads
	 * that both passed the outer test from building two. Only the first caller's context reaches
	 * the helper; later contexts are ignored.
	 */
	public static WebFileManager getInstance(Context context) {
		if (mWebFileManager == null) {
			synchronized (WebFileManager.class) {
				if (mWebFileManager == null) {
					mWebFileManager = new WebFileManager(context);
				}
			}
		}
		return mWebFileManager;
	}

	// Doubles quotes so a value can sit inside a double-quoted SQL literal.
	private static String escapeSqlString(String value) {
		// Example: a"b becomes a""b. String.valueOf turns a null into the text "null", so a null
		// value matches that text rather than a NULL column.
		return String.valueOf(value).replace("\"", "\"\"");
	}

	// Escapes LIKE's wildcards (and the escape character) for a pattern read with ESCAPE '\'.
	private static String escapeLikeString(String value) {
		// The backslash is replaced first so the backslashes added for % and _ are not doubled
		// again; a_b% becomes a\_b\%.
		return value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
	}

	// Adds "field = ?" and its value, or "field IS NULL" for a null value, which "=" never matches.
	private static String equalsOrIsNull(String field, String value, ArrayList<String> args) {
		// On the null branch nothing goes into args, so each later "?" still lines up with its
		// value by position.
		if (value == null) {
			return field + " IS NULL ";
		}
		args.add(value);
		return field + " = ? ";
	}

	/**
	 * Returns true when at least one row is cached for this service, user, parent id and path,
	 * that is, when the folder's listing has been stored before.
	 */
	public boolean isNavigated(int serivceType, String userId, String parentId, String path){
		Cursor c = null;
		PLSQLiteDatabase db = null;
		try{
			// Trims first, so the answer only counts rows that survive the 4096-row limit.
			shrinkDataBase();
			db = mWebFileDBHelper.getReadableDatabaseEx();

			String sql = "";
			sql += "SELECT * ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME + " ";
			sql += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			// These values are written into the SQL as double-quoted literals instead of bound
			// arguments, which is why escapeSqlString doubles any quote inside them.
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = " + "\"" + escapeSqlString(userId) + "\" ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PARENT_FILEID + " = " + "\"" + escapeSqlString(parentId) + "\" ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = " + "\"" + escapeSqlString(path) + "\" ";

			c = db.rawQuery(sql, null);
			if (c.getCount() > 0) {
				return true;
			}

			return false;
		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
			return false;
		}finally{
			if( c != null )				c.close();
			// Closing both the helper and the database on every call means no connection is held
			// between calls.
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}
	}

	/**
	 * Stores a folder listing for userId; each item is updated in place if an identical row
	 * exists, else inserted, and all items share one access time so they age out together in
	 * shrinkDataBase.
	 */
	public void insertWebFiles(ArrayList<FileListItem> wfiArray, String userId){
		if(wfiArray == null || wfiArray.size() == 0 ){
			return;
		}

		int nCount = wfiArray.size();
		if(nCount == 0){
			return;
		}

		long now = System.currentTimeMillis();
		FileListItem fListitem;
		int dupCheckRet;

		// When the first item sits at the top level, a row for the top folder itself is stored as
		// well, with path "" and name "/", taking its service type from that item.
		if(wfiArray.get(0).path.equals("/")){
			fListitem = new FileListItem();
			fListitem.serviceType = wfiArray.get(0).serviceType;
			fListitem.path = "";
			fListitem.name = "/";
			fListitem.isFolder = true;
			fListitem.updateTime = now;

			dupCheckRet = checkDuplicateFile(fListitem, userId);
			if (dupCheckRet == DUPLICATE_CHECK_NOTDUP) {
				insertFile(fListitem, userId, now);
			} else if (dupCheckRet >= 0) {
				updateFile(fListitem, dupCheckRet, now);
			}
		}

		// An item whose duplicate check returned DUPLICATE_CHECK_ERROR matches neither branch and
		// is skipped without a write.
		for(int i = 0; i < nCount; i++){
			fListitem = wfiArray.get(i);
			dupCheckRet = checkDuplicateFile(fListitem, userId);
			if (dupCheckRet == DUPLICATE_CHECK_NOTDUP) {
				insertFile(fListitem, userId, now);
			} else if (dupCheckRet >= 0) {
				updateFile(fListitem, dupCheckRet, now);
			}
		}
	}

	/**
	 * Single-item form of insertWebFiles; a null item is ignored, and a failed duplicate check
	 * leaves the table unchanged.
	 */
	public void insertWebFile(FileListItem fListitem, String userId){
		if (fListitem == null ) {
			return;
		}

		long now = System.currentTimeMillis();
		int dupCheckRet = checkDuplicateFile(fListitem, userId);

		if (dupCheckRet == DUPLICATE_CHECK_NOTDUP) {
			insertFile(fListitem, userId, now);
		} else if (dupCheckRet >= 0) {
			updateFile(fListitem, dupCheckRet, now);
		}
	}

	/**
	 * Removes every cached row under path: first the rows listed directly in it, then all deeper
	 * rows. The folder's own row keeps its parent path and is not touched.
	 */
	public void deleteWebFiles(int serivceType, String userId, String path){
		PLSQLiteDatabase db = null;

		try{
			db = mWebFileDBHelper.getWritableDatabaseEx();

			String sql = "";
			sql  = "DELETE ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME + " ";
			sql += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = " + "\"" + escapeSqlString(userId) + "\" ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = " + "\"" + escapeSqlString(path) + "\"";
			db.execSQL(sql);

			// The trailing slash keeps sibling names out of the match: path /docs gives the
			// pattern /docs/%, which does not match /docs2. For "/" the pattern is /%, which
			// covers every nested path.
			String subStr = path;
			if( ! subStr.equals("/")){
				subStr +=  "/";
			}
			sql  = "DELETE ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME + " ";
			sql += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = ? ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " like ? ESCAPE '\\'";
			db.execSQL(sql, new Object[] { userId, escapeLikeString(subStr) + "%" });

		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}
	}

	/**
	 * Builds the extension filter and appends its values to args, so callers must add their
	 * earlier placeholder values first. An empty orgExt requires both ext and webExt to be empty;
	 * otherwise either column may equal orgExt, and two values are added.
	 */
	private String getExtSubQuery(String orgExt, ArrayList<String> args){
		String retSQL = "";

		if( orgExt.equals("") || orgExt.length() == 0){
			retSQL += "AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_EXT + " = \"\"";
			retSQL += "AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_WEBEXT + " = \"\"";
		}
		else{
			retSQL += "AND (";
	        retSQL += "          " + WebFileDBHelper.WEB_FILE_DB_FIELD_EXT + " = ?";
	        retSQL += "       OR ";
	        retSQL += "          " + WebFileDBHelper.WEB_FILE_DB_FIELD_WEBEXT + " = ?";
	        args.add(orgExt);
	        args.add(orgExt);
			retSQL += ")";
	    }

		return retSQL;
	}

	/**
	 * Renames one non-folder row, found by path, old name, file id and extension, to dstName; ext
	 * and webExt keep their old values, so dstName is stored as the name alone.
	 */
	public void renameWebFile(int serivceType, String userId, String path, String srcName, String srcExt, String dstName, String dstFileId){
		PLSQLiteDatabase db = null;

		try{
			db = mWebFileDBHelper.getWritableDatabaseEx();

			String sql2 = "";
			sql2  = "UPDATE " + WebFileDBHelper.WEB_FILE_TABLE_NAME ;
			sql2 += "   SET " + WebFileDBHelper.WEB_FILE_DB_FIELD_NAME + " = ? ";
			sql2 += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			sql2 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = ? ";
			sql2 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = ?";
			sql2 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_NAME + " = ?";
			sql2 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_FILEID + " = ?";
			sql2 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_ISFOLDER + " = " + 0;
			// dstName comes first because it binds the "?" in SET; the rest follow the WHERE
			// order, and getExtSubQuery appends its values after them.
			ArrayList<String> args = new ArrayList<String>(Arrays.asList(dstName, userId, path, srcName, dstFileId));
			sql2 += " " + getExtSubQuery(srcExt, args);
			db.execSQL(sql2, args.toArray());

		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}
	}

	/**
	 * Renames a folder row, then moves every row under it: rows whose path equals the old folder
	 * path, then rows in deeper folders, whose path prefix is replaced.
	 */
	public void renameWebFolder(int serivceType, String userId, String path, String srcName, String dstName, String dstFileId){
		PLSQLiteDatabase db = null;

		try{
			db = mWebFileDBHelper.getWritableDatabaseEx();

			String sql1 = "";
			sql1  = "UPDATE " + WebFileDBHelper.WEB_FILE_TABLE_NAME ;
			sql1 += "   SET " + WebFileDBHelper.WEB_FILE_DB_FIELD_NAME + " = ? ";
			sql1 += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			sql1 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = ? ";
			sql1 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = ?";
			sql1 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_NAME + " = ?";
			sql1 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_FILEID + " = ?";
			sql1 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_ISFOLDER + " = " + 1;

			// dstFileId is matched against the existing row's file id, so the row must already
			// carry that id before the rename.
			db.execSQL(sql1, new Object[] { dstName, userId, path, srcName, dstFileId });

			//update Parent path
			String srcParentPath = path;
			// Full paths of the folder before and after. Under the top folder, path "/" and name a
			// give /a; under /docs they give /docs/a.
			String dstParentPath = path;
			if(path.equals("/")){
				srcParentPath += srcName;
				dstParentPath += dstName;
			}
			else{
				srcParentPath += "/" + srcName;
				dstParentPath += "/" + dstName;
			}

			String sql2 = "";
			sql2  = "UPDATE " + WebFileDBHelper.WEB_FILE_TABLE_NAME ;
			sql2 += "   SET " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = ? ";
			sql2 += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			sql2 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = ? ";
			sql2 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = ?";

			// Moves the folder's direct children: their path is exactly the old folder path.
			db.execSQL(sql2, new Object[] { dstParentPath, userId, srcParentPath });

			String replaceSrcParentPath = srcParentPath +"/";
			String replaceDstParentPath = "?";
			replaceDstParentPath += " || ";
			// SQLite's SUBSTR counts from 1, so starting at the length of "old/" keeps the slash.
			// Example: old /docs/a, new /docs/b; "/docs/a/" has length 8, SUBSTR("/docs/a/x/y", 8)
			// is "/x/y", giving /docs/b/x/y.
			replaceDstParentPath += "SUBSTR(" + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + ", " + replaceSrcParentPath.length() + ")";

			String sql3 = "";
			sql3  = "UPDATE " + WebFileDBHelper.WEB_FILE_TABLE_NAME ;
			sql3 += "   SET " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = " + replaceDstParentPath + " ";
			sql3 += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			sql3 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = ? ";
			sql3 += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " like ? ESCAPE '\\'";

			// The LIKE prefix is escaped so % or _ in a folder name match literally, and the
			// trailing slash keeps /docs/ab out of a rename of /docs/a.
			db.execSQL(sql3, new Object[] { dstParentPath, userId, escapeLikeString(replaceSrcParentPath) + "%" });

		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}
	}

	/**
	 * Lists the cached entries of one folder as FileListItem objects typed WEBSTORAGE; on any
	 * error the list holds whatever was read before it, and an empty list means nothing is cached.
	 */
	public ArrayList<FileListItem> getWebFiles(int serivceType, String userId, String parentId, String path){
		ArrayList<FileListItem> retList = new ArrayList<FileListItem>();
		Cursor c = null;
		PLSQLiteDatabase db = null;

		try{
			shrinkDataBase();
			db = mWebFileDBHelper.getReadableDatabaseEx();

			String sql = "";
			sql  = "SELECT * ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME + " ";
			sql += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = " + "\"" + escapeSqlString(userId) + "\" ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PARENT_FILEID+ " = " + "\"" + escapeSqlString(parentId) + "\" ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = " + "\"" + escapeSqlString(path) + "\"";
			// Rows with an empty name are left out of the listing.
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_NAME + " <> \"\"";

			c = db.rawQuery(sql, null);

			FileListItem fListItem = null;
			while(c.moveToNext()){
				fListItem = new FileListItem();
				fListItem.type = FMDefine.Type.WEBSTORAGE;
				fListItem.serviceType = serivceType;

				fListItem.fileId = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_FILEID));
				fListItem.contentSrc = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_SOURCE));
				fListItem.parentFileId = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_PARENT_FILEID));
				// The flags come back as integers; only 1 counts as true.
				fListItem.isFolder = (c.getInt(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_ISFOLDER)) == 1) ? true : false;
				fListItem.isFavorite = (c.getInt(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_ISFAVORITE)) == 1) ? true : false;
				fListItem.path = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_PATH));
				fListItem.name = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_NAME));
				fListItem.ext = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_EXT));
				fListItem.webExt = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_WEBEXT));
				fListItem.size = c.getLong(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_SIZE));
				fListItem.updateTime = c.getLong(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_DATE_MODIFIED));
				fListItem.accountId = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_USERID));

				retList.add(fListItem);
			}

		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( c != null )					c.close();
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}

		return retList;
	}

	/**
	 * Splits a full path into parent path, name and extension, then asks the five-argument form.
	 * Null, empty and "/" return false without a query.
	 */
	public boolean isExistWebFile(int serivceType, String userId, String fullPath){
		if( fullPath == null || fullPath.length() == 0 || fullPath.equals("/") ){
			return false;
		}

		String parentPath = "";
		String fileName = "";
		String orgExt = "";

		// Without a slash the parent is "". A single leading slash, as in /a, leaves an empty
		// parent, which becomes "/" to match how top-level rows are stored.
		int posSlash = fullPath.lastIndexOf("/");
		if(posSlash < 0){
			parentPath = "";
			fileName = fullPath;
		}else{
			parentPath = fullPath.substring(0, posSlash);
			fileName = fullPath.substring(posSlash + 1);
			if(parentPath == null || parentPath.length() == 0){
				parentPath = "/";
			}
		}

		int posDot = fileName.lastIndexOf(".");
		// An extension is split off only when the dot is not the first character and at most four
		// characters follow it. report.docx gives report and docx; archive.backup keeps its full
		// name; .bashrc is a name with no extension; for a. the extension is empty, so the name
		// stays a.
		if(posDot > 0 && posDot >= fileName.length() - 5){
			orgExt = fileName.substring(posDot + 1);
			if(orgExt.length() != 0){
				fileName = fileName.substring(0, posDot);
			}
		}

		return isExistWebFile(serivceType, userId, parentPath, fileName, orgExt);
	}

	/**
	 * Case-insensitive lookup: each compared column and each argument go through LOWER, so Report
	 * and report match. It trims the table first, like the other reads.
	 */
	public boolean isExistWebFile(int serivceType, String userId, String parentPath, String name, String orgExt){
		Cursor c = null;
		PLSQLiteDatabase db = null;

		try{
			shrinkDataBase();
			db = mWebFileDBHelper.getReadableDatabaseEx();

			String sql = "";
			sql  = "SELECT * ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME + " ";
			// The service type is compared as text here, while the other queries compare it as a
			// number.
			sql += " WHERE LOWER(" + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + ") = LOWER(" + "\"" + serivceType + "\") ";
			sql += "   AND LOWER(" + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + ") = LOWER(?) ";
			sql += "   AND LOWER(" + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + ") = LOWER(?) ";
			sql += "   AND LOWER(" + WebFileDBHelper.WEB_FILE_DB_FIELD_NAME + ") = LOWER(?) ";
			ArrayList<String> args = new ArrayList<String>(Arrays.asList(userId, parentPath, name));
			sql += getExtSubQuery(orgExt, args);

			c = db.rawQuery(sql, args.toArray(new String[0]));

			// Returns on the first matching row; false means no match or an error.
			while(c.moveToNext()){
				return true;
			}
		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( c != null )					c.close();
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}

		return false;
	}

	/**
	 * Splits a full path into parent path and name the same way isExistWebFile does, but keeps the
	 * whole last part as the name; null, empty and "/" give null.
	 */
	public FileListItem getWebFolder(int serivceType, String userId, String fullPath, String fileId){
		if( fullPath == null || fullPath.length() == 0 ){
			return null;
		}
		else if(fullPath.equals("/")){
			return null;
		}

		String parentPath = null;
		String fileName = null;

		int posSlash = fullPath.lastIndexOf("/");
		if(posSlash < 0){
			parentPath = "";
			fileName = fullPath;
		}else{
			parentPath = fullPath.substring(0, posSlash);
			fileName = fullPath.substring(posSlash + 1);
			if(parentPath == null || parentPath.length() == 0){
				parentPath = "/";
			}
		}

		return getWebFolder(serivceType, userId, parentPath, fileName, fileId);
	}

	/**
	 * Returns the folder row matched by path, name and file id, or null when none matches or an
	 * error occurs. If several rows match, the last one read wins; isFavorite and accountId are
	 * left unset.
	 */
	public FileListItem getWebFolder(int serivceType, String userId, String parentPath, String name, String fileId){
		FileListItem fListItem = null;
		Cursor c = null;
		PLSQLiteDatabase db = null;

		try{
			shrinkDataBase();
			db = mWebFileDBHelper.getReadableDatabaseEx();

			String sql = "";
			sql  = "SELECT * ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME + " ";
			sql += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + " = " + serivceType + " ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_USERID + " = ? ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_PATH + " = ?";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_NAME + " = ?";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_FILEID + " = ? ";
			sql += "   AND " + WebFileDBHelper.WEB_FILE_DB_FIELD_ISFOLDER + " = " + 1;

			c = db.rawQuery(sql, new String[] { userId, parentPath, name, fileId });

			while(c.moveToNext()){
				fListItem = new FileListItem();
				fListItem.type = FMDefine.Type.WEBSTORAGE;
				fListItem.serviceType = serivceType;

				fListItem.fileId = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_FILEID));
				fListItem.contentSrc = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_SOURCE));
				fListItem.parentFileId = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_PARENT_FILEID));
				fListItem.isFolder = (c.getInt(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_ISFOLDER)) == 1) ? true : false;
				fListItem.path = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_PATH));
				fListItem.name = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_NAME));
				fListItem.ext = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_EXT));
				fListItem.webExt = c.getString(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_WEBEXT));
				fListItem.size = c.getLong(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_SIZE));
				fListItem.updateTime = c.getLong(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_DATE_MODIFIED));
			}
		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( c != null )					c.close();
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}

		return fListItem;
	}

	/**
	 * Deletes every row except the MAX_KEEPING_FILE_COUNT with the newest access time; with 5000
	 * rows, the 904 least recently accessed are removed. Inserts and updates set that time, so
	 * recently stored items survive.
	 */
	private void shrinkDataBase(){
		PLSQLiteDatabase db = null;

		try{
			db = mWebFileDBHelper.getWritableDatabaseEx();

			String sql = "";
			sql  = "DELETE ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME + " ";
            sql += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_PKEY + " NOT IN";
            sql += "       (SELECT " + WebFileDBHelper.WEB_FILE_DB_FIELD_PKEY;
            sql += "         FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME;
            sql += "         ORDER BY " + WebFileDBHelper.WEB_FILE_DB_FIELD_DATE_ACCESSED + " DESC"
                + " LIMIT " + MAX_KEEPING_FILE_COUNT + ")";

			db.execSQL(sql);
		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}
	}

	/**
	 * Deletes the row identical to the item in every field checkDuplicateFile compares; when there
	 * is no such row or the check fails, nothing is deleted.
	 */
	public void deleteFile(FileListItem fListitem, String userId){
		int dupCheckRet = checkDuplicateFile(fListitem, userId);
		if (dupCheckRet == DUPLICATE_CHECK_NOTDUP || dupCheckRet == DUPLICATE_CHECK_ERROR) {
			return;
		}

		PLSQLiteDatabase db = null;
		try{
			db = mWebFileDBHelper.getWritableDatabaseEx();

			String sql = "";
			sql  = "DELETE ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME + " ";
			sql += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_PKEY + "=" + dupCheckRet;

			db.execSQL(sql);

		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}
	}


	/**
	 * Empties the whole table for all services and users.
	 */
	public void deleteAll(){
		PLSQLiteDatabase db = null;

		try{
			db = mWebFileDBHelper.getWritableDatabaseEx();

			String sql = "";
			sql  = "DELETE ";
			sql += "FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME;

			db.execSQL(sql);

		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}

	}

	/**
	 * Adds a new row built from the item with userId and the access time; the key is left null in
	 * the values passed to insert.
	 */
	private void insertFile(FileListItem fListitem, String userId, long now){
		PLSQLiteDatabase db = null;

		try{
			db = mWebFileDBHelper.getWritableDatabaseEx();

			ContentValues content = getCVFromFileListItem(fListitem);
			content.putNull(WebFileDBHelper.WEB_FILE_DB_FIELD_PKEY);
			content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_USERID, userId);
			content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_DATE_ACCESSED, now);

			long result = db.insert(WebFileDBHelper.WEB_FILE_TABLE_NAME, null, content);
			// insert reports failure as -1; the thrown exception only routes it to the log in the
			// catch.
			if (result == -1) {
				throw new Exception();
			}

		}catch(Exception e){
			CMLog.trace(e.getStackTrace());
		}finally{
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}
	}

	/**
	 * Rewrites the row whose _id is dupCheckRet. The key is put back to that same id, replacing
	 * the null set by getCVFromFileListItem, and userId is not in the values, so the row keeps its
	 * user.
	 */
	private void updateFile(FileListItem fListitem, int dupCheckRet, long now){
		PLSQLiteDatabase db = null;

		try{
			ContentValues content = getCVFromFileListItem(fListitem);
			content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_DATE_ACCESSED, now);
			content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_PKEY, dupCheckRet);

            db = mWebFileDBHelper.getWritableDatabaseEx();
			db.update(WebFileDBHelper.WEB_FILE_TABLE_NAME, content, WebFileDBHelper.WEB_FILE_DB_FIELD_PKEY + "='" + dupCheckRet + "'", null);
		}catch(Exception e){
			CMLog.trace(new Throwable().getStackTrace());
		}finally{
			if( mWebFileDBHelper != null )	mWebFileDBHelper.close();
			if( db != null )				db.close();
		}
	}

	/**
	 * Maps an item's fields to column values; the caller adds userId and the access time. The key
	 * is null here and must be set or kept null by the caller.
	 */
	private ContentValues getCVFromFileListItem(FileListItem fListItem){
		ContentValues content = new ContentValues();
		content.putNull(WebFileDBHelper.WEB_FILE_DB_FIELD_PKEY);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE, fListItem.serviceType);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_FILEID, fListItem.fileId);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_PARENT_FILEID, fListItem.parentFileId);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_SOURCE, fListItem.contentSrc);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_ISFOLDER, fListItem.isFolder);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_ISFAVORITE, fListItem.isFavorite);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_PATH, fListItem.path);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_NAME, fListItem.name);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_EXT, fListItem.ext);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_WEBEXT, fListItem.webExt);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_SIZE, fListItem.size);
		content.put(WebFileDBHelper.WEB_FILE_DB_FIELD_DATE_MODIFIED, fListItem.updateTime);
		return content;
	}

	/**
	 * Finds a row equal to the item on service type, user, file id, parent id, path, name, ext and
	 * webExt, treating a null field as matching only NULL. Returns the first match's _id,
	 * DUPLICATE_CHECK_NOTDUP when none, or DUPLICATE_CHECK_ERROR on any exception.
	 */
	private int checkDuplicateFile(FileListItem fListitem, String userId) {
		Cursor c = null;
		PLSQLiteDatabase db = null;
		int retValue = DUPLICATE_CHECK_NOTDUP;
		ArrayList<String> args = new ArrayList<String>();

		try {
			db = mWebFileDBHelper.getReadableDatabaseEx();

			String sql = "";
			sql  = "SELECT * ";
			sql += "  FROM " + WebFileDBHelper.WEB_FILE_TABLE_NAME;
			sql += " WHERE " + WebFileDBHelper.WEB_FILE_DB_FIELD_SERVICE + "= " + fListitem.serviceType + " ";
			sql += "   AND " + equalsOrIsNull(WebFileDBHelper.WEB_FILE_DB_FIELD_USERID, userId, args);
			sql += "   AND " + equalsOrIsNull(WebFileDBHelper.WEB_FILE_DB_FIELD_FILEID, fListitem.fileId, args);
			sql += "   AND " + equalsOrIsNull(WebFileDBHelper.WEB_FILE_DB_FIELD_PARENT_FILEID, fListitem.parentFileId, args);
			sql += "   AND " + equalsOrIsNull(WebFileDBHelper.WEB_FILE_DB_FIELD_PATH, fListitem.path, args);
			sql += "   AND " + equalsOrIsNull(WebFileDBHelper.WEB_FILE_DB_FIELD_NAME, fListitem.name, args);
			sql += "   AND " + equalsOrIsNull(WebFileDBHelper.WEB_FILE_DB_FIELD_EXT, fListitem.ext, args);
			sql += "   AND " + equalsOrIsNull(WebFileDBHelper.WEB_FILE_DB_FIELD_WEBEXT, fListitem.webExt, args);

			c = db.rawQuery(sql, args.toArray(new String[0]));
			if (c.getCount() > 0) {
				c.moveToFirst();
				// Only the first row's key is used when several identical rows exist.
				retValue = c.getInt(getIndex(c, WebFileDBHelper.WEB_FILE_DB_FIELD_PKEY));
				return retValue;
			}
		} catch (Exception e) {
			return DUPLICATE_CHECK_ERROR;
		} finally {
			if (c != null)
				c.close();
			if (mWebFileDBHelper != null)
				mWebFileDBHelper.close();
			if (db != null)
				db.close();
		}

		return retValue;
	}

	/**
	 * Gives -1 for a null cursor; otherwise the cursor's own lookup result for the column name.
	 */
	private int getIndex(Cursor c, String fieldName) {
		if (c == null)
			return -1;

		return c.getColumnIndex(fieldName);
	}
}
