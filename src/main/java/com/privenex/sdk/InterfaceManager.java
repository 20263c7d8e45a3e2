/*
 * A lazily created singleton that owns one SdkInterface. getInstance is synchronized, so
 * concurrent first calls create only one instance.
 */
package com.privenex.sdk;

// holds the hooks an app that embeds this one hands in (B2BConfig decides whether they are used)
public class InterfaceManager
{
	private static InterfaceManager m_oInstance = null;

	private final SdkInterface m_oSdkInterface = new SdkInterface();

	public static synchronized InterfaceManager getInstance()
	{
		if(m_oInstance == null)
			m_oInstance = new InterfaceManager();
		return m_oInstance;
	}

	public SdkInterface getSdkInterface()
	{
		return m_oSdkInterface;
	}
}
