/*
 * Holds the metadata for one entry in a file list, such as a local or web-service file or folder,
 * a storage title row or a sync folder, in public fields that callers set directly. setName splits
 * a plain name into name and ext, while setWebName keeps a web name whole and records its
 * extension in webExt. getAbsolutePath, getRealPath and getPath join path and name into strings,
 * and the two equal methods compare entries by type and absolute path. Items are Serializable, but
 * the two Bitmap fields are transient and come back null after deserialization.
 */
package com.privenex.base.file;

import android.graphics.Bitmap;
import android.os.Environment;

import com.privenex.define.FMDefine;
import com.privenex.porting.B2BConfig;
import com.privenex.util.FileUtils;

import java.io.Serializable;

public class FileListItem implements Serializable {

	private static final long serialVersionUID = -4601406543156323623L;

	public int type						= FMDefine.Type.LOCAL;
	public int	serviceType				= 1;
	public boolean isFolder				= true;
	public boolean isSelect				= false;
	public boolean isSDCard				= false;

	public boolean isStorageTitle		= false;
	public int storageTitleType			= FMDefine.StorageTitleType.NONE;

	public boolean isSyncFolder			= false;
	public int syncFolderIconId			= 0;
	public String path					= "";
	public String name					= "";
	public String ext					= "";
	public long updateTime				= 0;
	public long size					= 0;
	public long accessTime				= 0;
	public int recentPkey				= 0;
	public boolean isFavorite			= false;

	//divece storage item en/disable control
	public boolean isFormTypeImpossibility	= false;

	/**
	 * Transient, so Java serialization skips these bitmaps and a deserialized item has both as
	 * null.
	 */
	public transient Bitmap icon 		= null;
	public transient Bitmap thumbnail	= null;

	public String fileId				= "";
	public String parentFileId			= "";
	public String contentSrc			= "";
	public String webExt				= "";
	public String accountId				= "";

    // clone item
	public FileListItem cloneItem() {
		// Shallow copy: strings are immutable, but icon and thumbnail are copied as references, so
		// the clone shares the same Bitmap objects.
		FileListItem cloneItem = new FileListItem();

		cloneItem.type 			= type				;
		cloneItem.serviceType 	= serviceType		;
		cloneItem.isFolder 		= isFolder			;
		cloneItem.isSelect 		= isSelect			;
		cloneItem.isSDCard			= isSDCard			;
		cloneItem.isStorageTitle 	= isStorageTitle	;
		cloneItem.storageTitleType	= storageTitleType	;
		cloneItem.isSyncFolder		= isSyncFolder		;
		cloneItem.syncFolderIconId 	= syncFolderIconId	;
		cloneItem.path 				= path				;
		cloneItem.name 				= name				;
		cloneItem.ext 				= ext				;
		cloneItem.updateTime 		= updateTime		;
		cloneItem.size 				= size				;
		cloneItem.accessTime 		= accessTime		;
		cloneItem.recentPkey		= recentPkey		;
		cloneItem.isFavorite 		= isFavorite		;
		cloneItem.icon 				= icon				;
		cloneItem.thumbnail 		= thumbnail			;
		cloneItem.fileId 			= fileId			;
		cloneItem.parentFileId 		= parentFileId		;
		cloneItem.contentSrc        = contentSrc        ;
		cloneItem.webExt			= webExt			;
		cloneItem.accountId			= accountId			;

		cloneItem.isFormTypeImpossibility = isFormTypeImpossibility;
		return cloneItem;
	}

	/**
	 * Two items match when type, serviceType and absolute path are equal; fileId is checked only
	 * when this item's fileId is not null, so a null on this side matches any id.
	 */
	public boolean equal(FileListItem compareItem) {
		if ( this.type != compareItem.type)
			return false;
		if ( this.serviceType != compareItem.serviceType)
			return false;
		if( !getAbsolutePath().equals(compareItem.getAbsolutePath()))
			return false;
		
		if ( this.fileId != null && !this.fileId.equals(compareItem.fileId))
			return false;

		return true;
	}

