/*
 * Stand-in for the network services the app names, all in one small HTTP server on this machine
 * (JDK com.sun.net.httpserver; state kept in memory):
 *   sign-in    GET  /accounts/ClientLogin?Email=..&Passwd=..  -> "Auth=<token>" for the accounts it
 *                                                                 is started with, 403 otherwise
 *   cloud print POST /cloudprint/search   -> {"printers":[{"id","displayName","proxy"}]} for a token
 *                                            it issued
 *              POST /cloudprint/submit   -> keeps the uploaded file and its fields, answers
 *                                            {"job":{"id","status","errorCode","message"}}
 *   app store  GET  /product/appCheck.as?appId=..  -> <result><appId/><resultCode/><appInfo/></result>,
 *                                            resultCode 1 and the package's page for the packages it
 *                                            is started with, 0 for others; GET /product/<package>
 *                                            is that page
 * The app is pointed at it with -Dservice.address=http://127.0.0.1:<port>.
 * Run: java -cp target/classes com.privenex.standin.ServiceStandIn <port> [account=EMAIL:PASSWORD]...
 *      [printer=ID:NAME:PROXY]... [package=NAME]...
 */
package com.privenex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ServiceStandIn
{
	/** One submitted print job: its text fields and the uploaded file. */
	public static class Job
	{
		public final Map<String, String> fields = new HashMap<String, String>();
		public String fileName;
		public String fileType;
		public byte[] content;
	}

	private final HttpServer m_oServer;
	private final Map<String, String> m_mapAccounts = new HashMap<String, String>();
	private final Map<String, String[]> m_mapPrinters = new LinkedHashMap<String, String[]>();
	private final Set<String> m_setPackages = new HashSet<String>();
	private final Set<String> m_setTokens = Collections.synchronizedSet(new HashSet<String>());
	/** What was submitted, in order. */
	public final List<Job> jobs = Collections.synchronizedList(new ArrayList<Job>());
	/** The path of every request received, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** Listens on 127.0.0.1:a_nPort (0: a free port) with the given account=, printer= and package= entries. */
	public ServiceStandIn(int a_nPort, String... a_arEntries) throws IOException
	{
		for(String strEntry : a_arEntries) {
			String strValue = strEntry.substring(strEntry.indexOf('=') + 1);
			if(strEntry.startsWith("account="))
				m_mapAccounts.put(strValue.substring(0, strValue.lastIndexOf(':')), strValue.substring(strValue.lastIndexOf(':') + 1));
			else if(strEntry.startsWith("printer="))
				m_mapPrinters.put(strValue.split(":", 3)[0], strValue.split(":", 3));
			else if(strEntry.startsWith("package="))
				m_setPackages.add(strValue);
			else
				throw new IllegalArgumentException("unknown entry " + strEntry);
		}
		m_oServer = HttpServer.create(new InetSocketAddress("127.0.0.1", a_nPort), 0);
		m_oServer.createContext("/", this::handle);
		m_oServer.start();
	}

	/** The value for -Dservice.address. */
	public String getAddress()
	{
		return "http://127.0.0.1:" + m_oServer.getAddress().getPort();
	}

	public void stop()
	{
		m_oServer.stop(0);
	}

	private void handle(HttpExchange a_oExchange) throws IOException
	{
		String strPath = a_oExchange.getRequestURI().getPath();
		requests.add(strPath);
		Map<String, String> mapQuery = parseQuery(a_oExchange.getRequestURI().getRawQuery());
		String strAuth = a_oExchange.getRequestHeaders().getFirst("Authorization");
		boolean bSignedIn = strAuth != null && strAuth.startsWith("GoogleLogin auth=")
				&& m_setTokens.contains(strAuth.substring("GoogleLogin auth=".length()));
		byte[] arBody = a_oExchange.getRequestBody().readAllBytes();

		if(strPath.equals("/accounts/ClientLogin")) {
			String strPassword = m_mapAccounts.get(mapQuery.get("Email"));
			if(strPassword == null || !strPassword.equals(mapQuery.get("Passwd"))) {
				reply(a_oExchange, 403, "text/plain", "Error=BadAuthentication\n");
				return;
			}
			String strToken = UUID.randomUUID().toString().replace("-", "");
			m_setTokens.add(strToken);
			// Unlike Google's ClientLogin, whose success reply also has an LSID line and a SID
			// that is a token in its own right, this reply has only SID, which is just the first 8
			// characters of the Auth token, and Auth.
			reply(a_oExchange, 200, "text/plain", "SID=" + strToken.substring(0, 8) + "\nAuth=" + strToken + "\n");
		} else if(strPath.startsWith("/cloudprint/") && !bSignedIn) {
			reply(a_oExchange, 403, "text/plain", "Error=BadAuthentication\n");
		} else if(strPath.equals("/cloudprint/search")) {
			StringBuilder sb = new StringBuilder("{\"success\":true,\"printers\":[");
			for(String[] printer : m_mapPrinters.values()) {
				sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"id\":").append(quote(printer[0]))
					.append(",\"displayName\":").append(quote(printer.length > 1 ? printer[1] : printer[0]))
					.append(",\"proxy\":").append(quote(printer.length > 2 ? printer[2] : "")).append("}");
			}
			reply(a_oExchange, 200, "application/json", sb.append("]}").toString());
		} else if(strPath.equals("/cloudprint/submit")) {
			Job job = parseMultipart(a_oExchange.getRequestHeaders().getFirst("Content-Type"), arBody);
			if(!m_mapPrinters.containsKey(job.fields.get("printerid"))) {
				reply(a_oExchange, 200, "application/json", "{\"success\":false,\"job\":{\"id\":\"\",\"status\":\"ERROR\",\"errorCode\":\"404\",\"message\":\"Unknown printer\"}}");
				return;
			}
			jobs.add(job);
			reply(a_oExchange, 200, "application/json", "{\"success\":true,\"job\":{\"id\":" + quote(String.valueOf(jobs.size()))
					+ ",\"status\":\"QUEUED\",\"errorCode\":\"0\",\"message\":\"Print job added.\"}}");
		} else if(strPath.equals("/product/appCheck.as")) {
			String strApp = String.valueOf(mapQuery.get("appId"));
			boolean bHas = m_setPackages.contains(strApp);
			reply(a_oExchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><appId>" + xml(strApp)
					+ "</appId><resultCode>" + (bHas ? 1 : 0) + "</resultCode><appInfo>"
					+ (bHas ? xml(getAddress() + "/product/" + strApp) : "") + "</appInfo></result>");
		} else if(strPath.startsWith("/product/") && m_setPackages.contains(strPath.substring("/product/".length()))) {
			reply(a_oExchange, 200, "text/html", "<html><body><h1>" + xml(strPath.substring("/product/".length())) + "</h1></body></html>");
		} else {
			reply(a_oExchange, 404, "text/plain", "not found\n");
		}
	}

	private static Map<String, String> parseQuery(String a_strQuery)
	{
		Map<String, String> map = new HashMap<String, String>();
		if(a_strQuery != null) {
			for(String strPair : a_strQuery.split("&")) {
				int nEq = strPair.indexOf('=');
				if(nEq > 0)
					map.put(URLDecoder.decode(strPair.substring(0, nEq), StandardCharsets.UTF_8), URLDecoder.decode(strPair.substring(nEq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** Splits a multipart/form-data body into text fields and the one uploaded file. */
	private static Job parseMultipart(String a_strContentType, byte[] a_arBody)
	{
		Job job = new Job();
		if(a_strContentType == null || !a_strContentType.contains("boundary="))
			return job;
		String strBoundary = a_strContentType.substring(a_strContentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
		// ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged
		String strBody = new String(a_arBody, StandardCharsets.ISO_8859_1);
		for(String strPart : strBody.split("--" + java.util.regex.Pattern.quote(strBoundary))) {
			int nHeaderEnd = strPart.indexOf("\r\n\r\n");
			if(nHeaderEnd < 0)
				continue;
			String strHeaders = strPart.substring(0, nHeaderEnd);
			String strData = strPart.substring(nHeaderEnd + 4, strPart.length() - (strPart.endsWith("\r\n") ? 2 : 0));
			String strName = headerParam(strHeaders, "name");
			String strFile = headerParam(strHeaders, "filename");
			if(strFile != null) {
				job.fileName = strFile;
				int nType = strHeaders.toLowerCase().indexOf("content-type:");
				job.fileType = nType < 0 ? null : strHeaders.substring(nType + 13).split("\r\n")[0].trim();
				job.content = strData.getBytes(StandardCharsets.ISO_8859_1);
			} else if(strName != null) {
				job.fields.put(strName, new String(strData.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return job;
	}

	private static String headerParam(String a_strHeaders, String a_strParam)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a_strParam + "=\"([^\"]*)\"").matcher(a_strHeaders);
		return m.find() ? m.group(1) : null;
	}

	private static String quote(String a_str)
	{
		return "\"" + a_str.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String xml(String a_str)
	{
		return a_str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void reply(HttpExchange a_oExchange, int a_nStatus, String a_strType, String a_strBody) throws IOException
	{
		byte[] arBytes = a_strBody.getBytes(StandardCharsets.UTF_8);
		a_oExchange.getResponseHeaders().set("Content-Type", a_strType + "; charset=utf-8");
		a_oExchange.sendResponseHeaders(a_nStatus, arBytes.length);
		try(OutputStream out = a_oExchange.getResponseBody()) {
			out.write(arBytes);
		}
	}

	public static void main(String[] a_arArgs) throws IOException
	{
		String[] arEntries = new String[Math.max(0, a_arArgs.length - 1)];
		System.arraycopy(a_arArgs, 1, arEntries, 0, arEntries.length);
		ServiceStandIn server = new ServiceStandIn(a_arArgs.length > 0 ? Integer.parseInt(a_arArgs[0]) : 8080, arEntries);
		System.out.println("stand-in services at " + server.getAddress() + " (run the app with -Dservice.address=" + server.getAddress() + ")");
	}
}
