/*
 * Looks up a word in an external dictionary service through a shared WrapperIDioDictService and
 * reports each outcome to the instance's Handler as message code -1 (not installed), 0 (not found)
 * or 1 (found). getInstance creates and binds the static wrapper, and its init callback posts to a
 * static loading handler that fills m_DicList with the installed dictionaries' names and types.
 * Each search first syncs the saved type in SharedPreferences against that list and picks
 * mCurDicType. It then calls searchWord, checks the returned headword against the query and has
 * the service render the meaning into the WebView given to setWebView. A search therefore needs
 * the handler and WebView set, and it reports not-installed while m_DicList is empty.
 */
package com.privenex.document.extension.dictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;

import com.diotek.diodict.core.engine.EntryId;
import com.diotek.diodict3.phone.service.WrapperIDioDictService;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMModelDefine;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.polarisoffice6.R;

import java.util.ArrayList;

public class DictionarySearchControl
{
	private Context            m_Context;
	/**
	 * Receives the search outcome codes; it must be set before any search, because every result
	 * path and the not-installed path send to it.
	 */
	private Handler            m_Handler      = null;
	/**
	 * Holds the raw query before a search and the service's matched headword after a successful
	 * one.
	 */
	private String             m_Keyword      = null;
	private Spanned            m_DicKeyword   = null;
	/**
	 * Set to a formatted no-result message when a search fails; resetData clears it at the start
	 * of each search.
	 */
	private Spanned            m_Meaning      = null;
	/**
	 * Static, so meanings are rendered into the WebView from the latest setWebView call, whichever
	 * instance set it.
	 */
	private static WebView        m_MeanTextView = null;
	
	private int                mDicType       = 0;
	private static Typeface    mTypeface      = null;
	private int                mSearchType    = 0;
	private int                mMeanType      = 0;
	private int                mContentsType  = 0;
	private int                mMeanKinds     = 0;
	
	/**
	 * Dictionary type passed to searchWord and getFontPath; being static, it carries over between
	 * searches and instances and keeps its old value when m_DicInfo is empty and no dictionary is
	 * selected.
	 */
	private static int         mCurDicType    = 2820;
	
	private ArrayList<String> mWordList = new ArrayList<String>();
	
	/**
	 * Shared service wrapper; while it is null, every search reports -1 and shows the failure
	 * toast.
	 */
	private static     WrapperIDioDictService mDioDictService = null;
	
	/**
	 * Set while a bind started by setDioDictService waits for mInitCallback to run.
	 */
	private static boolean     isBinding = false;
	
	private static final String    LOG_CAT = "DictionarySearchControl";
	
	/**
	 * Cached by getInstance; objects made with the public constructors do not replace it.
	 */
	private static DictionarySearchControl instance = null;
	
	private static final boolean   DEBUG_EXTRACT = false;
	
	private static final boolean   USE_SHORTEN_MEANING = false;
	
	private boolean  mIsTxt = false;
	 
	public void setTxt(boolean isTxt) {
		mIsTxt = isTxt;
	}
	
	public static final String PREFERENCE_DICTIONARY		= "pref_dict";
	public static final String PREFERENCE_DIC_TYPE			= "dic_type";
	public static final int DICTIONARY_DB_LANGUAGE_COUNT = 4;
	
	/**
	 * The saved user choice, filled only by readDictionaryDB with one entry that holds the stored
	 * type.
	 */
	private ArrayList<DictionaryInfo> m_DicInfo = new ArrayList<DictionaryInfo>();
	/**
	 * Installed dictionaries as reported by the service, in service order; isDicInstalled tests
	 * whether it is empty.
	 */
	private ArrayList<DictionaryInfo> m_DicList = new ArrayList<DictionaryInfo>();
	
	private boolean isGetDB = false;
	
	/**
	 * Rebuilds m_DicInfo as a single entry, which the search methods read at index 0 to pick the
	 * dictionary.
	 */
	public void readDictionaryDB() {
		m_DicInfo.clear();
		readDB(m_DicInfo);
	}
	
