/*
 * Holds constants used by both activities and fragments, plus a Diotek check for dictionary search
 * that returns false whenever B2BConfig.isLibraryMode is set and otherwise returns what
 * CMModelDefine.Diotek gives for the same fragment or context.
 */
package com.privenex.define;

import android.app.Fragment;
import android.content.Context;

import com.privenex.porting.B2BConfig;

/**
 * 
 * Activity, Fragment 모두에서 사용되고 있는 define class
 * 
 *
 */
public interface BaseDefine {
		
	public interface ResultCode {		
		public final int NONE		= 0;
		public final int SUCCESS	= 1;
		public final int ERROR		= 2;
	}
	
	//dioteck dictionary
	class Diotek{		
		public static boolean USE_DICTIONARY_SEARCH(Fragment a_fragment){
			if(B2BConfig.isLibraryMode)
				return false;
			else
				return CMModelDefine.Diotek.USE_DICTIONARY_SEARCH(a_fragment);			
		}
		
		public static final boolean USE_DICTIONARY_SEARCH(Context context){
			if(B2BConfig.isLibraryMode)
				return false;
			else
				return CMModelDefine.Diotek.USE_DICTIONARY_SEARCH(context);			
		}
	}
}
