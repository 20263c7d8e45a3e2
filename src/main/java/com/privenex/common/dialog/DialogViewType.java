/*
 * Pairs each dialog type with the class the factory builds for it, through
 * PhDialogFactory.DialogType.
 */
package com.privenex.common.dialog;

/**
 * One type per dialog class of the factory; getString returns the constant name, e.g. "PRINT".
 */
public enum DialogViewType implements PhDialogFactory.DialogType {

	PRINT			(PhPrintDialog.class),
	EXPORT_RANGE	(ExportRangeDialog.class),
	LIST_VIEW		(PhListViewDialog.class);

	/**
	 * A raw Class, set once for each constant by its constructor.
	 */
	private Class mClass;

	private DialogViewType( Class a_class)
	{
		mClass = a_class;
	}

	@Override
	public Class getDialogClass()
	{
		return mClass;
	}

	@Override
	public String getString() {
		return toString();
	}
}
