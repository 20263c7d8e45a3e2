package com.privenex.filemanager.manager;

import android.content.Context;

import com.privenex.polarisoffice6.R;

import java.util.HashMap;

public class WebPackageManager {
	/**
	 * Used only as a holder of constants; interface fields are implicitly public, static and
	 * final.
	 */
	public interface WebPackage {
		/**
		 * These seven file names are the keys of all three lookup maps.
		 */
		String FILE_GOOGLE				= "WSGoogle.apk";
		String FILE_BOXNET				= "WSBoxNet.apk";
		String FILE_DROPBOX				= "WSDropbox.apk";
		String FILE_SUGARSYNC			= "WSSugarSync.apk";
		String FILE_SKYDRIVE			= "WSOneDrive.apk";
		String FILE_UCLOUD				= "WSUCloud.apk";
		String FILE_WEBDAV				= "WSWebDAV.apk";

		String PKG_NAME_GOOGLE			= "com.privenex.filemanager.webstorage.google";
		String PKG_NAME_BOXNET			= "com.privenex.filemanager.webstorage.boxnet";
		String PKG_NAME_DROPBOX			= "com.privenex.filemanager.webstorage.dropbox";
		String PKG_NAME_SUGARSYNC		= "com.privenex.filemanager.webstorage.sugarsync";
		String PKG_NAME_SKYDRIVE		= "com.privenex.filemanager.webstorage.skydrive";
		String PKG_NAME_UCLOUD			= "com.privenex.filemanager.webstorage.ucloud";
		String PKG_NAME_WEBDAV			= "com.privenex.filemanager.webstorage.webdav";

		String SERVICE_NAME_GOOGLE		= "Google Drive";
		String SERVICE_NAME_BOXNET		= "Box";
		String SERVICE_NAME_DROPBOX		= "Dropbox";
		String SERVICE_NAME_SUGARSYNC	= "SugarSync";
		String SERVICE_NAME_SKYDRIVE    = "OneDrive";
		String SERVICE_NAME_UCLOUD		= "UCloud";
		String SERVICE_NAME_WEBDAV		= "WebDAV";

		/**
		 * One code per service, numbered 0 to 6; nothing in this class reads them.
		 */
		int DROPBOX_APK_REMOVED		= 0;
		int BOXNET_APK_REMOVED		= 1;
		int GOOGLE_APK_REMOVED		= 2;
		int SUGARSYNC_APK_REMOVED	= 3;
		int SKYDRIVE_APK_REMOVED	= 4;
		int UCLOUD_APK_REMOVED		= 5;
		int WEBDAV_APK_REMOVED		= 6;
	}

	/**
	 * Volatile so the double-checked read in getInstance sees a fully constructed instance.
	 */
	private static volatile WebPackageManager mPackageManager 	= null;
	/**
	 * Static, but created only in the constructor, so the maps stay null until getInstance has run
	 * once.
	 */
	private static HashMap<String, String> mPackageNameMap		= null;
	private static HashMap<String, String> mServiceNameMap		= null;
	private static HashMap<String, Integer> mServiceIconMap		= null;

	/**
	 * A constructor
	 */
	private WebPackageManager(Context context) {
		mPackageNameMap		= new HashMap<String, String>();
		mServiceNameMap 	= new HashMap<String, String>();
		mServiceIconMap		= new HashMap<String, Integer>();
		initialize(context);
	}

	/**
	 * A method that get WebPackageManager
	 * @param context	Activity context
	 * @return WebPackageManager Instance
	 */
	public static WebPackageManager getInstance(Context context) {
		if (mPackageManager == null) {
			synchronized (WebPackageManager.class) {
				if (mPackageManager == null) {
					mPackageManager = new WebPackageManager(context);
				}
			}
		}
		return mPackageManager;
	}

