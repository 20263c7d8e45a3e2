// Stand-in for the document engine's edit calls (the engine is a renderer, not rebuilt here): it
// holds the open document's marked text and clip status, and records each paste with its data.
package com.privenex.engine.api.edit;

import java.util.ArrayList;

public class EditAPI
{
	public static class BwpOpInfo
	{
		public int nStatusOP = 0;
	}

	private static final EditAPI INSTANCE = new EditAPI();

	public String markingText = "";
	public BwpOpInfo bwpOpInfo = new BwpOpInfo();
	// each paste as "call(data,type)", in order
	public final ArrayList<String> pastes = new ArrayList<String>();

	public static EditAPI getInstance()
	{
		return INSTANCE;
	}

	public String getMarkingText()
	{
		return markingText;
	}

	public BwpOpInfo getBwpOpInfo()
	{
		return bwpOpInfo;
	}

	public void paste(String a_strData, int a_nType)
	{
		pastes.add("paste(" + a_strData + "," + a_nType + ")");
	}

	public void pasteValue(String a_strData, int a_nType)
	{
		pastes.add("pasteValue(" + a_strData + "," + a_nType + ")");
	}

	public void pasteFormat(String a_strData, int a_nType)
	{
		pastes.add("pasteFormat(" + a_strData + "," + a_nType + ")");
	}

	public void pasteFormula(String a_strData, int a_nType)
	{
		pastes.add("pasteFormula(" + a_strData + "," + a_nType + ")");
	}

	public void pasteImage(String a_strData, int a_nType)
	{
		pastes.add("pasteImage(" + a_strData + "," + a_nType + ")");
	}

	public void pasteHtml(String a_strData, int a_nType)
	{
		pastes.add("pasteHtml(" + a_strData + "," + a_nType + ")");
	}
}
