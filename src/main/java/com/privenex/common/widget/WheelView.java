/*
 * Draws a horizontal strip of numeric values as one wide text view that a scrolling parent
 * (WheelScroll) moves sideways, highlighting the value nearest the scroll position. init stores
 * the data, format type and paints, and setParentWidth then sizes the slots and the view's own
 * width, so the call order is init, setParentWidth, then drawing. onDraw turns the scroll offset
 * into a centre index and paints that item with the selection colour and size, and its neighbours
 * with the side ones. The position helpers (getChildScrollDistance, getChildPosition, indexOf)
 * convert between item indices, scroll offsets and data values for the caller.
 */
package com.privenex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.baseframe.EvBaseE;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.polarisoffice6.R;

import java.util.ArrayList;

public class WheelView extends TextView {

    Context mContext;
    /**
     * Read only inside init, so setStyleType has to be called before init for the selection colour
     * to follow the new style.
     */
    protected GUIStyleInfo.StyleType mStyleType = GUIStyleInfo.StyleType.eCOMMON;

    private WheelScroll mScroll = null;

    private ArrayList<Integer> mData;
    private int mDataSize;
    /**
     * Pixel width of one item slot. It stays 0 until setParentWidth receives a positive width, and
     * onDraw draws nothing while it is 0.
     */
    private int mOneUnitWidth = 0;
    private int mUnitCount = 0;
    private CommonNumberInputPopupWindow.INPUT_TYPE mDataType;
    /**
     * init resets this to -1. Afterwards only setCurrentPosition changes it; drawing never reads
     * it.
     */
    private int mCurrentPosition;
    private Paint mPaint = null;
    private int mColorSelection;
    private int mColorSide;
    private int mTextSizeSelection;
    private int mTextSizeSide;
    private int mParentWidth = 0;
    /**
     * Blank lead-in before item 0, so that the first item can sit in the centre slot when scrollX
     * is 0.
     */
    private int mBeforeSpace;


    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public WheelView(Context context) {
        super(context);
        mContext = context;
    }

    // visibleViews is the number of units shown across the parent width
    public void init( WheelScroll scroll, ArrayList<Integer> obj, CommonNumberInputPopupWindow.INPUT_TYPE dataType,
    					int textSizeSelection, int TextSizeSide, int visibleViews, int type) {
        // screen state setting
        mUnitCount = visibleViews;

        mScroll = scroll;

        // data setting
        mData = obj;
        // Cached count returned by getDataCount; the drawing and lookup code read mData.size()
        // directly instead.
        mDataSize = mData.size();
        mCurrentPosition = -1;
        mDataType = dataType;

        // color setting
		int resColorSelection = GUIStyleInfo.getSpinTextColorRes(mStyleType);
		mColorSelection = getContext().getResources().getColor(resColorSelection); // Present Color
		mColorSide = getContext().getResources().getColor(R.color.spin_tcolor_n);
		
		// The marker thickness wheel replaces the style-based colors with fixed ARGB values.
		if(type == EvBaseE.EV_WHEEL_BUTTON_TYPE.eEV_WHEEL_MARKER_THICKNESS) {
			// Fixed colours replace the style colours looked up just above, so this check has to
			// stay after those lookups.
			mColorSelection	= 0xFF5CB4FF;
			mColorSide		= 0xFFFFFFFF;
		}

        // paint setting
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias( true );

        mTextSizeSelection = textSizeSelection;
        mTextSizeSide = TextSizeSide;
    }

    public void setData( ArrayList<Integer> obj ) {
        mData = obj;
        mDataSize = mData.size();
    }


    @Override
    public void onDraw( Canvas canvas ) {
        super.onDraw( canvas );

        if ( mPaint == null ) return;
        if ( mScroll == null ) return;
        if ( mOneUnitWidth == 0 ) return;


        // calculate center position
        int nPos = (int)((float)mScroll.getScrollX() / (float)mOneUnitWidth + 0.5f);
        
        // nPos rounds scrollX to the nearest slot. With 100 px slots, scrollX 240 gives 2.4 + 0.5
        // = 2.9, which becomes 2, and 260 gives 3.1, which becomes 3.
        if(checkOneItemDraw(nPos)) {
        	// when one item is over the one unit length
        	drawText(canvas, nPos, true);
        } else {
            // draw text.. unit count above 4 == long line
            if ( mUnitCount > 4 )
                drawText( canvas, nPos - 3, false );
            // Two neighbours are drawn on each side, or three when more than four units are
            // visible. drawText silently skips indices that fall outside the data.
            drawText( canvas, nPos - 2, false );
            drawText( canvas, nPos - 1, false );
            drawText( canvas, nPos, true );
            drawText( canvas, nPos + 1, false );
            drawText( canvas, nPos + 2, false );
            if ( mUnitCount > 4 )
                drawText( canvas, nPos + 3, false );
        }
    }

