/*
 * A JUnit rule that starts a ServiceStandIn on a free local port before each test and points the
 * app at it through the system property CommonConstants.SERVICE_ADDRESS_PROPERTY. After the test
 * it stops the server and clears the property. While a test runs it can call start again to swap
 * the server's entries, signIn to get a token the server issued, and waitFor to pump the
 * Robolectric main looper until a condition holds.
 */
package com.privenex.document.function.print;

import com.privenex.standin.ServiceStandIn;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Runs the stand-in services on 127.0.0.1 for a test and points the app's addresses at them. */
public class StandInRule extends ExternalResource
{
	private final String[] m_arEntries;
	public ServiceStandIn server;

	public StandInRule(String... a_arEntries)
	{
		m_arEntries = a_arEntries;
	}

	@Override
	protected void before() throws Throwable
	{
		start(m_arEntries);
	}

	@Override
	protected void after()
	{
		server.stop();
		System.clearProperty(CommonConstants.SERVICE_ADDRESS_PROPERTY);
	}

	/** Replaces the running stand-in with one holding other entries. */
	public void start(String... a_arEntries) throws Exception
	{
		// Stopping the old server first frees its port, and the property is then rewritten to the
		// new server's address.
		if(server != null)
			server.stop();
		// Port 0 makes the OS pick a free port, so runs never clash on a fixed one; getAddress
		// reports whichever port was chosen.
		server = new ServiceStandIn(0, a_arEntries);
		System.setProperty(CommonConstants.SERVICE_ADDRESS_PROPERTY, server.getAddress());
	}

	/** Signs in at the stand-in as a client would and gives the token it issued. */
	public String signIn(String a_strEmail, String a_strPassword) throws Exception
	{
		try(InputStream in = new URL(server.getAddress() + "/accounts/ClientLogin?Email=" + a_strEmail + "&Passwd=" + a_strPassword).openStream()) {
			String strReply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// The reply is "SID=...\nAuth=<token>\n": the 5 skips "Auth=" and trim drops the
			// trailing newline.
			return strReply.substring(strReply.indexOf("Auth=") + 5).trim();
		}
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier a_oCondition) throws InterruptedException
	{
		// At most 500 rounds of 20 ms each, about 10 s. On timeout it returns without failing, so
		// the caller must assert the condition itself.
		for(int i = 0; i < 500 && !a_oCondition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}
}
