package com.privenex.document.function.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.standin.ServiceStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CloudPrintThreadsTest
{
	@Rule
	public StandInRule m_oStandIn = new StandInRule("account=ann@example.com:secret",
			"printer=p1:Office Printer:proxy-a", "printer=p2:Lab Printer:proxy-b");

	/**
	 * Parallel to m_listData: index i of each list belongs to the i-th delivered message.
	 */
	private final ArrayList<Integer> m_listWhat = new ArrayList<Integer>();
	private final ArrayList<Bundle> m_listData = new ArrayList<Bundle>();
	private final Handler m_oHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			m_listWhat.add(msg.what);
			m_listData.add(msg.getData());
		}
	};

	private void runAndDeliver(Thread a_oThread) throws InterruptedException
	{
		a_oThread.start();
		// Waits at most 10 seconds; a thread still running then lets the test go on and fail on
		// missing messages.
		a_oThread.join(10000);
		// Messages are handled only when the main looper runs, so idling after the join delivers
		// what the thread sent.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void printerListGivesTheStandInsPrintersForItsToken() throws Exception
	{
		String strToken = m_oStandIn.signIn("ann%40example.com", "secret");
		runAndDeliver(new PrinterListThread(null, null, null, m_oHandler, strToken, "0"));

		assertEquals(Integer.valueOf(CommonConstants.MESSAGE_GET_PRINT_LIST), m_listWhat.get(0));
		assertEquals(strToken, m_listData.get(0).getString(CommonConstants.GET_PRINT_LIST_TOKEN));
		JSONArray printers = new JSONObject(m_listData.get(0).getString(CommonConstants.GET_PRINT_LIST_JSON_DATA))
				.getJSONArray(CommonConstants.JSON_ARRAY_NAME);
		assertEquals(2, printers.length());
		assertEquals("p2", printers.getJSONObject(1).getString(CommonConstants.JSON_ID));
		// Printers come back in the order given to the rule, so index 0 is p1.
		assertEquals("Office Printer", printers.getJSONObject(0).getString(CommonConstants.JSON_DISPLAYNAME));
		assertEquals("proxy-a", printers.getJSONObject(0).getString(CommonConstants.JSON_PROXY));
	}

	@Test
	public void printerListWithAnUnknownTokenOrNoServiceGivesNoData() throws Exception
	{
		// A token the service doesn't know, then the same call with the service stopped; both must
		// give the same empty result.
		runAndDeliver(new PrinterListThread(null, null, null, m_oHandler, "forged", "0"));
		m_oStandIn.server.stop();
		runAndDeliver(new PrinterListThread(null, null, null, m_oHandler, "forged", "0"));

		assertEquals(2, m_listWhat.size());
		for(int i = 0; i < 2; i++) {
			assertEquals(Integer.valueOf(CommonConstants.MESSAGE_GET_PRINT_LIST), m_listWhat.get(i));
			assertEquals("forged", m_listData.get(i).getString(CommonConstants.GET_PRINT_LIST_TOKEN));
			assertNull(m_listData.get(i).getString(CommonConstants.GET_PRINT_LIST_JSON_DATA));
		}
	}

	@Test
	public void submitSendsTheFileWithItsTitleTypeAndCopies() throws Exception
	{
		// 300 bytes whose values run through all 256 byte values and then 0 to 43 again, so any
		// dropped, reordered or re-encoded byte fails the comparison.
		byte[] arContent = new byte[300];
		for(int i = 0; i < arContent.length; i++)
			arContent[i] = (byte)i;
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
		try(FileOutputStream out = new FileOutputStream(file)) {
			out.write(arContent);
		}
		String strToken = m_oStandIn.signIn("ann%40example.com", "secret");
		runAndDeliver(new PrinterSubmitThread(RuntimeEnvironment.getApplication(), m_oHandler, strToken, "p1", "application/pdf", file.getPath(), 3));

		assertEquals(Integer.valueOf(CommonConstants.MESSAGE_GET_PRINT_SUBMIT), m_listWhat.get(0));
		assertEquals(1, m_oStandIn.server.jobs.size());
		ServiceStandIn.Job job = m_oStandIn.server.jobs.get(0);
		assertEquals("p1", job.fields.get("printerid"));
		// The title is the file's name without its folder.
		assertEquals("report.pdf", job.fields.get("title"));
		assertEquals("application/pdf", job.fields.get("contentType"));
		// Three copies appear in the capabilities JSON as JobCopiesAllDocuments with the string
		// value "3"; the message argument prints the whole capabilities on failure.
		assertTrue(job.fields.get("capabilities"), job.fields.get("capabilities").contains("\"psk:JobCopiesAllDocuments\",\"type\":\"ParameterDef\",\"value\":\"3\""));
		assertEquals("report.pdf", job.fileName);
		assertEquals("application/pdf", job.fileType);
		// The uploaded content matches the file byte for byte.
		assertArrayEquals(arContent, job.content);
	}
}