	/**
	 * Appends exactly one DictionaryInfo whose dicType is the saved preference, or 0 when none was
	 * saved; its other fields stay null.
	 */
	public void readDB(ArrayList<DictionaryInfo> dicInfo) {
		SharedPreferences  pref = m_Context.getSharedPreferences(PREFERENCE_DICTIONARY, 0);
		
		DictionaryInfo newDic = new DictionaryInfo();
		newDic.dicType = pref.getInt(PREFERENCE_DIC_TYPE, 0);
			dicInfo.add(newDic);
	}
	
	public ArrayList<DictionaryInfo> getDicInfo() { 
		return m_DicInfo;
	}
	
	/**
	 * Creates the instance from the first context given and ignores later contexts for it, but
	 * every call still creates or rebinds the shared wrapper.
	 */
	public static DictionarySearchControl getInstance(Context context) {
		if (instance == null)
			instance = new DictionarySearchControl(context);
		bindService(context);
		return instance;
	}
	
	/**
	 * Creates the wrapper only once and leaves it null if construction throws a
	 * NullPointerException; it then binds if not yet bound, and the result arrives through
	 * mInitCallback.
	 */
	private static void bindService(Context context) {
		if(mDioDictService == null) 
		{	
			try 
			{
				mDioDictService = new WrapperIDioDictService(context, context.getPackageName(), mInitCallback);
			} 
			catch (NullPointerException e) {} 
	
		} 
			
		if (mDioDictService != null && mDioDictService.isServiceBinded() == false) {
			mDioDictService.bindservice();
		}
	}
	
	/**
	 * Only this constructor resets isGetDB.
	 */
	public DictionarySearchControl(Context context){
		isGetDB = false;
		m_Context = context;
		// Replaces the static loading handler, so the next init callback fills this instance's
		// m_DicList.
		setDictionLoadingHandler();
		m_DicInfo = new ArrayList<DictionaryInfo>();
		m_DicList = new ArrayList<DictionaryInfo>();
	}

	public void setContext( Context context ) {
		m_Context = context;
	}
	
	public void setHandler( Handler handler ) {
		m_Handler = handler;
	}
	
    /**
     * Leaves the lists alone, since the field initializers already supply empty ones.
     */
    public DictionarySearchControl(Context context, Handler handler){
    	m_Context = context;
    	m_Handler = handler;
    	setDictionLoadingHandler();
    }

    public DictionarySearchControl(Context context, Handler handler, String keyword){
    	m_Context = context;
        m_Handler = handler;
        m_Keyword = keyword;
        setDictionLoadingHandler();
        // With no keyword given, falls back to the editor's current marked text.
        if(m_Keyword == null)
        {
        	m_Keyword = EditAPI.getInstance().getMarkingText();
        }
    }
    
	/**
	 * Searches the editor's marked text and ignores any earlier keyword. It sends -1 with a toast
	 * when the service or dictionaries are missing, 0 when nothing matches, and 1 once rendering
	 * has been requested. An empty selection only shows a toast and sends no message.
	 */
	public void setSearch(final DictionaryInfo selectedDic, final boolean isPDF ) {
		resetData();
		m_Keyword = EditAPI.getInstance().getMarkingText();
    	if(mDioDictService == null) {
    		
    		sendNotInstalledMessage();
    		ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_search_fail);
			return;
		}
    	// Loads the font for mCurDicType as it stands before this search picks a type.
    	prepareTypeface(false);
    	
