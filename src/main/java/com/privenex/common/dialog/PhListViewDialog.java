/*
 * Shows a dialog that lists the share options for the current document and reports the tapped row
 * through a Handler. setDialog stores the event type, Handler and document info, and inflate then
 * builds a ListView whose adapter takes its labels from getListItem and picks row icons by
 * position and document type. A tap posts a message carrying the event type and row index, then
 * closes the dialog. setDialog must run before inflate, because inflate, getListItem and the
 * adapter all read mEventType and mDocInfo. A model flag switches between custom-styled and plain
 * AlertDialog construction.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.base.baseframe.EvBaseE;
import com.privenex.define.CMModelDefine;
import com.privenex.office.PhDocViewInfo;
import com.privenex.polarisoffice6.R;

import java.util.ArrayList;
import java.util.List;

public class PhListViewDialog extends PhBaseDialog
{
	/**
	 * Kept after inflate so onLocaleChanged can swap in a fresh adapter; it stays null until
	 * inflate runs.
	 */
	private ListView mListView;
	private int mEventType;
	private Handler mHandler;
	
	/**
	 * Read by the inner adapter as well as getListItem, so both row count and icons depend on it.
	 */
	private PhDocViewInfo mDocInfo;
	
	@Override
	public void setDialog( PhDialogFactory.DialogType a_type, Object... a_args )
	{
		// Expects a_args in the order (Integer event type, Handler, PhDocViewInfo). Only the
		// share event type sets a title here.
		mEventType = (Integer) a_args[ 0 ];
		mHandler = (Handler) a_args[ 1 ];
		mDocInfo = (PhDocViewInfo)a_args[2];
		
		switch( mEventType )
		{
		case EvBaseE.PopupDialogEventType.POPUP_SHARE:
			mTitleId = R.string.cm_btn_send;
			break;
		}		
	}
	
	@Override
	public AlertDialog inflate()
	{
		LayoutInflater oInflater = LayoutInflater.from( getActivity() );
		LinearLayout llParent = (LinearLayout)oInflater.inflate(R.layout.list_view_dialog, null);
		
		// Labels are loaded as one list when the dialog is built, so a locale change needs a new
		// adapter (see onLocaleChanged).
		final ListViewAdapter oListViewAdapter = new ListViewAdapter(getActivity(), mEventType, getListItem());
		mListView = (ListView)llParent.findViewById(android.R.id.list);
		mListView.setAdapter(oListViewAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				if (mHandler != null)
				{
					 // The receiver tells rows apart by arg1; for example, tapping the second row
					 // sends what = mEventType and arg1 = 1.
					 Message msg = mHandler.obtainMessage();
					 msg.what = mEventType;
					 msg.arg1 = position;			 
					 mHandler.sendMessage( msg );
				}
				// The dialog is dismissed even when no Handler was supplied, so a tap always
				// closes it.
				PhListViewDialog.this.dismiss();
			}
		});
		
		setCancelable(true);
		// The custom branch adds its own background, selector, zero divider height and a
		// separately inflated title view; the plain branch uses the default builder styling.
		if( CMModelDefine.B.USE_CUSTOM_DIALOG() )
		{
			AlertDialog.Builder oBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialogStyle);
			oBuilder.setTitle( mTitleId );
			oBuilder.setView(llParent);
			
			LinearLayout oLinearLayout = (LinearLayout)llParent.findViewById(R.id.list_view_dialog);
			oLinearLayout.setBackgroundColor(getResources().getColor(R.color.custom_dialog_content_bg_color));
			// Divider height 0 removes the separators between rows in the custom style.
			mListView.setSelector( R.drawable.cm_dialog_list_bg_selector );
			mListView.setDividerHeight(0);

			View view = oInflater.inflate( R.layout.dialog_custom_title, null);
			mCustomTitle = (TextView)view.findViewById( R.id.myTitle );
			mCustomTitle.setText( mTitleId );
			oBuilder.setCustomTitle( view );
			return oBuilder.create();
		}
		else
		{
			AlertDialog.Builder oBuilder = new AlertDialog.Builder(getActivity());
			oBuilder.setTitle( mTitleId );
			oBuilder.setView(llParent);
			return oBuilder.create();
		}
	}
	
	private class ListViewAdapter extends BaseAdapter
	{
	    /**
	     * Labels are set through the constructor or updateListItem; the list reference is
	     * replaced, not copied.
	     */
	    private LayoutInflater m_oInflater;
	    private int mListType;
	    private List<String> mListItem = new ArrayList<String>();
	    
	    public ListViewAdapter(Context context, int listType, List<String> listItems)
	    {
    		m_oInflater = LayoutInflater.from( context );
    		mListType = listType;
    		mListItem = listItems;
        }
	    
		public int getCount()
		{
			// Documents of extension type 30 only offer the first entry
			if( mDocInfo.getDocExtType() == 30 )
				return mListItem.size() > 0 ? 1 : 0;
			
			return mListItem.size();
		}

		@Override
		public Object getItem(int position)
		{
			// An empty list yields null here instead of an index exception; any other out-of-range
			// position still reaches List.get.
			if (mListItem.size() == 0)
				return null;
			
	        return mListItem.get(position);
	    }

	    public long getItemId(int position)
	    {
	        return position;
	    }

	    private void updateListItem(List<String> listItems)
	    {
	    	mListItem = listItems;
	    }

	    /**
	     * Reuses convertView when possible, with the holder cached in its tag, so each row avoids
	     * repeated findViewById lookups.
	     */
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
    	    final ListViewHolder oHolder;
    	    
	    	if( convertView == null ){
    	    	convertView = m_oInflater.inflate(R.layout.list_view_dialog_item, null);
    			oHolder = new ListViewHolder();
    			oHolder.mImageView     = (ImageView) convertView.findViewById(R.id.list_view_dialog_item_image_view);
    			oHolder.mTextView      = (TextView ) convertView.findViewById(R.id.list_view_dialog_item_text_view);
    			convertView.setTag( oHolder );
    			
    		} else {
    			oHolder = (ListViewHolder)convertView.getTag(); 
    		}
	        
    		Drawable drawable = null;
	    	switch(mListType)
	    	{
		    	case EvBaseE.PopupDialogEventType.POPUP_SHARE:
		    		// Icons depend on the row index. Row 0 shows the document's own format, row 1
		    		// shows a PDF icon only for doc types 1, 2, 3 and 6, and row 2 always shows a
		    		// PDF icon.
		    		switch(position)
		    		{
		    			case 0:
		    				if(mDocInfo.getDocType() == 1)
		    				{
		    					// Within doc type 1, ext type 29 selects the odt icon and every
		    					// other ext type selects docx; doc type 2 makes the same split on
		    					// ext type 30 between xlsm and xlsx.
		    					if(mDocInfo.getDocExtType() == 29)
		    						drawable = getResources().getDrawable(R.drawable.home_ico_file_odt);
		    					else
		    						drawable = getResources().getDrawable(R.drawable.home_ico_file_docx);
		    				} 
		    				else if(mDocInfo.getDocType() == 2)
		    				{
		    					if(mDocInfo.getDocExtType() == 30)
		    						drawable = getResources().getDrawable(R.drawable.home_ico_file_xlsm);
		    					else
		    						drawable = getResources().getDrawable(R.drawable.home_ico_file_xlsx);
		    				} 
		    				else if(mDocInfo.getDocType() == 3)
		    					drawable = getResources().getDrawable(R.drawable.home_ico_file_pptx);
		    				else if(mDocInfo.getDocType() == 5)
		    					drawable = getResources().getDrawable(R.drawable.home_ico_file_pdf);
		    				else if(mDocInfo.getDocType() == 18)
		    					drawable = getResources().getDrawable(R.drawable.home_ico_file_rtf);
		    				else if(mDocInfo.getDocType() == 6)
		    					drawable = getResources().getDrawable(R.drawable.home_ico_file_hwp);
		    				else							
		    					drawable = getResources().getDrawable(R.drawable.home_ico_file_txt);
		    			break;
		    			
		    			case 1:
		    				if(mDocInfo.getDocType() == 1 || mDocInfo.getDocType() == 2 || 
		    						mDocInfo.getDocType() == 3 || mDocInfo.getDocType() == 6 )
		    					drawable = getResources().getDrawable(R.drawable.home_ico_file_pdf);
		    				
		    			break;
		    			
		    			case 2:
		    				drawable = getResources().getDrawable(R.drawable.home_ico_file_pdf);
		    			break;
		    		}		    		
		    	break;
	    	}
	    	// When no icon was chosen, the ImageView is left unchanged rather than cleared.
	    	if(drawable != null)
	    		oHolder.mImageView.setImageDrawable(drawable);
	    	oHolder.mTextView.setText((String) getItem(position));
			if( CMModelDefine.B.USE_CUSTOM_DIALOG() )
				oHolder.mTextView.setTextColor( getResources().getColor(R.color.panel_list_gray_text_color_default) );
	    	
	    	// Clears any selected state carried over from a recycled view.
	    	convertView.setSelected( false );

	        return convertView;
	    }
	}
    
	private class ListViewHolder
	{
	    ImageView mImageView;
	    TextView mTextView;
    }
	
	/**
	 * Builds the label list from a string array chosen by document type, with a default array for
	 * any type not listed. Only the share event type selects an array.
	 */
	private List<String> getListItem()
	{
    	String[] option = null;
    	switch(mEventType)
    	{
    		case EvBaseE.PopupDialogEventType.POPUP_SHARE:
    			switch(mDocInfo.getDocType())
				{
					case 1:
						option = getResources().getStringArray(R.array.popup_share_document);
					break;
					
					case 2:
						option = getResources().getStringArray(R.array.popup_share_sheet);
					break;
							
					case 3:
						option = getResources().getStringArray(R.array.popup_share_slide);
					break;
					
					case 5:
						option = getResources().getStringArray(R.array.popup_share_pdf);
					break;
							
					case 6:
						option = getResources().getStringArray(R.array.popup_share_hwp);
					break;
					
					case 18:
						option = getResources().getStringArray(R.array.popup_share_rtf);
					break;
							
					default:
						option = getResources().getStringArray(R.array.popup_share_text);
					break;	
				}
			break;	    		
    	}
    	
    	List<String> listItems = new ArrayList<String>();
        for(String menuTitle : option)
            listItems.add(menuTitle);
        
        return listItems;
    }
	
	@Override
	protected void onLocaleChanged()
	{
		super.onLocaleChanged();
		
		if( mListView != null )
		{
			// Rebuilding the adapter reloads the string arrays from resources, so the labels
			// follow the new locale; the null check skips this when inflate has not run yet.
			final ListViewAdapter oListViewAdapter = new ListViewAdapter(getActivity(), mEventType, getListItem());
			mListView.setAdapter(oListViewAdapter);
			oListViewAdapter.notifyDataSetChanged();
		}
	}
}
