/*
 * A FileOutputStream opened from a PLFile. Like the plain constructor, it replaces any existing
 * content.
 */
package com.privenex.porting;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class PLFileOutputStream extends FileOutputStream
{
	public PLFileOutputStream(PLFile a_oFile) throws FileNotFoundException
	{
		super(a_oFile);
	}
}