	/**
	 * Looser than equal(FileListItem): compares only type and the absolute path, ignoring case,
	 * and skips serviceType and fileId.
	 */
	public boolean equal(int type, String file) {
		if ( this.type != type)
			return false;

		if ( this.getAbsolutePath().compareToIgnoreCase(file) != 0)
			return false;

		return true;
	}

	public void setName(String fileName) {
		// Splits only when the last dot is not the first character and lies within the last five
		// characters. For "report.docx" (length 11) the dot is at 6 and 6 > 5, giving name
		// "report" and ext "docx"; for "notes.backup" (length 12) the dot at 5 is not above 6, so
		// the whole string becomes the name; ".profile" also stays whole.
		int nIndex = fileName.lastIndexOf('.');
		if( nIndex > 0 && nIndex > fileName.length() - 6 ) {
			//확장자가 4글자 이하로 존재할때만..
			if( nIndex == fileName.length() - 1 )
				this.name = fileName;
			else {
				this.name = fileName.substring( 0, nIndex );
				this.ext = fileName.substring( nIndex + 1 );
			}
		} else {
			this.name = fileName;
		}
	}

	public void setWebName(String fileName, String webExt) {
		// A non-empty webExt keeps the name whole and clears ext, so getFullFileName and
		// getRealFileName both end in webExt; otherwise the normal split applies.
		if( webExt != null && webExt.length() != 0 ) {
			this.name = fileName;
			this.ext = "";
			this.webExt = webExt;
		} else {
			this.setName( fileName );
		}
	}

	public String getAbsolutePath() {
		// For SD-card items outside the COMPANY_LIST.GOOD configuration, a path that is the
		// external storage root itself or lies outside it is returned through getPath without the
		// file name appended.
		if( B2BConfig.COMPANY != B2BConfig.COMPANY_LIST.GOOD && this.isSDCard ) {
			String internalSDPath = Environment.getExternalStorageDirectory().toString();
			if( this.path.equals(internalSDPath) || !this.path.startsWith( internalSDPath + "/" ) ) {
				return this.getPath();
			}
		}

		// A root path of "/" becomes empty so joining with "/" gives "/a.txt" rather than
		// "//a.txt"; for path "/Docs", name "a", ext "txt" the result is "/Docs/a.txt".
		String path = (this.path.equals("/"))? "" : this.path;
		String name = this.getFullFileName();

		// With no name the result is the directory itself, or the root when the path was empty or
		// "/".
		if( name == null || name.length() == 0 ) {
			//공백의 파일명인 경우...
			if( path.equals( "" ) ) {
				return "/";
			}

			return path;
		}

		return path + "/" + this.getFullFileName();
	}

	public String getFullFileName() {
		// webExt takes precedence here, whereas getRealFileName prefers ext; the two results
		// differ only when both are set.
		if( webExt != null && webExt.length() != 0 ) {
			return name + "." + webExt;
		}

		if( ext != null && ext.length() != 0)
			return name + "." + ext;
		return name;
	}

	public String getRealFileName() {

		if( ext != null && ext.length() != 0)
			return name + "." + ext;

		if( webExt != null && webExt.length() != 0 ) {
			return name + "." + webExt;
		}

		return name;
	}

	public String getRealPath() {
		// Unlike getAbsolutePath there is no SD-card branch and no empty-name case, so path "/x"
		// with an empty name yields "/x/".
		String path = (this.path.equals("/"))? "" : this.path;
		return path + "/" + this.getRealFileName();
	}

	public String getPath () {
		// Collapses doubled slashes and turns the root "/" into an empty string, the same prefix
		// convention getAbsolutePath uses.
		String temp = path.replace("//", "/");
		if (temp.equals("/"))
			temp = "";
		return temp;
	}

	public boolean isSupported() {

		if(isFolder)
			return false;

		// webExt is consulted before ext; any folder, or an entry with neither extension, is
		// reported unsupported without asking FileUtils.
		String extension = null;
		if( webExt != null && webExt.length() != 0 ) {
			extension = webExt;
		} else if( ext != null && ext.length() != 0 ) {
			extension = ext;
		} else {
			return false;
		}

		return FileUtils.isSupported( extension );
	}

}
