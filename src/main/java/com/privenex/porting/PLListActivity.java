/*
 * Adds no members, so it behaves exactly as ListActivity does.
 */
package com.privenex.porting;

import android.app.ListActivity;

public class PLListActivity extends ListActivity
{
}
