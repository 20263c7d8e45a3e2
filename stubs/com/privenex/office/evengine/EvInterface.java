// Stand-in for the document engine's interface (the engine is a renderer, not rebuilt here): it
// holds the open document's page count and current page that its caller sets, the sheet print
// page counts per range type, and counts the cancels asked of it.
package com.privenex.office.evengine;

import java.util.HashMap;

public class EvInterface
{
	public static class EV_CONFIG_INFO
	{
		public int nTotalPages = 0;
		public int nCurPage = 0;
	}

	private static final EvInterface INSTANCE = new EvInterface();

	private final EV_CONFIG_INFO m_oConfig = new EV_CONFIG_INFO();
	// a sheet's print page count for each range type asked with (the caller sets them)
	public final HashMap<Integer, Integer> sheetPrintTotalPages = new HashMap<Integer, Integer>();
	public int nCancelCount = 0;

	public static EvInterface getInterface()
	{
		return INSTANCE;
	}

	public EV_CONFIG_INFO IGetConfig()
	{
		return m_oConfig;
	}

	public int ISheetGetPrintTotalPage(int a_nRangeType)
	{
		Integer pages = sheetPrintTotalPages.get(a_nRangeType);
		return (pages == null) ? 0 : pages;
	}

	public void ICancel()
	{
		nCancelCount++;
	}
}
