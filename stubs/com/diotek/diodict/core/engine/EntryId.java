// Stand-in for the dictionary app's entry id (the app is not here): names one entry of the data of
// com.diotek.diodict3.phone.service.WrapperIDioDictService by its dictionary and position.
package com.diotek.diodict.core.engine;

public class EntryId
{
	public final int m_nDicType;
	public final int m_nPosition;

	public EntryId(int a_nDicType, int a_nPosition)
	{
		m_nDicType = a_nDicType;
		m_nPosition = a_nPosition;
	}
}
