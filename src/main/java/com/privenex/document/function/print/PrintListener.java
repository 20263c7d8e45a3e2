/*
 * Callbacks for print state: whether printing is running, a print start with its copy and page
 * counts, and a failure.
 */
package com.privenex.document.function.print;

public interface PrintListener {
	public boolean isPrinting();
	public void onStartPrint(int iCopyCounter, int iPageCounter);
	public void onFailPrint();
}
