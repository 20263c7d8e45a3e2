/*
 * Holds fully qualified activity class names as string constants and resolves such a name to a
 * Class at runtime by reflection. Callers can therefore refer to these activities by name alone.
 */
package com.privenex.util;

public class PhExternalClassUtil {
	/**
	 * Interface fields are implicitly public static final, so these names serve as constants to
	 * pass to getActivityClass.
	 */
	public interface ExternalActivity{
		String OFFICE_LAUNCHER		  = "com.privenex.polarisoffice6.OfficeLauncherActivity";
		String CLOUD_OFFICE_LAUNCHER  = "com.privenex.filemanager.officeextends.activity.CloudOfficeLauncherActivity";

		String FILE_BROWSER			  = "com.privenex.filemanager.FmFileTreeListActivity";
		String FILE_DOCTYPE_BROWSER	  = "com.privenex.filemanager.formtype.FmDocumentTypeFileListActivity";
		String FILE_FAVORITE_BROWSER  = "com.privenex.filemanager.FmFavoriteFileListActivity";
		
		String FILE_SELECT			  = "com.privenex.filemanager.dialog.FileSelectActivity";
		String FILE_SYNC 	 		  = "com.privenex.filemanager.dialog.FileSyncActivity";
		String FILE_INPUT_DIALOG  	  = "com.privenex.filemanager.dialog.FileManagerInputDialog";
		String SETTING				  = "com.privenex.filemanager.setting.SettingActivity";
		
		String FILE_SYNC2 	 		  = "com.privenex.filemanager.FmSyncActivity";
		String FILE_SELECT2		      = "com.privenex.filemanager.FmFileSelectActivity";
	    String FILE_SELECT3			  = "com.privenex.filemanager.FileListActivity";
	    
	}
	
	/**
	 * Return a Class object based onto the string class name.
	 */
	public static Class<?> getActivityClass(String a_strActivity) {
		
		try{
			// Any exception from loading, such as ClassNotFoundException, yields null, so callers
			// must check the result before using it.
			return Class.forName(a_strActivity);
		}catch(Exception e){
			return null;
		}
	}
}
