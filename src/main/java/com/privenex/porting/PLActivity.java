/*
 * Adds no members, so it behaves exactly as Activity does.
 */
package com.privenex.porting;

import android.app.Activity;

public class PLActivity extends Activity
{
}
