/*
 * Sets up the application process at start: it adds existing external SD folders to the storage
 * list, registers the native crash handler, resets the activity lists, sets library mode, and
 * listens for package removals so the Dropbox handler is notified. When extra fonts are enabled,
 * it also copies bundled font assets to the SD root. Static helpers clear cache directories
 * recursively and install bundled service APKs. To install one, installService copies the APK from
 * assets to a temp file and opens the package installer; this works only after initPackageList has
 * created m_oPackageList. registMacroConfigReceiver passes macro settings broadcasts on to
 * OfficeEventMacro, and two open-info slots record the open items by internal type.
 */
package com.privenex;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;

import com.privenex.base.ActivityFragment;
import com.privenex.base.CMLog;
import com.privenex.common.DeviceConfig;
import com.privenex.define.CMDefine;
import com.privenex.define.PODefine;
import com.privenex.errorreporting.nativecrashhandler.NativeCrashHandler;
import com.privenex.filemanager.manager.WebPackageManager;
import com.privenex.polarisoffice6.R;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PolarisApplication extends Application
{
	/**
	 * Both lists are replaced with new empty lists in onCreate.
	 */
	public static ArrayList<Activity> activityList = new ArrayList<Activity>();
	public static ArrayList<ActivityFragment> fragmentActivityList = new ArrayList<ActivityFragment>();

	protected Object m_oOfficeHomeActivity 	= null;
	protected Object m_oCurrentActivity 	= null;
	protected Object m_oCurrentTextEditor 	= null;
	protected Object m_oSlideShow 			= null;

	private String m_strSelvasAction	= null;

	public void setDropBoxHandler(Handler handler)
	{
		// The handler gets an empty message with what 0 when the Dropbox web-storage package is
		// removed.
		mDropBoxHandler = handler;
	}
	private Handler mDropBoxHandler = null;

	protected static PolarisApplication m_oApplication = null;

    public static PolarisApplication getInstance()
    {
        if(null==m_oApplication)
            m_oApplication = new PolarisApplication();

        return m_oApplication;
    }

    private BroadcastReceiver onPackageRemoved = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			final String action = intent.getAction();

			if (Intent.ACTION_PACKAGE_REMOVED.equalsIgnoreCase(action))
			{
				// Package-removed broadcasts carry a URI of the form package:<name>, so the
				// scheme-specific part is the package name.
				final String removedPackage = intent.getData().getSchemeSpecificPart();

				if(removedPackage != null && removedPackage.equals("com.privenex.filemanager.webstorage.dropbox"))
				{
					if(mDropBoxHandler != null)
					{
						mDropBoxHandler.sendEmptyMessage(0);
					}
				}
			}
		}
	};

	//file Cache 삭제
	public static void clearApplicationCache(Context context, PLFile dir)
    {
		// A null dir means the top-level call; it starts at the app cache directory, or for the
		// GOOD company build at the office directory's cache folder. Recursive calls always pass a
		// child directory.
		if(dir == null)
		{
		    dir = new PLFile(context.getCacheDir().getPath());

		    if( B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.GOOD)
		    {
		    	String strFilePath = FileUtils.makeDirectory("office", true, context);
		        // Adds a separator if missing, so that "cache" becomes a subfolder and is not
		        // glued onto the last path segment.
		        if( !strFilePath.endsWith("/")){strFilePath += "/";}
		        strFilePath+="cache";
		        dir = new PLFile(strFilePath);
		    }
		}

        if (dir==null)
            return;
        // Any exception in the loop, including one from a null listing, is caught, and the rest of
        // this level is skipped.
        PLFile[] children = dir.listFiles();
        try
        {
            // Subdirectories are emptied recursively but are not deleted themselves, so the
            // directory tree remains.
            for (int i=0;i<children.length;i++)
                if (children[i].isDirectory())
                    clearApplicationCache(context, children[i]);
                else children[i].delete();
        }
        catch(Exception e){}
    }

	@Override
    public void onCreate()
    {
		if(DeviceConfig.ExternalSD.useExternalSD())
		{
			FileUtils.initStorageList();
			PLFile f = null;
			// Only configured SD folders that exist now are added to FileUtils.m_oStorageList.
			for(int i = 0; i < DeviceConfig.ExternalSD.getCount(); i++)
			{
				f = new PLFile(DeviceConfig.ExternalSD.getFolderPath(i));
				if(f.exists())
					FileUtils.m_oStorageList.add(f.getAbsolutePath());
			}
		}

		new NativeCrashHandler().registerForNativeCrash(this);
		activityList = new ArrayList<Activity>();
		fragmentActivityList = new ArrayList<ActivityFragment>();

		B2BConfig.setLibraryMode();

		IntentFilter oPackageFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		// Package-removed broadcasts use package: URIs, and a filter without this data scheme
		// would not match them.
		oPackageFilter.addDataScheme("package");
		registerReceiver(onPackageRemoved, oPackageFilter);

		//Extrafont 사용시 assets/extrafonts 에 있는 파일들을 SDROOT_PATH+/extrafont 폴더 아래에 copy한다.
		if(B2BConfig.USE_ExtraFont())
		{
			makeExtraFontFiles(getApplicationContext());
		}

		// The platform onCreate is called last, after all setup above is done.
		super.onCreate();
	}

	public static void makeExtraFontFiles(Context context)
	{
		try{
			AssetManager assetManager = context.getResources().getAssets();
			String fontFolderPath = CMDefine.OfficeDefaultPath.SDROOT_PATH + "/" + "extrafont";
			String[] fontlist = assetManager.list("extrafonts");
			// With no assets under extrafonts, or a null listing, the method does nothing.
			if(fontlist != null && fontlist.length > 0){
				InputStream iStream = null;
				PLFileOutputStream oStream = null;
				// Each file is copied in chunks of 1024 bytes. For example, a 2500-byte font takes
				// reads of 1024, 1024 and 452 bytes, and then read returns -1, which ends the
				// loop.
				byte[] buf = new byte[1024];
				int numread;

				PLFile fontFileDir = new PLFile(fontFolderPath);
				if(!fontFileDir.exists()){
					fontFileDir.mkdir();
				}

				CMLog.e("Utils", "fontFileDir : "+fontFileDir.getAbsolutePath());
				CMLog.e("Utils", "fontlist.length : "+fontlist.length);
				for(int i = 0; i < fontlist.length; i++){
					CMLog.e("Utils", "fontlist[i] : "+fontlist[i]);
					iStream = assetManager.open("extrafonts"+"/"+fontlist[i]);
					PLFile extraFontFile = new PLFile(fontFileDir.getAbsolutePath()+"/"+fontlist[i]);
					oStream = new PLFileOutputStream(extraFontFile);
					CMLog.e("Utils", "extraFontFile : "+extraFontFile.getAbsolutePath());

					try {
						if(extraFontFile.exists()){
							while ( true ) {
								numread = iStream.read(buf);
								if ( numread <= 0 )
									break;
								oStream.write(buf, 0, numread);
							}
						}
					} finally {
						iStream.close();
						oStream.close();
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
    public void onTerminate()
    {
		CMLog.e("PolarisApplication", "onTerminate");
		FileUtils.deleteDirectory(CMDefine.OfficeDefaultPath.OFFICE_ROOT_PATH, false);
		super.onTerminate();
    }

	public static void initPackageList() {
		m_oPackageList = new ArrayList<String>();
	}
	public static ArrayList<String> m_oPackageList = null;
	/**
	 * This does nothing until initPackageList is called. The list is also set back to null after
	 * an install whose temp file is missing.
	 */
	public static void installService(Activity a_oActivity, String a_strPackageName) {
		if(m_oPackageList == null)
			return;

		// temp디렉토리 만들기
		PLFile oFolder = null;
		String strPackageFile = "";
		PLFile oSrcFile = null;
		PLFile oDestFile = null;
		PLFileOutputStream oFos = null;
		InputStream 	oInStream = null;
		AssetManager	oAssetMgr = a_oActivity.getResources().getAssets();

		int i,nLen;
		byte[] buffer;

		nLen 	= 0;
		buffer	= new byte[1024];

		oFolder = new PLFile(CMDefine.OfficeDefaultPath.TEMP_PATH);
		if(!oFolder.exists())
			oFolder.mkdirs();

		try
		{
			int nIndex = -1;
			// This is an exact-name linear search, so strPackageFile ends up equal to
			// a_strPackageName. A name that is not in the list returns before anything is copied.
			for(i = 0; i < m_oPackageList.size(); i++) {
				if(m_oPackageList.get(i).equals(a_strPackageName)) {
					nIndex = i;
					break;
				}
			}
			if (nIndex == -1)
				return;

			strPackageFile = m_oPackageList.get(nIndex);

			// The asset apk/<name> is copied to TEMP_PATH/<name>; the installer then opens this
			// path.
			oInStream = oAssetMgr.open("apk/" + strPackageFile);
			oSrcFile = new PLFile(CMDefine.OfficeDefaultPath.TEMP_PATH + "/" + strPackageFile);
			oFos = new PLFileOutputStream(oSrcFile);
			while ( true ) {
				nLen = oInStream.read(buffer);
				if ( nLen <= 0 )
					break;
				oFos.write(buffer, 0, nLen);
			}
		}
		catch (IOException e) {
			CMLog.trace(new Throwable().getStackTrace());
			// A partly written package is not installed.
			if( oSrcFile != null )
				oSrcFile.delete();
		}
		finally {
			try
			{
				if( oInStream != null )
					oInStream.close();
				if( oFos != null )
					oFos.close();
			}
			catch (IOException e){ CMLog.trace(new Throwable().getStackTrace());}
		}


		// The installer is launched with ACTION_VIEW and the APK MIME type. Its outcome reaches
		// the calling activity's onActivityResult under DIALOG_INSTALL_SERVICE.
		if(oSrcFile != null && oSrcFile.exists()) {
        	oDestFile = new PLFile (oSrcFile.getPath());
        	Intent oIntent = new Intent(Intent.ACTION_VIEW);
        	oIntent.setDataAndType(Uri.fromFile(oDestFile), "application/vnd.android.package-archive");
        	a_oActivity.startActivityForResult(oIntent, PODefine.Request.DIALOG_INSTALL_SERVICE);
        }
        else {
        	m_oPackageList = null;
        }
	}

	/**
	 * Removes the first list entry whose service name matches and whose installed package is at
	 * least as new as the bundled version code. The loop stops after one removal, because remove
	 * shifts the later indices.
	 */
	private void removePackage(String a_strServiceName)
	{
		if(m_oPackageList == null)
		{
			return;
		}

		// Locks on the list object, so other code that synchronizes on m_oPackageList cannot
		// change it during the scan.
		synchronized(m_oPackageList)
		{
			WebPackageManager webPackageManager = WebPackageManager.getInstance(getBaseContext());

			for(int i = 0; i < m_oPackageList.size(); i++)
			{
				String strServiceName = webPackageManager.getServiceName(m_oPackageList.get(i));

				if(strServiceName.equals(a_strServiceName) == true && !isFormerVersion(getBaseContext(), webPackageManager.getPackageName(m_oPackageList.get(i)), getCloudAPKVersion(getBaseContext(),m_oPackageList.get(i))))
				{
					m_oPackageList.remove(i);

					break;
				}
			}
		}
	}

	private BroadcastReceiver onMacroConfigReceiver = null;
	private boolean			  isChecked = false;
	private boolean			  isInstalled = false;
	public boolean registMacroConfigReceiver(Context a_oContext) {

		// The installed check runs once per application object, and the cached result is used on
		// every later call.
		if ( !isChecked ) {
			isChecked = true;
			isInstalled = Utils.isInstalled(a_oContext, "com.privenex.eventmacro");
		}

		if ( !isInstalled )
			return false;

		// The receiver is registered only once. It copies the recording flag and the macro and
		// bind paths from a SET_MACRO broadcast into a launch of OfficeEventMacro. NEW_TASK is
		// needed because the receiving context is not an activity. The binding extra is not passed
		// on.
		if ( onMacroConfigReceiver == null ) {
			onMacroConfigReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Intent in = new Intent(context, OfficeEventMacro.class);
					in.putExtra("eventmacro_recording", intent.getBooleanExtra("eventmacro_recording", false));
					in.putExtra("eventmacro_macro", intent.getStringExtra("eventmacro_macro"));
					in.putExtra("eventmacro_bind", intent.getStringExtra("eventmacro_bind"));
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(in);
				}
			};
			IntentFilter iF = new IntentFilter();
			iF.addAction("com.privenex.eventmacro.SET_MACRO");
			registerReceiver(onMacroConfigReceiver, iF);
			// After announcing the connection, the calling thread sleeps 500 ms before returning
			// true.
			a_oContext.sendBroadcast(new Intent("com.privenex.eventmacro.CONNECTION"));
			try { Thread.sleep(500); } catch ( InterruptedException e ) { CMLog.trace(new Throwable().getStackTrace()); }
		}

		return true;

	}

	/**
	 * Returns true when the package is not installed or its installed versionCode is below the new
	 * code. For example, installed 5 with new 6 gives true, and installed 6 with new 6 gives
	 * false.
	 */
	private static boolean isFormerVersion(Context a_oContext, String a_strPackageName, int a_nNewVersionCode)
	{
		boolean		bRet   = false;
		PackageInfo	oPInfo = null;
		PackageManager oPM = a_oContext.getPackageManager();
		try
		{
			oPInfo  = oPM.getPackageInfo(a_strPackageName, 0);
			if( oPInfo.versionCode >= a_nNewVersionCode )
				bRet = false;
			else
				bRet = true;

		}
		catch (PackageManager.NameNotFoundException e)
		{
			bRet = true;
		}

		return bRet;
	}

	/**
	 * Names are compared ignoring case and mapped to bundled version-code resources. Any other
	 * name gives 0, so isFormerVersion is false for any installed package with a non-negative
	 * versionCode.
	 */
	private static int getCloudAPKVersion(Context a_oContext, String a_strPackageName)
	{
		if(a_strPackageName.equalsIgnoreCase("WSGoogle.apk"))
			return a_oContext.getResources().getInteger(R.integer.google_version_code);
		else if(a_strPackageName.equalsIgnoreCase("WSBoxNet.apk"))
			return a_oContext.getResources().getInteger(R.integer.box_version_code);
		else if(a_strPackageName.equalsIgnoreCase("WSDropbox.apk"))
			return a_oContext.getResources().getInteger(R.integer.dropbox_version_code);
		else if(a_strPackageName.equalsIgnoreCase("WSSugarSync.apk"))
			return a_oContext.getResources().getInteger(R.integer.sugarsync_version_code);

		return 0;
	}

	/**
	 * These IDs are meant for a_nId of runSecDropboxDeepIntegration, whose body here is empty.
	 */
	protected interface SecFeature {
		final int IS_CLOUD_AGENT_EXIST	= 1;
		final int SET_PATH				= 2;
		final int ADD_ACTION			= 3;
		final int REQUEST_PATH			= 4;
		final int ACCOUNT_LOGOUT		= 5;
	}

	protected void runSecDropboxDeepIntegration(int a_nId, Intent a_redirectForSel, IntentFilter a_redirectorForCheck) {};


	public class OpenInfoItem
	{
		private Object mOwnerObject;
		private int mInternalType;
		private long mInterfaceHandle;

		public OpenInfoItem(Object a_object, long a_interfaceHandle, int a_internalType )
		{
			mOwnerObject = a_object;
			mInterfaceHandle = a_interfaceHandle;
			mInternalType = a_internalType;
		}

		public long getInterfaceHandle()
		{
			return mInterfaceHandle;
		}

		public int getInternalType()
		{
			return mInternalType;
		}

		public Object getOwnerObject()
		{
			return mOwnerObject;
		}
	}
	/**
	 * Slot 0 holds the latest item with a non-negative internal type, and slot 1 the latest with a
	 * negative type; either slot may be null.
	 */
	private OpenInfoItem[] mArrOpenInfoItem = new OpenInfoItem[2];

	public void setOpeninfoItem(Object a_object, long a_interfaceHandle, int a_internalType )
	{
		// Each call replaces its slot. For example, type 3 goes to slot 0, and type -1 goes to
		// slot 1.
		mArrOpenInfoItem[ ( a_internalType > -1 ) ? 0 : 1 ] = new OpenInfoItem(a_object, a_interfaceHandle, a_internalType);
	}

	public OpenInfoItem[] getOpenInfoItem()
	{
		// The field array itself is returned, so callers see later setOpeninfoItem changes, and
		// their own writes change the stored slots.
		return mArrOpenInfoItem;
	}
}
