/*
 * A plain mutable record for one dictionary; DictionarySearchControl fills only dicName, dicType
 * and index.
 */
package com.privenex.document.extension.dictionary;

public class DictionaryInfo {
	public String dicName;
	public String dicNameSummary;
	public String dicWhat;
	public String dicWhatSummary;
	public String dicLang;
	public int dicType;
	public int index; 
}