		if (m_Keyword.length() <= 0) {
			ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_no_word);
			return;	
		}
    	
		// Brings the saved preference in line with m_DicList before the installed check.
		initDB();
		
		if ( isDicInstalled() == false ) {
			sendNotInstalledMessage();
			ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_search_fail);
			return;
		} else {
			
			// A non-zero saved type wins, and a zero one falls back to the first installed
			// dictionary, which the installed check guarantees exists; for example, saved 0 with
			// list [1302, 1303] gives 1302.
			if ( m_DicInfo != null && m_DicInfo.size() > 0) {
				if ( m_DicInfo.get(0).dicType != 0 ) {
					mCurDicType = m_DicInfo.get(0).dicType;	
				}
				else {
					mCurDicType = m_DicList.get(0).dicType;
				}
			}
		}
		
		// An explicit selection overrides both the saved type and the list default.
		if ( selectedDic != null )
			mCurDicType = selectedDic.dicType;	

		// A true result only means the service returned an entry, so the headword is still checked
		// below.
		if(mDioDictService.searchWord(m_Keyword.trim(), mCurDicType, mSearchType)) {
			String rKeyword = mDioDictService.getKeyword();
			rKeyword = rKeyword.toLowerCase();
			// Strips middle dots so the headword compares as plain letters; for example, "ap·ple"
			// becomes "apple".
			rKeyword = rKeyword.replaceAll("\\·", "");
			m_Keyword = m_Keyword.trim().toLowerCase();
			
			// Rejects the hit unless the normalized headword contains the lowercased query; for
			// the query "apple", the headword "applesauce" passes and "apply" fails.
			if( rKeyword == null || rKeyword.contains(m_Keyword) != true || m_Keyword.length() == 0 ) {
				setSearchFail();
				return;
			}
			
			// Keeps the service's headword form for getword instead of the lowercased query.
			m_Keyword = mDioDictService.getKeyword();
			
			// Rendering is requested before the success message goes out.
			getMeaningWordListItem();
			// 1: word found
    		m_Handler.sendMessage(m_Handler.obtainMessage(1));
		} else {
			// m_Keyword is still the raw query here, so the message quotes what was searched.
			m_Meaning = Html.fromHtml(String.format(m_Context.getString(R.string.string_dictionary_no_result), m_Keyword));
			// 0: word not found
    		m_Handler.sendMessage(m_Handler.obtainMessage(0));
        	return;
    	}
	}
	
	/**
	 * Formats the same no-result message as the search methods; by this point m_Keyword holds the
	 * trimmed, lowercased query.
	 */
	private void setSearchFail() {
		m_Meaning = Html.fromHtml(String.format(m_Context.getString(R.string.string_dictionary_no_result), m_Keyword));
		m_Handler.sendMessage(m_Handler.obtainMessage(0));

	}
	
	/**
	 * Same flow as setSearch but for a given string. It returns false only when no search could be
	 * attempted, and true whether or not a word was found, with the outcome sent to m_Handler.
	 */
	public boolean setKeywordSearch(String str, final DictionaryInfo selectedDic) 
	{
		resetData();
		
		this.m_Keyword = str;
		
    	if(mDioDictService == null) {
    		sendNotInstalledMessage();
    		ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_search_fail);
    		return false;
		}
    	prepareTypeface(false);
    	
		if (m_Keyword.length() <= 0) {
			ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_no_word);
			return false;
		}
    	
		initDB();
		
		if ( isDicInstalled() == false ) {
			sendNotInstalledMessage();
			ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_search_fail);
			return false;
		} else {
			
			if ( m_DicInfo != null && m_DicInfo.size() > 0) {
				if ( m_DicInfo.get(0).dicType != 0 ) {
					mCurDicType = m_DicInfo.get(0).dicType;	
				}
				else {
					mCurDicType = m_DicList.get(0).dicType;
				}
			}
		}
		
		if ( selectedDic != null )
			mCurDicType = selectedDic.dicType;	

		if(mDioDictService.searchWord(m_Keyword.trim(), mCurDicType, mSearchType)) {
			String rKeyword = mDioDictService.getKeyword();
			rKeyword = rKeyword.toLowerCase();
			rKeyword = rKeyword.replaceAll("\\·", "");
			m_Keyword = m_Keyword.trim().toLowerCase();
			
			if( rKeyword == null || rKeyword.contains(m_Keyword) != true || m_Keyword.length() == 0 ) {
				setSearchFail();
				return true;
			}
			
			m_Keyword = mDioDictService.getKeyword();
			
			getMeaningWordListItem();
    		m_Handler.sendMessage(m_Handler.obtainMessage(1));
		} else {
			m_Meaning = Html.fromHtml(String.format(m_Context.getString(R.string.string_dictionary_no_result), m_Keyword));
    		m_Handler.sendMessage(m_Handler.obtainMessage(0));
		}
		
    	return true;
	}

	/**
	 * Repeats the last search, for example after a configuration change. When setTxt(true) is in
	 * effect, it reuses the keyword left by the previous search, which after a hit is the service
	 * headword; otherwise it re-reads the marked text. Return values follow setKeywordSearch.
	 */
	public boolean setConfigChangeSearch( final DictionaryInfo selectedDic ) 
	{
		resetData();
		if ( !mIsTxt )
			m_Keyword = EditAPI.getInstance().getMarkingText();
		
    	if(mDioDictService == null) {
    		sendNotInstalledMessage();
    		ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_search_fail);
    		return false;
		}
    	prepareTypeface(false);
    	
		if (m_Keyword.length() <= 0) {
			ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_no_word);
			return false;
		}
    	
		initDB();
		
		if ( isDicInstalled() == false ) {
			sendNotInstalledMessage();
			ToastManager.INSTANCE.onMessage(m_Context.getApplicationContext(), R.string.string_dictionary_search_fail);
			return false;
		} else {
			
			if ( m_DicInfo != null && m_DicInfo.size() > 0) {
				if ( m_DicInfo.get(0).dicType != 0 ) {
					mCurDicType = m_DicInfo.get(0).dicType;	
				}
				else {
					mCurDicType = m_DicList.get(0).dicType;
				}
			}
		}
		
		if ( selectedDic != null )
			mCurDicType = selectedDic.dicType;	

		if(mDioDictService.searchWord(m_Keyword.trim(), mCurDicType, mSearchType)) {
			String rKeyword = mDioDictService.getKeyword();
			rKeyword = rKeyword.toLowerCase();
			rKeyword = rKeyword.replaceAll("\\·", "");
			m_Keyword = m_Keyword.trim().toLowerCase();
			
			if( rKeyword == null || rKeyword.contains(m_Keyword) != true || m_Keyword.length() == 0 ) {
				setSearchFail();
				return true;
			}
			
			m_Keyword = mDioDictService.getKeyword();
			
			getMeaningWordListItem();
    		m_Handler.sendMessage(m_Handler.obtainMessage(1));
		} else {
			m_Meaning = Html.fromHtml(String.format(m_Context.getString(R.string.string_dictionary_no_result), m_Keyword));
    		m_Handler.sendMessage(m_Handler.obtainMessage(0));
		}
    	return true;
	}
	
	/**
	 * Applies the typeface loaded by prepareTypeface; if no font is loaded, both views keep their
	 * current typeface.
	 */
	public void setFont( TextView keywordField, TextView meanField )
	{
		if (mTypeface != null)
		{
			keywordField.setTypeface(mTypeface);
			meanField.setTypeface(mTypeface);
		}
	}
	
	public void setWebView( WebView meanField )
	{
		m_MeanTextView = meanField;
	}
	
	/**
	 * Clears only the result fields, because each search sets m_Keyword itself.
	 */
	private void resetData() {
		m_Meaning    = null;
	    m_DicKeyword = null;
	}
	/**
	 * Returns the service headword after a hit; otherwise it returns the query as left by the last
	 * search step.
	 */
	public String getword(){
		return m_Keyword;
	}
	public Spanned getKeyword()
	{
		return m_DicKeyword;
	}
	public Spanned getMeaning()
	{
		return m_Meaning;
	}
	
	private void sendNotInstalledMessage()
	{
		// -1: dictionary not installed
		m_Handler.sendMessage(m_Handler.obtainMessage(-1));
	}
	
	/**
	 * Unbinds and drops the shared wrapper, so the next getInstance or setDioDictService builds a
	 * new one. It also empties both lists and resets the shared load state, so searches report
	 * not-installed until the list is reloaded.
	 */
	public void stopDictionaryService() {
		
      	if ( mDioDictService != null ) {
      		if ( mDioDictService.isServiceBinded() ) {
      			mDioDictService.unbindService();
	      		mDioDictService.onDestroy();
      		}
      		mDioDictService = null;
      	}
      	
      	m_DicInfo.clear();
      	m_DicList.clear();
      	
        CMModelDefine.Diotek.initialize();
        
		return;
	}
	
	/**
	 * Bind result from the wrapper: on success it reloads the typeface for mCurDicType and asks
	 * the loading handler to fetch the list; in both cases it clears isBinding.
	 */
	private static WrapperIDioDictService.RunnableCallback mInitCallback = new WrapperIDioDictService.RunnableCallback() {
		@Override
		public void run(boolean isInit) {
			isBinding = false;
			if(isInit) {
				prepareTypeface(true);
				// 0: loading succeeded
				mDictionaryLoadingHandler.sendEmptyMessage(0);
			} else {
				// 1: loading failed
				mDictionaryLoadingHandler.sendEmptyMessage(1);
			}			
		}
	};
	
	/**
	 * Static and replaced by each constructor, so load messages reach the most recently
	 * constructed instance.
	 */
	private static Handler mDictionaryLoadingHandler;
	
	private void setDictionLoadingHandler() {
		mDictionaryLoadingHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0: {
						// A successful fetch marks loading complete only when at least one
						// dictionary came back; an empty list leaves the flag unchanged.
						boolean isGetDBListName = getDBListName();
						if(isGetDBListName) 
						{
							if(m_DicList != null && m_DicList.size() > 0)
								CMModelDefine.Diotek.setLoadComplete(true);
						}
						else
							CMModelDefine.Diotek.setLoadComplete(false);
					}
					break;					
					case 1: {
						CMModelDefine.Diotek.setLoadComplete(false);
					}
					break;
				}
			}
		};
	}
	
	/**
	 * With reset, the old typeface is dropped first, so a dictionary without a font path ends up
	 * with none; without reset, a missing path or a failed load keeps the previous typeface.
	 */
	private static void prepareTypeface (boolean reset)
	{
		if (reset && mTypeface != null)
		{
			mTypeface = null;
		}
		
		if(mDioDictService == null)
			return;
		
		String fontPath = mDioDictService.getFontPath(mCurDicType);
		
		if (fontPath != null)
		{
			try
			{
				mTypeface = Typeface.createFromFile(fontPath);
			}
			catch ( Exception e)
			{
			}
		}
	}
	
	/**
	 * Asks the service for its list, then fills m_DicList from the names. It returns true even
	 * when the names are null or the list is already filled, in which case nothing is added.
	 */
	public boolean getDBListName() {
		if ( mDioDictService == null ) return false;
		if ( !mDioDictService.reqDBList() ) return false;

		CharSequence[] strDBList = mDioDictService.getDBListName(true);
		getDictionaryList( strDBList );
		return true;
	}
	
	/**
	 * Maps a position in the service's name list to that dictionary's type; the wrapper must
	 * exist.
	 */
	public int getAvaliableDBType(int index) {
		return mDioDictService.getAvaliableDBType(index);
	}
	
	/**
	 * Persists the choice that readDB and inputInitData later read.
	 */
	public void saveSeletedDictionary( int dicType ) {
		SharedPreferences pref = m_Context.getSharedPreferences( PREFERENCE_DICTIONARY, 0 );
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt( PREFERENCE_DIC_TYPE, dicType );
		editor.commit();
	}
	
	public boolean isBindedService() {
		if ( mDioDictService == null ) return false;
		if ( !mDioDictService.isServiceBinded() ) return false;
		return true;
	}
	
	/**
	 * Unlike getDBListName, clears m_DicList first, so the list is rebuilt from the current names
	 * instead of being skipped.
	 */
	public void getDicListNSortFromDiotek() {
		if (mDioDictService == null ) return;
		CharSequence[] strDBList = mDioDictService.getDBListName(true);
		resetDioDicList();
		getDictionaryList( strDBList );
	}
	
	/**
	 * Names come in m_DicList order, so position i matches getUserSelectDictionary(i).
	 */
	public CharSequence[] getSortedAllList() {
		int size = m_DicList.size();
		CharSequence[] newList = new CharSequence[size];
		
		for ( int i = 0 ; i< m_DicList.size() ; i++ ) {
			newList[i] = m_DicList.get(i).dicName;
		}
		
		return newList;
	}
	
	public void initDB() {
		inputInitData();
	}
	
	/**
	 * Normalizes the saved type against m_DicList. An empty list stores 0, a saved 0 or a type not
	 * in the list becomes the first installed type, and a listed type is kept; for example, saved
	 * 1303 with list [1302] becomes 1302.
	 */
	public void inputInitData() {
		
		SharedPreferences  pref = m_Context.getSharedPreferences(PREFERENCE_DICTIONARY, 0);
		
		SharedPreferences.Editor editor = pref.edit();
		
		int type = pref.getInt(PREFERENCE_DIC_TYPE, 0);
		
		if ( m_DicList == null || m_DicList.size() < 1) {
			editor.putInt(PREFERENCE_DIC_TYPE, 0);
		}else if ( type == 0 ) {
				editor.putInt(PREFERENCE_DIC_TYPE, m_DicList.get(0).dicType);
		} else if ( !isExistDicDB(type) ){
			editor.putInt(PREFERENCE_DIC_TYPE, m_DicList.get(0).dicType);
		}
		editor.commit();
	}
	
	private boolean isExistDicDB(int type) {
		for ( int i=0 ; i< m_DicList.size() ; i++ ) {
			if ( m_DicList.get(i).dicType == type ) {
				return true;
			}
		}
		return false;
	}
	
	public ArrayList<DictionaryInfo> getDicList() {
		return m_DicList;
	}
	
	private void resetDioDicList() {
		m_DicList.clear();
	}
	
    private void getDictionaryList( CharSequence[] strDBList ) {
		
    	if ( strDBList == null) return;
    	// only fill an existing, still empty list
    	if ( m_DicList == null || m_DicList.size() > 0) return;
    	
        for ( int i=0 ; i< strDBList.length ; i++ ) {
        	// The type is fetched for each position, so names and types pair by index.
        	insertList( strDBList[i], getAvaliableDBType(i) );
        }
        
        isGetDB = true;
	}
    
    private void insertList( CharSequence dicName, int dicType ) {
    	
    	DictionaryInfo dicInfo = new DictionaryInfo();
    	dicInfo.dicName = dicName.toString();
    	dicInfo.dicType = dicType;
    	
    	m_DicList.add( dicInfo );
    }

    /**
     * Returns null for an index at or past the end; otherwise it records the position in the
     * entry's index field before returning it.
     */
    public DictionaryInfo getUserSelectDictionary( int index ) {
    
    	int size = m_DicList.size();
    	if ( size > index ) {
    		m_DicList.get(index).index = index;
    		return m_DicList.get(index);
    	}
    	
    	return null;
    	
    }
    
    private boolean isDicInstalled()
    {
    	if ( m_DicList != null && m_DicList.size() > 0 )
    		return true;
    	else
    		return false;
    }
		
    /**
     * Renders into the shared static WebView with mContentsType and mMeanKinds, which stay 0 in
     * this class.
     */
    private void updateMeaing(int dicTypeIn, String keywordIn, EntryId curEntryID)
	{	
    	mDioDictService.updateMeaing(m_MeanTextView, dicTypeIn, keywordIn, curEntryID, mContentsType, mMeanKinds);
	}
	
	/**
	 * Reads the dictionary type, headword and entry at the current keyword position from the state
	 * left by the last searchWord, so it must follow a successful search.
	 */
	private void getMeaningWordListItem()
	{
		int dicTypeIn      = mDioDictService.getDicType();
		String keywordIn   = mDioDictService.getKeyword();
		EntryId curEntryID = mDioDictService.getEntryId(mDioDictService.getKeywordPosition());
		
		updateMeaing( dicTypeIn, keywordIn, curEntryID );
	}


	/**
	 * Builds a new wrapper each time, replacing any existing one, then binds if needed and marks
	 * isBinding until mInitCallback runs.
	 */
	public void setDioDictService() {
		
		try{
			mDioDictService = new WrapperIDioDictService( m_Context, m_Context.getPackageName(), mInitCallback );
		} catch(NullPointerException e) {}

		if(!mDioDictService.isServiceBinded()) {
			mDioDictService.bindservice();
			isBinding = true;
		}
		
	}
}
