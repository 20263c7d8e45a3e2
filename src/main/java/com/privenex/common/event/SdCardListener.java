/*
 * Only the action string is passed on, not the Intent or its data.
 */
package com.privenex.common.event;

// told the action of each storage broadcast SdCardEvent receives
public interface SdCardListener
{
	void isSdCardAction(String a_strAction);
}
