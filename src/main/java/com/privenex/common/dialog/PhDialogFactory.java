/*
 * Builds dialogs by reflection through the no-argument constructor of the class a DialogType
 * names, then passes the type and arguments to setDialog. If construction fails, create prints the
 * error and returns null, so newInstance then throws a NullPointerException. A class that is not a
 * PhBaseDialog fails the cast.
 */
package com.privenex.common.dialog;

import android.app.DialogFragment;

import java.lang.reflect.Constructor;

public class PhDialogFactory
{
	public interface DialogType
	{
		String getString();
		Class getDialogClass();
	}
	
	public static PhBaseDialog newInstance(DialogType a_type, Object... a_args)
	{
		PhBaseDialog dialog = (PhBaseDialog)create(a_type);
		dialog.setDialog(a_type, a_args);
		
		return dialog;
	}
 
	@SuppressWarnings("unchecked")
	private static DialogFragment create(DialogType a_type)
	{
		try
		{
			Class dialogClass = a_type.getDialogClass();
			Constructor con = dialogClass.getDeclaredConstructor();
			DialogFragment dialog = (DialogFragment)con.newInstance();
			return dialog;
		}
		catch(Exception e)
		{
			System.err.println(e.toString());
			return null;
		}
	}
}
