/*
 * Tests DictionarySearchControl against a bound dictionary service. setUp resets the singleton,
 * then opens it the way a document screen does, with a handler and a WebView, and idles the main
 * looper so the binding and list load complete. search() puts a word into EditAPI's markingText,
 * rereads the saved dictionary choice, calls setSearch, idles, and returns the HTML last loaded
 * into the WebView. The handler logs each message's what: 1 for a found word and 0 for a miss in
 * these tests. tearDown always stops the service.
 */
package com.privenex.document.extension.dictionary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.privenex.define.BaseDefine;
import com.privenex.engine.api.edit.EditAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DictionarySearchControlTest
{
	private Context m_oContext;
	private WebView m_oView;
	private DictionarySearchControl m_oControl;
	/**
	 * Message codes delivered to the handler, in arrival order.
	 */
	private final ArrayList<Integer> m_oMessages = new ArrayList<Integer>();

	@Before
	public void setUp() throws Exception
	{
		// made once per process; each test has a new application
		Field instance = DictionarySearchControl.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the static field makes getInstance build a new control bound to this test's
		// application instead of the previous one.
		instance.set(null, null);
		m_oContext = RuntimeEnvironment.getApplication();
		m_oView = new WebView(m_oContext);
		m_oControl = open();
	}

	@After
	public void tearDown()
	{
		// Unbinds and clears the lists, as stopUnbindsAndClearsLists shows, so every test starts
		// from an unbound control.
		m_oControl.stopDictionaryService();
	}

	// as a document screen opens the dictionary panel
	private DictionarySearchControl open()
	{
		DictionarySearchControl control = DictionarySearchControl.getInstance(m_oContext);
		control.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message a_msg)
			{
				m_oMessages.add(a_msg.what);
			}
		});
		control.setWebView(m_oView);
		// Runs the work posted to the main looper, such as the binding callback and list load,
		// before the control is returned to the test.
		shadowOf(Looper.getMainLooper()).idle();
		return control;
	}

	private String search(String a_strMarked)
	{
		EditAPI.getInstance().markingText = a_strMarked;
		// Rereads the saved dictionary choice before searching, so a choice made with
		// saveSeletedDictionary is the one searched.
		m_oControl.readDictionaryDB();
		m_oControl.setSearch(null, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the data of the WebView's last loadDataWithBaseURL call, which is the page of
		// meanings.
		return shadowOf(m_oView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void dictionariesLoadAfterBinding()
	{
		assertTrue(m_oControl.isBindedService());
		assertArrayEquals(new CharSequence[] { "English Dictionary", "English-Chinese Dictionary" }, m_oControl.getSortedAllList());
		// Index 1 is English-Chinese in the sorted list and has type 1302, the type
		// savedDictionaryIsUsedByNextSearch saves.
		assertEquals(1302, m_oControl.getUserSelectDictionary(1).dicType);
		// The dictionary search flag is on while the service is bound; stopUnbindsAndClearsLists
		// shows it turns off after stopping.
		assertTrue(BaseDefine.Diotek.USE_DICTIONARY_SEARCH(m_oContext));
	}

	@Test
	public void markedWordShowsItsMeaning()
	{
		// A capital letter and a trailing space in the marked text still find the entry.
		assertTrue(search("Apple ").contains("the round fruit of a tree"));
		// case and the middle dot of the headword are ignored
		assertTrue(search("Running").contains("one who runs"));
		// getword returns the headword as stored, with its middle dot, not the text that was
		// marked.
		assertEquals("run·ning", m_oControl.getword());
		// Each of the two found words sends one message with what 1.
		assertEquals(Arrays.asList(1, 1), m_oMessages);
	}

	@Test
	public void lookUpWithNothingMarkedAsksForAWord()
	{
		// the engine's marked text before anything is marked
		EditAPI.getInstance().markingText = new EditAPI().markingText;
		m_oControl.setSearch(null, false);
		// No idle is needed here: the toast is already recorded when setSearch returns.
		assertEquals("Select a word to look up.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownWordGivesNoResult()
	{
		EditAPI.getInstance().markingText = "zebra";
		m_oControl.setSearch(null, false);
		shadowOf(Looper.getMainLooper()).idle();
		// A miss sends a single message with what 0.
		assertEquals(Arrays.asList(0), m_oMessages);
		// getMeaning holds the no-result sentence with the searched word in it.
		assertEquals("No results found for zebra.", m_oControl.getMeaning().toString());
	}

	@Test
	public void savedDictionaryIsUsedByNextSearch()
	{
		m_oControl.saveSeletedDictionary(1302);
		m_oControl.readDictionaryDB();
		// After saving 1302 and rereading, that dictionary is first in getDicInfo, so searches use
		// it.
		assertEquals(1302, m_oControl.getDicInfo().get(0).dicType);
		assertTrue(search("apple").contains("苹果"));
		// a word of the other dictionary only is not found in the chosen one
		search("orange");
		// "apple" is found (1) and "orange" is not (0), matching the two searches in order.
		assertEquals(Arrays.asList(1, 0), m_oMessages);
	}

	@Test
	public void controlMadeWithAHandlerBindsAndSearches()
	{
		// Stops the setUp control before replacing it, since tearDown stops only the object
		// m_oControl holds.
		m_oControl.stopDictionaryService();
		m_oControl = new DictionarySearchControl(m_oContext, new Handler(Looper.getMainLooper()));
		// With this constructor binding is started by setDioDictService; the idle that follows
		// lets it complete before the search.
		m_oControl.setDioDictService();
		shadowOf(Looper.getMainLooper()).idle();
		// Messages now go to the new handler, not to m_oMessages, so only the loaded page is
		// checked.
		assertTrue(search("apple").contains("the round fruit of a tree"));
	}

	@Test
	public void stopUnbindsAndClearsLists()
	{
		m_oControl.readDictionaryDB();
		m_oControl.stopDictionaryService();
		assertFalse(m_oControl.isBindedService());
		assertTrue(m_oControl.getDicList().isEmpty());
		assertTrue(m_oControl.getDicInfo().isEmpty());
		// The search flag follows the binding and is off once the service is stopped.
		assertFalse(BaseDefine.Diotek.USE_DICTIONARY_SEARCH(m_oContext));
		// the next opening binds again and reloads the list
		assertEquals(2, open().getDicList().size());
	}
}
