/*
 * Keeps a clipboard of up to five format/data slots and stores it in a file named by
 * CLIPBOARDMANAGER_DATA under a configured directory. Open picks get or set mode and records a
 * caller tag. In get mode, GetCaller and GetData load the file once through readDataFile. In set
 * mode, SetData and Empty fill the slots, and Close writes them through saveDataFile only if one
 * of them ran. The file holds a 16-byte zero-padded caller, then per entry a 10-byte zero-padded
 * format, a 10-byte zero-padded decimal length, the data and a 4-byte FF FE FD FC marker.
 * B2BConfig flags choose between the SDK user store and PLFile for I/O.
 */
package com.privenex.document.function.clipboard;

import com.privenex.base.CMLog;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileInputStream;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.FileUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BrClipboardManager 
{
	public static final String CLIPBOARDMANAGER_GET= "get";
	public static final String CLIPBOARDMANAGER_SET= "set";
	

	/**
	 * define clipboard format
	*/
	public static final String CLIPBOARDMANAGER_CF_HTML	= "html";
	public static final String CLIPBOARDMANAGER_CF_TEXT	= "text";
	public static final String CLIPBOARDMANAGER_CF_IMGPATH	=	"imgpath";
	
	public final static String CLIPBOARDMANAGER_DATA = "_brclipboard.dat";
	/**
	 * Directory of the data file; replaced by the user-configured copy/paste path when B2BConfig
	 * enables it.
	 */
	protected String mStrClipboardPath;
	/**
	 * Caller tag given to Open, capped at 16 UTF-8 bytes so it fits the file header.
	 */
	String m_pszCaller = new String();
	/**
	 * Caller tag read from the file header in get mode.
	 */
	String m_pszSaveCaller = new String();
	/**
	 * Set once readDataFile gets past the length check, so later getters do not reread the file.
	 */
	boolean m_bReadFile = false;
	/**
	 * True after SetData or Empty in this session; Close needs it to write, and GetData returns
	 * null while it is set.
	 */
	boolean m_bSetData = false;
	/**
	 * Parallel to mData0..mData4: slot i is in use only while its data is non-null, and the first
	 * null slot ends the list.
	 */
	String[] mFormat = new String[5];
	byte[] mData0 = null;
	byte[] mData1 = null;
	byte[] mData2 = null;
	byte[] mData3 = null;
	byte[] mData4 = null;
	public final static int CLIPBOARDMANAGER_USE_NONE = 0x0000;
	public final static int CLIPBOARDMANAGER_USE_GET = 0x0001;
	public final static int CLIPBOARDMANAGER_USE_SET = 0x0002;
	int m_nUseType = CLIPBOARDMANAGER_USE_NONE;

	public BrClipboardManager(String a_strClipboardPath) {
		m_bSetData = false;
		m_bReadFile = false;
		m_nUseType = CLIPBOARDMANAGER_USE_NONE;
		mStrClipboardPath = a_strClipboardPath;
	}

	void initData()
	{
		mFormat[0] = mFormat[1] = mFormat[2] = mFormat[3] = mFormat[4] = "";
		mData0 = mData1 = mData2 = mData3 = mData4 = null;
		m_pszSaveCaller = "";
	}
	
	boolean readDataFile()
	{
		// Only get mode reads the file.
		if (m_nUseType != CLIPBOARDMANAGER_USE_GET)
			return false;
		
		initData();
		String path = mStrClipboardPath;
		
		if( B2BConfig.USE_UserClipboardPath() ) {
			path = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strCopyPasteTempPath;
		}

		path += "/";
		path += CLIPBOARDMANAGER_DATA;
		PLFile clipFile = new PLFile(path);

		InputStream fIn = null;
		int f_len = 0;
		// SDK user store and plain file give the same stream and length to the parsing below.
		if( B2BConfig.USE_UserStoreData() ) {
			if (!InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.fileExists( path ))	return false;
			fIn = InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.readFile(path);
			f_len = InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.getLength(path);
		} else {
			if (clipFile.exists() == false)	return false;

			// open file
			try {
				fIn = new PLFileInputStream(clipFile);
			} 
			catch (FileNotFoundException e1) {		fIn = null;		} 
			finally{
				// A return in finally runs after the catch, so an open failure yields false.
				if(fIn == null)	return false;
			}
			
			f_len = (int)clipFile.length();
		}
		
		int f_index = 0;
		
		
		// A file shorter than the caller header leaves all slots empty; m_bReadFile stays false,
		// so the next getter tries again.
		if (f_len < 16)
		{
			try{fIn.close();}catch (IOException e) { CMLog.trace(new Throwable().getStackTrace());}
			fIn = null;
			return false;
		}

		// read caller info
		byte[] buf16 = new byte[16];
		byte[] buf10 = new byte[10];
		byte[] buf4 = new byte[4];
		byte[] tempData = null;

		try{
			fIn.read(buf16);
			m_pszSaveCaller = null;
			m_pszSaveCaller = byteToString(buf16);
			f_index += 16;
	
			String tempFormat = null;
			int tempDataLen = 0;
	
			int data_index = 0;
			// Each entry needs 24 bytes plus its data; the loop runs only while a 10-byte format
			// field still fits.
			while (f_index <= f_len - 10)
			{
				// read temp format
				fIn.read(buf10);
				tempFormat = byteToString(buf10);
				f_index += 10;
				// The length field must also fit after the format.
				if (f_index > f_len - 10)
					break;
				
				try {
					// read temp data length
					fIn.read(buf10);
					String str_length = byteToString(buf10);

					// A parse failure is only logged and leaves tempDataLen unchanged.
					tempDataLen =  Integer.parseInt(str_length);
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
				f_index += 10;
				// A zero, negative or oversized length ends parsing; entries already stored are
				// kept.
				if (tempDataLen < 1 || f_index + tempDataLen > f_len)
					break;
	
				tempData = new byte[tempDataLen];
				fIn.read(tempData);
				f_index += tempDataLen;
				if (f_index > f_len - 4)
				{
					tempData = null;
					break;
				}
				fIn.read(buf4);
				f_index += 4;
				// The marker bytes FF FE FD FC read back as signed -1..-4; a mismatch drops this
				// entry and stops.
				if (!(buf4[0] == -1 && buf4[1] == -2 && buf4[2] == -3 && buf4[3] == -4))
				{
					tempData = null;
					break;
				}
	
				// Entries fill slots in file order, so slot order matches the writer's.
				switch (data_index)
				{
					case 0:
						mFormat[0] = tempFormat;
						mData0 = tempData.clone();
						break;
					case 1:
						mFormat[1] = tempFormat;
						mData1 = tempData.clone();
						break;
					case 2:
						mFormat[2] = tempFormat;
						mData2 = tempData.clone();
						break;
					case 3:
						mFormat[3] = tempFormat;
						mData3 = tempData.clone();
						break;
					case 4:
						mFormat[4] = tempFormat;
						mData4 = tempData.clone();
						break;
				}
				data_index++;
				tempData = null;
				tempFormat = null;

				if (data_index == 5)
				{
					break;
				}
			}
		}
		catch(IOException e){
			CMLog.trace(new Throwable().getStackTrace());
		}
		finally{
			//close file
			try {fIn.close();}	catch (IOException e) {CMLog.trace(new Throwable().getStackTrace());}
			fIn = null;
		}

		tempData = null;
		buf16 = null;
		buf10 = null;
		buf4 = null;

		// Marked read even when parsing stopped early, so a partial result is kept for the
		// session.
		m_bReadFile = true;

		return true;
	}
	
	boolean saveDataFile()
	{
		// Only set mode writes.
		if (m_nUseType != CLIPBOARDMANAGER_USE_SET)
		{
			return false;
		}

		String path = mStrClipboardPath;
		
		if( B2BConfig.USE_UserClipboardPath() ) {
			path = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strCopyPasteTempPath;
		}
		
		path += "/";
		path += CLIPBOARDMANAGER_DATA;

		OutputStream fOut = null;		
		if( B2BConfig.USE_UserStoreData() ) {
			boolean exist = InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.fileExists(path);
			if( exist ) {
				fOut = InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.writeFile( path, false );
			} else {
				fOut = InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.writeFile( path, true );
			}
		} else {
			PLFile clipFile = new PLFile(path);
			if (clipFile.exists() == false){
				try { clipFile.createNewFile(); } catch (IOException e) { return false; }
			}
			// Owner read/write only (octal 0600).
			FileUtils.changePermissons (clipFile, 0600, false);		
			
			try {
				fOut = new PLFileOutputStream(clipFile);
			} 
			catch (FileNotFoundException e) {return false;}
		}
		
		// Header is the caller bytes padded with zeros to 16; for example, a 3-byte caller gets 13
		// zero bytes.
		int len = m_pszCaller.length();
		byte[] nullbuf = new byte[16];
		int caller_len = 0;

		try {
			if (len > 0)
			{
				byte[] caller = m_pszCaller.getBytes();
				caller_len = caller.length;
				fOut.write(caller);
			}
	
			if (caller_len < 16)
			{
				fOut.write(nullbuf, 0, 16 - caller_len);
			}
	
			byte[] tmpData = null;
			// Writes used slots in order and stops at the first null, matching how readDataFile
			// refills them.
			for (int i = 0; i < 5; i++)
			{
				switch (i)
				{
					case 0 : tmpData = mData0; 	break;
					case 1 : tmpData = mData1; 	break;
					case 2 : tmpData = mData2; 	break;
					case 3 : tmpData = mData3; 	break;
					case 4 : tmpData = mData4; 	break;
				}
				
				if (tmpData == null) {
					break;
				}
		
				//write temp format
				len = mFormat[i].length();
				byte[] bformat = mFormat[i].getBytes();
				len = bformat.length;
				fOut.write(bformat);

				if (len < 10) {
					fOut.write(nullbuf, 0, 10 - len);
				}

				// write temp data length
				String str = Integer.toString(tmpData.length);
				byte[] bdatalen = str.getBytes();
				len = bdatalen.length;
				fOut.write(bdatalen);
					
				if (len < 10) {
					fOut.write(nullbuf, 0, (10 - len));
				}
					
				// write temp data
				fOut.write(tmpData);

				// End marker that readDataFile checks after each entry.
				fOut.write(0xFF);
				fOut.write(0xFE);
				fOut.write(0xFD);
				fOut.write(0xFC);
			}
				
			fOut.close();
		} 
		catch (IOException e) {
			CMLog.trace(new Throwable().getStackTrace());
			try {
				// File Close
				fOut.close();
			} 
			catch (IOException e1) {
				CMLog.trace(new Throwable().getStackTrace());
			}
			fOut = null;
		}
		
		return true;
	}
	
	// dataType : get/set
	public void Open( String pszOpenType, String pszCaller )
	{
		// Opening always starts from empty slots, whatever the mode.
		initData();
		
		if( pszCaller != null && pszCaller.length() != 0 )
		{ 
			byte[] bcaller = pszCaller.getBytes();
			// Longer callers are cut on a UTF-8 character boundary; for example, 17 ASCII bytes
			// keep 16.
			if( bcaller.length > 16 )
				m_pszCaller = new String(bcaller, 0, fitLength(bcaller, 16));
			else
				m_pszCaller = pszCaller;
		}
		else
		{
			m_pszCaller = "";
		}

		// Any type other than get or set leaves mode NONE, so every getter, setter and Close write
		// does nothing.
		m_nUseType = CLIPBOARDMANAGER_USE_NONE;
		if( pszOpenType != null)
		{
			if( pszOpenType.compareTo( CLIPBOARDMANAGER_GET ) == 0 )
				m_nUseType = CLIPBOARDMANAGER_USE_GET;
			else if( pszOpenType.compareTo( CLIPBOARDMANAGER_SET ) == 0 )
				m_nUseType = CLIPBOARDMANAGER_USE_SET;
		}
		
		m_bReadFile = false;
		m_bSetData = false;
	}
	
	public String GetCaller()
	{
		// Get mode reports the caller stored in the file; otherwise it reports the one passed to
		// Open.
		if (m_nUseType == CLIPBOARDMANAGER_USE_GET)
		{
			if (m_bReadFile == false)
			{
				readDataFile();
			}

			return m_pszSaveCaller;
		}

		return m_pszCaller;
	}
	
	public boolean SetData( String format, byte[] pData )
	{
		if (m_nUseType != CLIPBOARDMANAGER_USE_SET)
			return false;
		
		if (format == null || pData == null)
			return false;
		
		if (format.length() == 0)
			return false;
		if (pData.length == 0)
			return false;

		// Only the first SetData of a session clears slots; Empty also sets the flag, so data set
		// after Empty is kept.
		if (m_bSetData == false)
		{
			initData();
			m_bSetData = true;
		}
		
		
		byte[] bformat = format.getBytes();
		String temp_format = null;
		// Formats are cut to 10 bytes the same way in GetData, so keys longer than 10 bytes still
		// match.
		if (bformat.length > 10)
			temp_format = new String(bformat, 0, fitLength(bformat, 10));
		else
			temp_format = format;
		
		int add_index = 0;
		byte[] tmpData = null;
		
		// Scans used slots. A matching format has its data replaced by a copy; otherwise add_index
		// ends as the count of used slots. For example, with two used slots and a new format,
		// add_index is 2.
		for (int i = 0; i < 5; i++)
		{
			switch (i)
			{
				case 0 : tmpData = mData0; 	break;
				case 1 : tmpData = mData1; 	break;
				case 2 : tmpData = mData2; 	break;
				case 3 : tmpData = mData3; 	break;
				case 4 : tmpData = mData4; 	break;
			}
			
			if (tmpData == null) {
				break;
			}
	
			add_index = i + 1;
			if (mFormat[i].compareTo(temp_format) == 0)
			{
				// find same format
				switch (i)
				{
					case 0 : mData0 = null; mData0 = pData.clone();	break;
					case 1 : mData1 = null; mData1 = pData.clone();	break;
					case 2 : mData2 = null; mData2 = pData.clone();	break;
					case 3 : mData3 = null; mData3 = pData.clone();	break;
					case 4 : mData4 = null; mData4 = pData.clone();	break;
				}
				
				mFormat[i] = temp_format;
				
				return true;
			}
		}
		
		// all five slots hold other formats
		if (add_index == 5)
			return false;

		// add new format
		mFormat[add_index] = temp_format;
		
		// The new entry goes into the first free slot, keeping the slots contiguous.
		switch (add_index)
		{
			case 0 :
				mData0 = pData.clone();
				break;
			case 1 :
				mData1 = pData.clone();
				break;
			case 2 :
				mData2 = pData.clone();
				break;
			case 3 :
				mData3 = pData.clone();
				break;
			case 4 :
				mData4 = pData.clone();
				break;
		}
		
		return true;
	}
	
	public void Empty()
	{
		// Clears slots and marks data as set, so Close in set mode writes a header with no
		// entries.
		initData();
		m_bSetData = true;
	}

	public boolean Close()
	{
		// Writes only for a set session that actually changed data; every path then resets to mode
		// NONE.
		if (m_nUseType == CLIPBOARDMANAGER_USE_SET && m_bSetData)
			saveDataFile();
		
		initData();
		m_pszCaller = "";
		m_bReadFile = false;
		m_bSetData = false;
		m_nUseType = CLIPBOARDMANAGER_USE_NONE;

		return true;
	}

	public byte[] GetData(String format)
	{
		if (m_nUseType != CLIPBOARDMANAGER_USE_GET)
			return null;
		
		// True here only after Empty was called in get mode, which hides the loaded data.
		if (m_bSetData == true)
			return null;

		if (m_bReadFile == false)
		{
			readDataFile();
		}

		// The format check comes after the load, so even a null format triggers the one file read.
		if (format == null)
			return null;
		
		if (format.length() == 0)
			return null;

		byte[] bformat = format.getBytes();
		String temp_format = null;

		if (bformat.length > 10)
			temp_format = new String(bformat, 0, fitLength(bformat, 10));
		else
			temp_format = format;

		// Returns the stored array itself, not a copy; the first null slot ends the search.
		for (int i = 0; i < 5; i++)
		{
			boolean finish = false;
			
			switch (i)
			{
				case 0 :
					if (mData0 == null)
						finish = true;
					break;
				case 1 :
					if (mData1 == null)
						finish = true;
					break;
				case 2 :
					if (mData2 == null)
						finish = true;
					break;
				case 3 :
					if (mData3 == null)
						finish = true;
					break;
				case 4 :
					if (mData4 == null)
						finish = true;
					break;
			}
			
			if (finish == true)
				break;
			
			if (mFormat[i].compareTo(temp_format) == 0)
			{
				// find same format
				switch (i)
				{
					case 0 :
						return mData0;
					case 1 :
						return mData1;
					case 2 :
						return mData2;
					case 3 :
						return mData3;
					case 4 :
						return mData4;
				}

			}
		}

		return null;
	}
	
	/**
	 * Length of the longest start of the UTF-8 bytes, at most a_max, that ends on a character
	 * boundary. Only called with more than a_max bytes.
	 */
	private static int fitLength(byte[] a_bytes, int a_max)
	{
		// Needs more than a_max bytes, since it reads a_bytes[a_max]. For example, with a 3-byte
		// character starting at index 9 and a_max 10, index 10 is a continuation byte, so the
		// result is 9.
		int len = a_max;
		// step back over continuation bytes (10xxxxxx) of a character cut at a_max
		while (len > 0 && (a_bytes[len] & 0xC0) == 0x80)
			len--;
		return len;
	}

	private String byteToString(byte[] in)
	{
		String r = new String();

		// The text ends at the first zero byte; a zero at index 0 gives an empty string.
		if (in == null || in.length == 0)   return r;


		int len = in.length;
		for(int i =0; i <len; i++) {
			if( in[i] == 0 ) {
				if( i != 0 ) {
					r = null;
					r = new String(in, 0, i);
				}
				return r;
			}
		}

		// no terminating zero byte
		r = new String(in);
		// The whole buffer is used when no zero byte pads it, for example a full 16-byte caller.
		return r;		
	}
}
