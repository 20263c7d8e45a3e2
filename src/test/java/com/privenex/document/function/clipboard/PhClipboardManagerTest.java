/*
 * Tests PhClipboardManager against the system ClipboardManager, with its getInstance singleton
 * reset by reflection before each test. In the plain build clips pass both ways between the two.
 * When B2BConfig.COMPANY is GOOD, text stays in the manager's own store: setting it leaves the
 * system clipboard empty, and text another app put there is taken over and cleared. tearDown puts
 * the static COMPANY back to NONE.
 */
package com.privenex.document.function.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.privenex.porting.B2BConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PhClipboardManagerTest
{
	private Context m_oContext;
	private ClipboardManager m_oSystem;

	@Before
	public void setUp() throws Exception
	{
		Field inst = PhClipboardManager.class.getDeclaredField("inst");
		inst.setAccessible(true);
		// Nulling inst makes getInstance build a new manager for this test's application.
		inst.set(null, null);
		m_oContext = RuntimeEnvironment.getApplication();
		m_oSystem = m_oContext.getSystemService(ClipboardManager.class);
	}

	@After
	public void tearDown()
	{
		B2BConfig.COMPANY = B2BConfig.COMPANY_LIST.NONE;
	}

	@Test
	public void plainBuildSharesTheSystemClipboard()
	{
		PhClipboardManager mgr = PhClipboardManager.getInstance(m_oContext);
		// A fresh system clipboard holds no text.
		assertFalse(mgr.hasText());
		mgr.setPrimaryClip(ClipData.newPlainText("", "office"));
		assertEquals("office", m_oSystem.getPrimaryClip().getItemAt(0).getText().toString());
		m_oSystem.setPrimaryClip(ClipData.newPlainText("", "other app"));
		// The manager reports text another app placed on the system clipboard.
		assertTrue(mgr.hasText());
		assertEquals("other app", mgr.getText().toString());
	}

	@Test
	public void withoutExternalCopyPasteTextStaysInside()
	{
		// COMPANY is set before getInstance and before the first clipboard call.
		B2BConfig.COMPANY = B2BConfig.COMPANY_LIST.GOOD;
		PhClipboardManager mgr = PhClipboardManager.getInstance(m_oContext);
		mgr.setPrimaryClip(ClipData.newPlainText("", "secret"));
		// In this build setPrimaryClip leaves the system clipboard empty.
		assertFalse(m_oSystem.hasText());
		assertTrue(mgr.hasText());
		// The clip is returned from the manager's own store.
		assertEquals("secret", mgr.getPrimaryClip().getItemAt(0).getText().toString());
		// text another app left on the system clipboard is taken over and cleared there
		m_oSystem.setPrimaryClip(ClipData.newPlainText("", "outside"));
		assertTrue(mgr.hasText());
		assertEquals("outside", mgr.getText().toString());
		assertFalse(m_oSystem.hasText());
		// text set as a String stays inside too
		mgr.setText("typed");
		assertFalse(m_oSystem.hasText());
		assertEquals("typed", mgr.getText().toString());
	}
}