    private void drawText( Canvas canvas, int position, boolean bSelect ) {
        if ( position < 0 || position > mData.size()-1 ) return;

        if ( bSelect ) {
            mPaint.setColor( mColorSelection );
            mPaint.setTextSize( mTextSizeSelection );
        }
        else {
            mPaint.setColor( mColorSide );
            mPaint.setTextSize( mTextSizeSide );
        }

        Rect tvrc = new Rect();
        // The bounds of the glyph "1" give the digit height used to centre the baseline vertically
        // in the view.
        mPaint.getTextBounds( "1", 0, 1, tvrc );
        int y = ( this.getHeight() + tvrc.height() ) / 2 - 1;
        int x = 0;
        // x centres the text inside its slot after the lead-in. With a lead-in of 200, slot 100,
        // position 3 and text 40 px wide: 200 + 300 + 30 = 530.
        String text = getTextAtPosition( position );

        // long line draw
        x = mBeforeSpace + position * mOneUnitWidth + ( mOneUnitWidth - (int)mPaint.measureText( text ) ) / 2;
        
        // real draw
        canvas.drawText( text, x, y, mPaint );
    }

    private String getTextAtPosition( int nPosition ) {
        String outString = null;
        int data = mData.get(nPosition);
        // FLOAT values are stored in tenths and FLOAT2 values in hundredths, with trailing zero
        // decimals dropped. FLOAT 30 gives "3" and 25 gives "2.5". FLOAT2 200 gives "2", 150 gives
        // "1.5" and 125 gives "1.25".
        switch ( mDataType ) {
            case INTEGER:
                outString =  String.format( "%d", mData.get( nPosition ) );
                break;
            case FLOAT:
                data = mData.get(nPosition);
                if ( data % 10 == 0 ) outString = String.format( "%d", data / 10 );
                else outString = String.format( "%1.1f", data / 10f );
                break;
            case FLOAT2:
                data = mData.get( nPosition );
                if ( data % 100 == 0 ) outString = String.format( "%d", data / 100 );
                else if ( data % 10 == 0 ) outString = String.format( "%1.1f", data / 100f );
                else outString = String.format( "%1.2f", data / 100f );
                break;
        }
        return outString;
    }

    public void setCurrentPosition( int position ) {
        mCurrentPosition = position;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
    public int getDataCount() {
        return mDataSize;
    }
    /**
     * Scroll offset that puts the item in the centre slot. The lead-in width makes it simply index
     * times slot width.
     */
    public int getChildScrollDistance( int childPosition ) {
        return childPosition * mOneUnitWidth;
    }

    public int getChildPosition( int scroll ) {
        // Rounds the offset to the nearest index, with exact halves rounding down. With 100 px
        // slots, 250 gives 2 and 260 gives 3.
        int remain = scroll % mOneUnitWidth;
        int nextPosition = scroll / mOneUnitWidth;
        if ( remain > mOneUnitWidth - remain ) {
            nextPosition += 1;
        }
        return nextPosition;
    }

    public int indexOf( int data ) {
        int index = mData.indexOf( data );
        // With no exact match, the loop assumes ascending data and picks the nearer of the first
        // larger value and its predecessor, preferring the larger value on a tie. For [10,20,30],
        // 14 gives 0 and 15 gives 1. A value below every entry gives 0, and one above every entry
        // stays -1.
        if( -1 == index) {
			for (int i = 1; i < mData.size(); i++) {
				int listData = mData.get(i);
				if (data < listData) {
					if (listData - data == Math.min(listData - data, data - mData.get(i-1))) {
						index = i;
					} else {
						index = i-1;
					}
					break;
				}
			}
        }
		
        return index;
    }

    public int getData(int position) {
        return mData.get(position);
    }

    public void setParentWidth( int width ) {
        mParentWidth = width;

        // Leaves the previous slot width in place when there are no units or no usable width yet.
        if ( mUnitCount == 0 || mParentWidth <= 0 ) return;

        mOneUnitWidth = mParentWidth / mUnitCount;

        // long line
        int wid = 0;
        // With five units the view gets two blank slots on each side, otherwise one. With a parent
        // of 500 px, five units and 10 items: slot 100, lead-in 200, width 100 * 14 = 1400.
        if(mUnitCount == 5) {
	        wid = mOneUnitWidth * ( mData.size() + 4 );
	        mBeforeSpace = mOneUnitWidth*2;
        } else {
	        wid = mOneUnitWidth * ( mData.size() + 2 );
	        mBeforeSpace = mOneUnitWidth;
        }

        this.setLayoutParams( new LinearLayout.LayoutParams( wid , LinearLayout.LayoutParams.MATCH_PARENT ) );
    }
    
	private boolean checkOneItemDraw(int nPos) {
		// Checks every item that could be on screen, up to unitCount - 1 on either side of the
		// centre.
		int nCheckCal = mUnitCount - 1;

		for (int nIndex = nPos - nCheckCal; nIndex <= nPos + nCheckCal; nIndex++) {
			if (nIndex < 0 || nIndex > mData.size() - 1)
				continue;

			// Each item is measured at the size it would be drawn with. If any of them overflows
			// its slot, onDraw shows only the centre item.
			if (nIndex == nPos) {
				mPaint.setColor(mColorSelection);
				mPaint.setTextSize(mTextSizeSelection);
			} else {
				mPaint.setColor(mColorSide);
				mPaint.setTextSize(mTextSizeSide);
			}

			String text = getTextAtPosition(nIndex);
			int nTextWidth = (int) mPaint.measureText(text);

			if (nTextWidth > mOneUnitWidth)
				return true;
		}

		return false;
	}
    
    public int getVisibleWidth() {
    	return mParentWidth;
    }
	
	public void setStyleType(GUIStyleInfo.StyleType style) {
		mStyleType = style;
	}
}
