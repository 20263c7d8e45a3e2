/*
 * A File whose listFiles returns PLFile children, each built by joining this path and a child's
 * name with a slash.
 */
package com.privenex.porting;

import java.io.File;

public class PLFile extends File
{
	public PLFile(String a_strPath)
	{
		super(a_strPath);
	}

	@Override
	public PLFile[] listFiles()
	{
		String[] names = list();
		// A missing folder, or one that cannot be read, gives null, as File.list does.
		if(names == null)
			return null;
		PLFile[] files = new PLFile[names.length];
		for(int i = 0; i < names.length; i++)
			files[i] = new PLFile(getPath() + "/" + names[i]);
		return files;
	}
}
