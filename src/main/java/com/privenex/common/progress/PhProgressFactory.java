/*
 * Builds progress dialogs by reflection: create instantiates the class that the ProgressType names
 * through its no-argument constructor, and newInstance hands the dialog the type and any extra
 * arguments.
 */
package com.privenex.common.progress;

import android.app.DialogFragment;

import java.lang.reflect.Constructor;

public class PhProgressFactory {

	// progress interface
	public interface ProgressType {
		public String getString();
		public Class getProgressClass();
	}
	
	public static PhBaseProgress newInstance( ProgressType a_type, Object... a_args) {
		
		PhBaseProgress dialog = (PhBaseProgress) create(a_type);
		dialog.setProgress(a_type, a_args);
		
		return dialog;
	}
	
	/**
	 * Any reflection failure, such as a missing no-argument constructor, is printed to standard
	 * error and yields null.
	 */
	private static DialogFragment create( ProgressType a_type ) {		
		try {		
			Class progressClass = a_type.getProgressClass();
			Constructor con = progressClass.getDeclaredConstructor();			
			DialogFragment dialog = (DialogFragment) con.newInstance();
			return dialog;
		} catch (Exception e) {
			System.err.println(e.toString());
			return null;
		}
	}
}
