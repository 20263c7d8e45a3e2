/*
 * Each of the six progress kinds maps to PhDefaultViewProgress for the factory to instantiate;
 * getString returns the constant's name, since toString is not overridden.
 */
package com.privenex.common.progress;

public enum ProgressViewType implements PhProgressFactory.ProgressType {
										
	OPEN		(PhDefaultViewProgress.class),
	SAVE		(PhDefaultViewProgress.class),
	SEARCH		(PhDefaultViewProgress.class), 
	PDF_EXPORT	(PhDefaultViewProgress.class),
	SHEET		(PhDefaultViewProgress.class),
	PRINT		(PhDefaultViewProgress.class);
						
	private Class mClass;
	
	private ProgressViewType( Class a_class)
	{
		mClass = a_class;
	}
	
	@Override
	public Class getProgressClass()
	{
		return mClass;
	}

	@Override
	public String getString() {
		return toString();
	}
}
