/*
 * A FileInputStream that can only be opened from a PLFile. It throws if the file cannot be opened.
 */
package com.privenex.porting;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PLFileInputStream extends FileInputStream
{
	public PLFileInputStream(PLFile a_oFile) throws FileNotFoundException
	{
		super(a_oFile);
	}
}
