/*
 * Holds the document's type, extension type, open path and PDF export path, all fixed in the
 * constructor. The clipboard path is the only value that can be set later.
 */
package com.privenex.office;

// the facts of the open document that its screen hands to dialogs, progress and the clipboard
public class PhDocViewInfo
{
	/**
	 * The fields start at 0 and null, but the constructor sets all four type and path fields.
	 */
	private int m_nDocType = 0;
	private int m_nDocExtType = 0;
	private String m_strOpenPath = null;
	private String m_strPdfExportFilePath = null;
	private String m_strClipboardPath = null;

	public PhDocViewInfo(int a_nDocType, int a_nDocExtType, String a_strOpenPath, String a_strPdfExportFilePath)
	{
		m_nDocType = a_nDocType;
		m_nDocExtType = a_nDocExtType;
		m_strOpenPath = a_strOpenPath;
		m_strPdfExportFilePath = a_strPdfExportFilePath;
	}

	public int getDocType()
	{
		return m_nDocType;
	}

	public int getDocExtType()
	{
		return m_nDocExtType;
	}

	public String getOpenPath()
	{
		return m_strOpenPath;
	}

	public String getPdfExportFilePath()
	{
		return m_strPdfExportFilePath;
	}

	/**
	 * The clipboard path starts null and has no getter in this class.
	 */
	public void setClipboardPath(String a_strPath)
	{
		m_strClipboardPath = a_strPath;
	}
}
