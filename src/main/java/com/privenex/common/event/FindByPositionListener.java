/*
 * Receives the Context and the Intent of each broadcast as they were delivered.
 */
package com.privenex.common.event;

import android.content.Context;
import android.content.Intent;

// told each broadcast FindByPositionEvent receives
public interface FindByPositionListener
{
	void isFindByPositionAction(Context a_context, Intent a_intent);
}
