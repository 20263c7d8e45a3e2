/*
 * Collects constants used around printing: a server address, file paths, an empty string, a print
 * app's package name and version, a duration, a timeout and the tag names appId, resultCode and
 * appInfo.
 */
package com.privenex.document.function.print;

public class Define
{
	/** server */
	public static final	String SERVER_URL					= "http://hub.samsungapps.com/product/appCheck.as"; 
	
	/** path */
	public static final	String CSC_PATH						= "/system/csc/sales_code.dat";
	public static final	String PD_TEST_PATH					= "/sdcard/go_to_andromeda.test";

	/** null string */
	public static final	String NULL_STRING					= "";
	
	/** print info */
	public	static final String PRINT_PACKAGE_NAME			= "com.privenex.polarisprint2";
	public	static final String PRINT_PACKAGE_VERSION		= "2.0.9300.02";
	public static final long	DURATION_DAY				= 259200000;	// 72시간
	public static final int	TIMEOUT							= 4500;
	
	public static final String PTAG_APPID 					= "appId";
	public static final String PTAG_RESULTCODE 				= "resultCode";
	public static final String PTAG_APPINFO 				= "appInfo";
}
