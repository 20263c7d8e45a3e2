/*
 * Contract for finishing a host and for adding or replacing android.app.Fragment instances.
 */
package com.privenex.document.docinterface;

import android.app.Fragment;

public interface FragmentTransactionInterface {
	public void finish();
	public void replace(Fragment fragment);
	public void add(Fragment fragment);
}
