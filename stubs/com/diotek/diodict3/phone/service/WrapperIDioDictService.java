// Stand-in for the external dictionary app's service client (the app is not here): binding completes
// at once and its dictionaries and entries are read from the data file stubs/diodict/dictionaries.txt
// (relative to the working folder, the project's root in a Maven run).
package com.diotek.diodict3.phone.service;

import android.content.Context;
import android.webkit.WebView;

import com.diotek.diodict.core.engine.EntryId;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WrapperIDioDictService
{
	public interface RunnableCallback
	{
		// isInit: whether the service came up with its dictionaries
		void run(boolean isInit);
	}

	private static final String DATA_FILE = "stubs/diodict/dictionaries.txt";
	private static final String[] FONT_FOLDERS = { "/system/fonts", "/usr/share/fonts" };

	private final RunnableCallback m_oCallback;
	private boolean m_bBinded = false;
	private final ArrayList<Integer> m_oTypes = new ArrayList<Integer>();
	private final ArrayList<String> m_oNames = new ArrayList<String>();
	// per dictionary type: its entries as { headword, meaning }, in file order
	private final HashMap<Integer, ArrayList<String[]>> m_oEntries = new HashMap<Integer, ArrayList<String[]>>();

	// the entry the last successful searchWord found
	private int m_nDicType = 0;
	private int m_nPosition = -1;

	public WrapperIDioDictService(Context a_oContext, String a_strPackageName, RunnableCallback a_oCallback)
	{
		m_oCallback = a_oCallback;
	}

	public boolean isServiceBinded()
	{
		return m_bBinded;
	}

	public void bindservice()
	{
		m_bBinded = readData();
		m_oCallback.run(m_bBinded);
	}

	public void unbindService()
	{
		m_bBinded = false;
	}

	public void onDestroy()
	{
		m_oTypes.clear();
		m_oNames.clear();
		m_oEntries.clear();
		m_nPosition = -1;
	}

	public boolean reqDBList()
	{
		return m_bBinded;
	}

	// one name per dictionary here, so a_bFullName picks nothing
	public CharSequence[] getDBListName(boolean a_bFullName)
	{
		if(!m_bBinded)
			return null;
		return m_oNames.toArray(new CharSequence[0]);
	}

	public int getAvaliableDBType(int a_nIndex)
	{
		return m_oTypes.get(a_nIndex);
	}

	// finds the headword equal to the word, else the first one starting with it (case and middle dots ignored)
	public boolean searchWord(String a_strWord, int a_nDicType, int a_nSearchType)
	{
		ArrayList<String[]> entries = m_oEntries.get(a_nDicType);
		if(!m_bBinded || entries == null || a_strWord == null)
			return false;
		String word = plain(a_strWord);
		int nFound = -1;
		for(int i = 0; i < entries.size(); i++)
		{
			String head = plain(entries.get(i)[0]);
			if(head.equals(word))
			{
				nFound = i;
				break;
			}
			if(nFound < 0 && word.length() > 0 && head.startsWith(word))
				nFound = i;
		}
		if(nFound < 0)
			return false;
		m_nDicType = a_nDicType;
		m_nPosition = nFound;
		return true;
	}

	public String getKeyword()
	{
		return m_nPosition < 0 ? null : m_oEntries.get(m_nDicType).get(m_nPosition)[0];
	}

	public int getKeywordPosition()
	{
		return m_nPosition;
	}

	public EntryId getEntryId(int a_nPosition)
	{
		return new EntryId(m_nDicType, a_nPosition);
	}

	public int getDicType()
	{
		return m_nDicType;
	}

	// shows the entry's headword and meaning in the view
	public void updateMeaing(WebView a_oView, int a_nDicType, String a_strKeyword, EntryId a_oEntryId, int a_nContentsType, int a_nMeanKinds)
	{
		String[] entry = m_oEntries.get(a_oEntryId.m_nDicType).get(a_oEntryId.m_nPosition);
		String html = "<html><body><b>" + a_strKeyword + "</b><br/>" + entry[1] + "</body></html>";
		a_oView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	// a font file of the machine's (the dictionaries here need no font of their own)
	public String getFontPath(int a_nDicType)
	{
		for(String folder : FONT_FOLDERS)
		{
			String path = findFont(new File(folder));
			if(path != null)
				return path;
		}
		return null;
	}

	private String findFont(File a_oFolder)
	{
		File[] files = a_oFolder.listFiles();
		if(files == null)
			return null;
		Arrays.sort(files);
		for(File file : files)
		{
			String path = file.isDirectory() ? findFont(file) : (file.getName().endsWith(".ttf") ? file.getPath() : null);
			if(path != null)
				return path;
		}
		return null;
	}

	private static String plain(String a_strWord)
	{
		return a_strWord.replace("·", "").trim().toLowerCase();
	}

	private boolean readData()
	{
		onDestroy();
		try
		{
			for(String line : Files.readAllLines(new File(DATA_FILE).toPath(), StandardCharsets.UTF_8))
			{
				String[] fields = line.split("\t");
				if(line.startsWith("#") || fields.length < 3)
					continue;
				int nType = Integer.parseInt(fields[1]);
				if(fields[0].equals("D"))
				{
					m_oTypes.add(nType);
					m_oNames.add(fields[2]);
					m_oEntries.put(nType, new ArrayList<String[]>());
				}
				else if(fields[0].equals("E") && fields.length > 3 && m_oEntries.containsKey(nType))
				{
					m_oEntries.get(nType).add(new String[] { fields[2], fields[3] });
				}
			}
		}
		catch(Exception e)
		{
			return false;
		}
		return !m_oTypes.isEmpty();
	}
}