	/**
	 * Check that the file is a known web service
	 * @param webService	web service file path
	 * @return	true: known web service	false: unknown
	 */
	public boolean isService(String webService) {
		// A name counts as a service only if it equals one of the seven keys exactly, by HashMap
		// equals. For example "WSGoogle.apk" matches, while "/sdcard/WSGoogle.apk" or
		// "wsgoogle.apk" return false.
		if(mPackageNameMap.get(webService) == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * get web service name
	 * @param webService	web service file path
	 * @return	return the web service name
	 */
	public String getServiceName(String webService) {
		// Returns null for a name that is not one of the keys.
		return mServiceNameMap.get(webService);
	}

	/**
	 * get web service package name
	 * @param webService	web service file path
	 * @return	return the web service package name
	 */
	public String getPackageName(String webService) {
		return mPackageNameMap.get(webService);
	}

	/**
	 * get web service icon
	 * @param webService	web service file path
	 * @return	return the web service icon resource id
	 */
	public int getServiceIcon (String webService) {
		// The map value is an Integer that is unboxed to int, so an unknown name makes the null
		// lookup throw NullPointerException; check isService first.
		return mServiceIconMap.get(webService);
	}

	/**
	 * Every service needs an entry under the same key in all three maps; a key left out of the
	 * icon map would make getServiceIcon throw for that service.
	 */
	private static void initialize(Context context) {
		mPackageNameMap.put( WebPackage.FILE_GOOGLE, WebPackage.PKG_NAME_GOOGLE			);
		mPackageNameMap.put( WebPackage.FILE_BOXNET, WebPackage.PKG_NAME_BOXNET			);
		mPackageNameMap.put( WebPackage.FILE_DROPBOX, WebPackage.PKG_NAME_DROPBOX			);
		mPackageNameMap.put( WebPackage.FILE_SUGARSYNC, WebPackage.PKG_NAME_SUGARSYNC		);
		mPackageNameMap.put( WebPackage.FILE_SKYDRIVE, WebPackage.PKG_NAME_SKYDRIVE		);
		mPackageNameMap.put( WebPackage.FILE_UCLOUD, WebPackage.PKG_NAME_UCLOUD			);
		mPackageNameMap.put( WebPackage.FILE_WEBDAV, WebPackage.PKG_NAME_WEBDAV			);

		mServiceNameMap.put( WebPackage.FILE_GOOGLE,	WebPackage.SERVICE_NAME_GOOGLE		);
		mServiceNameMap.put( WebPackage.FILE_BOXNET,	WebPackage.SERVICE_NAME_BOXNET		);
		mServiceNameMap.put( WebPackage.FILE_DROPBOX,	WebPackage.SERVICE_NAME_DROPBOX		);
		mServiceNameMap.put( WebPackage.FILE_SUGARSYNC,	WebPackage.SERVICE_NAME_SUGARSYNC	);
		mServiceNameMap.put( WebPackage.FILE_SKYDRIVE,	WebPackage.SERVICE_NAME_SKYDRIVE	);
		mServiceNameMap.put( WebPackage.FILE_UCLOUD,	WebPackage.SERVICE_NAME_UCLOUD		);
		mServiceNameMap.put( WebPackage.FILE_WEBDAV,	WebPackage.SERVICE_NAME_WEBDAV		);

		mServiceIconMap.put( WebPackage.FILE_GOOGLE,	R.drawable.ico_install_google	);
		mServiceIconMap.put( WebPackage.FILE_BOXNET,	R.drawable.ico_install_box		);
		mServiceIconMap.put( WebPackage.FILE_DROPBOX,	R.drawable.ico_install_dropbox	);
		mServiceIconMap.put( WebPackage.FILE_SUGARSYNC,	R.drawable.ico_install_sugarsync);
		mServiceIconMap.put( WebPackage.FILE_SKYDRIVE,	R.drawable.ico_install_skydrive	);
		// UCloud and WebDAV use ico_file_ drawables, while the other five services use
		// ico_install_ ones.
		mServiceIconMap.put( WebPackage.FILE_UCLOUD,	R.drawable.ico_file_ucloud		);
		mServiceIconMap.put( WebPackage.FILE_WEBDAV,	R.drawable.ico_file_webdav		);
	}

}
