/*
 * Gathers the cloud printing endpoints, request header parts, extra and JSON key names and message
 * codes. Its one method, getServiceUrl, lets a system property send any endpoint passed to it to
 * another host.
 */
package com.privenex.document.function.print;

public class CommonConstants
{
	/**
	 * These endpoints reach a different host only when passed through getServiceUrl, as
	 * getAccountToken does for CLIENT_LOGIN_URL.
	 */
	public static final String CLOUD_PRINT_URL = "https://www.google.com/cloudprint/search";
	public static final String CLOUD_PRINT_CAPABILITY_URL = "https://www.google.com/cloudprint/printer";
	public static final String CLOUD_PRINT_SUBMIT_URL = "https://www.google.com/cloudprint/submit";
	public static final String CLIENT_LOGIN_URL = "https://www.google.com/accounts/ClientLogin";

	/**
	 * The Java system property that, when set (e.g. -Dservice.address=http://127.0.0.1:8080),
	 * replaces the scheme and host of the service addresses: sign-in, cloud print and the store's
	 * Define.SERVER_URL. Unset, the addresses stay as given.
	 */
	public static final String SERVICE_ADDRESS_PROPERTY = "service.address";

	public static String getServiceUrl(String a_strUrl)
	{
		String strAddress = System.getProperty(SERVICE_ADDRESS_PROPERTY);
		if(strAddress == null || strAddress.length() == 0)
			return a_strUrl;
		// the path starts at the first "/" after "scheme://"
		return strAddress.replaceAll("/+$", "") + a_strUrl.substring(a_strUrl.indexOf('/', a_strUrl.indexOf("://") + 3));
	}
	public static final String CLOUD_PRINT = "cloudprint";
	public static final String HEADER_VALUE = "GoogleLogin auth=";
	public static final String AUTHORIZATION = "Authorization";
	public static final String POST_METHOD = "POST";
	
	public static final String GOOGLE_ACCOUNT = "com.google";
	
	public static final String GET_PRINT_LIST_TOKEN = "token";
	public static final String GET_PRINT_LIST_JSON_DATA = "jsonData";
	public static final String GET_PRINT_CAPABILITY_JSON_DATA = "capabilityJsonData";
	public static final String GET_PRINTER_ID = "Printer Id";
	
	public static final String JSON_ARRAY_NAME = "printers";
	public static final String JSON_ID = "id";
	public static final String JSON_DISPLAYNAME = "displayName";
	public static final String JSON_PROXY = "proxy";
	
	public static final String AddAccount = "AddAccount";
	
	/**
	 * Message codes run from 1000 to 1004, so they do not collide with one another.
	 */
	public static final int MESSAGE_GET_PRINT_LIST = 1000;
	public static final int MESSAGE_GET_PRINT_CAPABILITY = 1001;
	public static final int MESSAGE_GET_PRINT_SUBMIT = 1002;
	public static final int MESSAGE_ADD_ACCOUNT = 1003;
	
	public static final int MESSAGE_GET_ACCOUNT_EDIT = 1004;

}
