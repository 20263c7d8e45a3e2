/*
 * Horizontal scroller that hosts a WheelView and keeps the wheel's selected index in step with the
 * scroll offset. Programmatic moves set the wheel's position and then either animate there, with a
 * Timer-driven ScrollTimerTask that posts scrollTo back to the UI thread, or jump there with
 * scrollTo. Each enabled scroll change restarts a 500 ms Handler check. Once the offset has stayed
 * still that long, onScrollEnd selects the item under the offset and notifies the listeners.
 * postInflate must run before the view scrolls, because onScrollChanged uses the Handler it
 * creates. Selections made before the views have a usable width wait in mInstantSelection until
 * onSizeChanged applies them.
 */
package com.privenex.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.privenex.base.CMLog;
import com.privenex.polarisoffice6.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WheelScroll extends HorizontalScrollView
{
    /**
     * Optional callbacks, each null-checked before use. Item select fires on a click, item scroll
     * on each onScrollEnd, and scroll change at both the start and the end of a scroll.
     */
    protected OnItemSelectListener onItemSelectListener;
    protected OnItemScrollListener onItemScrollListener;
    protected OnScrollChangeListener onScrollChangeListener;
    /**
     * Selection waiting to be scrolled to once the widths allow it; -1 means none is pending, and
     * scrollToPositon ignores -1.
     */
    private int mInstantSelection = -1;
    /**
     * Caller-chosen value that is passed back unchanged to both OnScrollChangeListener callbacks;
     * it is -1 until setOnScrollChangeListener sets it.
     */
    private int mScrollChangeType = -1;
    
	/**
	 * The end-of-scroll Runnable is built here, but the Handler that runs it is created only in
	 * postInflate.
	 */
	public WheelScroll(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setSmoothScrollingEnabled(true);		
		
		mTimerRunnable = new Runnable() { // 멈추면 onScrollEnd 호출.
			public void run() 
			{
				// Because onScrollChanged removes and reposts this on every change, it only runs
				// after a quiet 500 ms. Resetting mFinalX to -1 makes the next change count as a
				// new scroll start.
				if( mFinalX == getScrollX() )
				{
					onScrollEnd(mFinalX);
					mFinalX = -1;
				}
			}
		};
	}
	
	/**
	 * Cancels any pending end-of-scroll check and drops the Handler and its Runnable; it does
	 * nothing if postInflate never ran.
	 */
	public void finalizeThis()
	{
		if (mTimerHandler != null)
		{
			mTimerHandler.removeCallbacks( mTimerRunnable );		
			mTimerRunnable = null;
			mTimerHandler = null;
		}
	}
	
	/**
	 * new Handler() binds to the calling thread's Looper, so the end-of-scroll check runs on that
	 * thread.
	 */
	public void postInflate()
	{
		mTimerHandler = new Handler();
	}
	
	public void setOnItemSelectListener(OnItemSelectListener l){
		onItemSelectListener = l;
	}
	
	public void setOnItemScrollListener(OnItemScrollListener l){
		onItemScrollListener = l;
	}

	public void setOnScrollChangeListener(OnScrollChangeListener l, int nType){
		onScrollChangeListener = l;
		mScrollChangeType = nType;
	}

	// View
	private WheelView mView;
	public void setView(WheelView view)
	{
		mView = view;
	}
	
	public WheelView getView()
	{
		return mView;
	}

	/**
	 * With no wheel attached this returns 0, the same value as the first item.
	 */
	public int getSelectedItemPosition()
	{
		if (mView == null)
			return 0;
		return mView.getCurrentPosition();
	}

	/**
	 * Finds the child wheel by id, routes its clicks to mClickListener and passes it this
	 * scroller, the data and the text sizes. The layout must hold a WheelView with that id.
	 */
	public void initView(Context c, ArrayList<Integer> list, CommonNumberInputPopupWindow.INPUT_TYPE dataType, int textSizeCenter, int textSizeSide, int visibleViews, int type)
	{		
		mView = (WheelView) findViewById(R.id.wheel_view);
		mView.setOnClickListener(mClickListener);
		mView.init(this, list, dataType, textSizeCenter, textSizeSide, visibleViews, type);
	}	

	/**
	 * A click reports the current position as a selection without scrolling.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			if(onItemSelectListener!=null)
				onItemSelectListener.onItemSelect(mView.getCurrentPosition());
		}
	};		
	
	/**
	 * Latest offset reported by onScrollChanged while a scroll is in progress; it is -1 between
	 * scrolls.
	 */
	private int mFinalX = -1;
	private Handler mTimerHandler = null;
	private Runnable mTimerRunnable = null;

	/**
	 * Clamps to the data range, so -2 gives 0, and 12 with 10 items gives 9. If this view has no
	 * width yet or the wheel is narrower than it, the position is only stored for onSizeChanged;
	 * otherwise the view animates there.
	 */
	private void setSelection(int position)
	{
    	if( position<0 )
    		position = 0;
    	if( position>mView.getDataCount()-1 )
    		position = mView.getDataCount()-1;
    	
    	mView.setCurrentPosition(position);
    	
    	int wid = this.getWidth();
    	if (wid == 0 || mView.getWidth() < wid)
    	{   		
    		mInstantSelection  = position;
    	}
    	else
    	{	    	

        	mInstantSelection = -1;             	
	        scrollToPositon(position, true);
    	}    	
	}
	
    /**
     * Same clamping as setSelection, but it jumps without animation inside a post. In the narrow
     * or unmeasured case it first gives the wheel this view's width and leaves mInstantSelection
     * set, so a later onSizeChanged applies it again.
     */
    public void setSelectionDirect(int position) 
    {
    	if( position<0 )
    		position = 0;
    	if( position>mView.getDataCount()-1 )
    		position = mView.getDataCount()-1;
    	
    	mView.setCurrentPosition(position);
    	
    	int wid = this.getWidth();
    	if (wid == 0 || mView.getWidth() < wid)
    	{   		
    		mInstantSelection  = position;
            post(new Runnable()
            {
				@Override
				public void run() 
				{
					mView.setParentWidth(WheelScroll.this.getWidth());	
		            scrollToPositon(mInstantSelection, false);
				}        	
            });            
    		return;
    	}
    	else
    	{   		
    		mInstantSelection  = position;
            post(new Runnable()
            {
				@Override
				public void run() 
				{
		            scrollToPositon(mInstantSelection, false);
		            // Applied on a laid-out view, so nothing is left for onSizeChanged.
		            mInstantSelection = -1;
				}        	
            });            
    	}    	
    }  
    
    /**
     * Returns 0 with no wheel and -1 for an empty list.
     */
    public int getMaxDataIndex()
    {
    	if (mView == null)
    		return 0;
    	return mView.getDataCount()-1;
    }
    
    public int getIndex(int data)
    {
    	return mView.indexOf(data);
    }
    
    public int getData()
    { 
    	return mView.getData(mView.getCurrentPosition());
    }

    public int getData(int position)
    { 
    	return mView.getData(position);
    }
    
    public void goStart()
    {
    	setSelection(0);
    }

    public void goEnd()
    { 
    	setSelection(mView.getDataCount()-1);
    }
    
    /**
     * Moves left by amount items, stopping at 0, and animates only when the position changes; from
     * 2 with amount 5 it lands on 0.
     */
    public void goLeft(int amount)
    {
    	int newPosition = 0;
    	if (mView != null)
    	{
	    	newPosition = mView.getCurrentPosition()-amount;
	    	if( newPosition<0 )
	    		newPosition = 0;
	    	if( newPosition!=mView.getCurrentPosition() )
	    	{
	    		mView.setCurrentPosition(newPosition);
	    		scrollToPositon(newPosition, true);
	    	}
    	}
    	else
    	{
    		scrollToPositon(newPosition, true);
    	}
    }
    
    /**
     * Mirror of goLeft, capped at the last index: from 8 with amount 5 over 10 items it lands on
     * 9.
     */
    public void goRight(int amount)
    { 
    	int newPosition = mView.getCurrentPosition()+amount;
    	if( newPosition>mView.getDataCount()-1 )
    		newPosition = mView.getDataCount()-1;
    	if( newPosition!=mView.getCurrentPosition() )
    	{
	    	mView.setCurrentPosition(newPosition);
	    	scrollToPositon(newPosition, true);
    	}
    }
    
	/**
	 * Disabled views skip end-of-scroll tracking and the super call. When mFinalX is -1 no scroll
	 * is in progress, so the first change reports a start from the old offset.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		if( !this.isEnabled() ) return;
			
		if(mFinalX == -1) {
			onScrollStart(oldl);
		}
		
		mFinalX = l;
		
		mTimerHandler.removeCallbacks( mTimerRunnable );
		mTimerHandler.postDelayed(mTimerRunnable, 500);
		
		super.onScrollChanged(l, t, oldl, oldt);
		
		// Redraws the wheel from 100 px left of the new offset to 100 px past the offset plus the
		// wheel's width, down to 20 px below its height.
		mView.invalidate(new Rect(l-100,0, l+mView.getWidth()+100, mView.getHeight()+20));
	}
	
	/**
	 * Offset of the last requested item. onScrollEnd compares the resting offset with it to tell a
	 * requested stop from one that must be snapped.
	 */
	private int mTargetX;	
    private void scrollToPositon(int childPosition, boolean scroll)
    {
    	// -1 is the "no pending selection" value of mInstantSelection; with no wheel there is
    	// nothing to scroll.
    	if( childPosition==-1 || mView == null ) return;
    	
    	// 스크롤 할 X좌표 구함.
        mTargetX = mView.getChildScrollDistance(childPosition);
        
        CMLog.d("WWWW", "scrollToPositon ==>mTargetX:"+mTargetX+","+getScrollX());
        
        // 이미 그 위치에 있으면 스크롤 하지 않음.
    	if (mTargetX == getScrollX())
    	{
    		mView.invalidate();
    		return;
    	}
        
    	// Animated moves start from the current offset. A jump instead posts its own end check 500
    	// ms later, which calls onScrollEnd only while mFinalX still marks a scroll in progress.
    	if (scroll)
    	{
    		timerScrollX(mTargetX);
    	}
    	else
    	{
    		// A view under 3 px wide does not jump at all.
    		if (getWidth()<3)
    		{
                CMLog.d("WWWW", "returned");
                return;
    		}
    		
            scrollTo(mTargetX, 0);
            	
            new Handler().postDelayed(new Runnable() 
    		{   		
        		@Override
        		public void run() 
        		{
        			if( mFinalX != -1)
        				onScrollEnd(mFinalX);
        		}
        	}, 500);
    	}
    }
    
    private void onScrollStart(int startX)
    {
        CMLog.v("WWWW", "onScrollStart :"+startX);
    	if(onScrollChangeListener!=null)
    		onScrollChangeListener.onScrollStart(mScrollChangeType);
    }
    
    /**
     * If the offset rests where the requested item put it, only the listeners are told. Otherwise
     * the item under the resting offset goes through setSelection, which animates to align it when
     * needed, and the scroll listener gets the new position.
     */
    private void onScrollEnd(int endX)
    {
        CMLog.v("WWWW", "onScrollEnd "+endX);

        if (mTargetX != endX)
        {
        	int pos = mView.getChildPosition(getScrollX());
        	setSelection(pos);
            
            if(onItemScrollListener!=null)
                onItemScrollListener.onItemScroll(mView.getCurrentPosition());
        }
        else
        {
            if(onItemScrollListener!=null)
            	onItemScrollListener.onItemScroll(mView.getCurrentPosition());
        }
        
    	if(onScrollChangeListener!=null)
    		onScrollChangeListener.onScrollEnd(mScrollChangeType);
    }
	
    private void timerScrollX(int xpos)
    {    
        startTimer(getScrollX(), xpos);
    }

    /**
     * Running animation timer, or null when none runs; a tick of the task cancels and clears it
     * once the move is done.
     */
    protected Timer mScrollTimer = null;
    /**
     * Guards mScrollTimer, which both the calling thread and the Timer thread cancel and clear.
     */
    Object mTimerSyncObj = new Object();

    /**
     * Cancels any running animation and ticks a new task every 30 ms after a 30 ms delay. Moves
     * shorter than this view's width ask for the 300 ms curve. At five or more visible widths the
     * task uses its table curve instead.
     */
    public void startTimer(int from, int to)
    {
    	if (from == to) return;

    	synchronized(mTimerSyncObj)
    	{
    		if (mScrollTimer != null)
    		{
    			mScrollTimer.cancel();
    			mScrollTimer = null;
    		}
    		
	    	if(mScrollTimer == null)
	        {
		    	mScrollTimer = new Timer();
		    	int width = WheelScroll.this.getWidth();
		    	int visible_width = mView.getVisibleWidth();		    	
		    	if( Math.abs(from-to)<width )
		    		mScrollTimer.schedule(new ScrollTimerTask(true, from,to,visible_width),  30, 30);
		    	else
		    		mScrollTimer.schedule(new ScrollTimerTask(false, from,to,visible_width),  30, 30);
	        }
    	}
    }
    
    public interface OnItemSelectListener{
        public void onItemSelect(int index);
    }
    
    public interface OnItemScrollListener{
        public void onItemScroll(int index);
    }
    
    public interface OnScrollChangeListener{
        public void onScrollStart(int index);
        public void onScrollEnd(int index);
    }
 
    /**
     * Runs on the Timer thread and takes tick n as elapsed ms divided by 30. It then posts
     * scrollTo to the Handler of the thread that built it, so the view only moves on that thread.
     */
    class ScrollTimerTask extends TimerTask
    {      
        long mStartTime; 
        int mFrom;  
        int mTo;   
        int mVisibleWidth; 
        float mAccel;
        int mPos;    
        long mScrollInterval = 600;
        
        /**
         * Remaining distance to the target, in visible widths, for each tick of a long move,
         * falling from 5 to 0 as n goes from 0 to 20. The first frame therefore lands 5 widths
         * short of the target, whatever the starting offset.
         */
        double[] mPosArray = new double[22];
        int mCnt=0;
        
        /**
         * Applies the latest mPos, which the Timer thread writes just before posting this.
         */
        Runnable mShowRunnable = new Runnable()
        {
        	public void run() 
        	{
        		WheelScroll.this.scrollTo(mPos, 0);
        	}   		
    	};
    	
    	protected Handler mHandler = new Handler();
        ScrollTimerTask(boolean bShort, int from, int to, int visible_width)
        {
        	// Visible widths crossed, rounded: 250 px on a 100 px wide wheel gives 3.
        	mCnt = (int)((Math.abs(from-to)/(float)visible_width) + 0.5);
        	if (mCnt >= 5)
        	{
        		mScrollInterval = 600;
        		mPosArray[0] = 5;
        		mPosArray[1] = 4.94;
        		mPosArray[2] = 4.82;
        		mPosArray[3] = 4.64;
        		mPosArray[4] = 4.40;
        		mPosArray[5] = 4.10;
        		mPosArray[6] = 3.80;
        		mPosArray[7] = 3.50;
        		mPosArray[8] = 3.20;
        		mPosArray[9] = 2.85;
        		mPosArray[10] = 2.5;
        		mPosArray[11] = 2.15;
        		mPosArray[12] = 1.8;
        		mPosArray[13] = 1.5;
        		mPosArray[14] = 1.2;
        		mPosArray[15] = 0.9;
        		mPosArray[16] = 0.6;
        		mPosArray[17] = 0.36;
        		mPosArray[18] = 0.18;
        		mPosArray[19] = 0.06;
        		mPosArray[20] = 0;
            	mPosArray[21] = 0;        		
        	}
        	else
        	{
	        	// Constant acceleration for half the interval, then mirrored deceleration. Over
	        	// 300 ms the half is 150 ms, and a·150²/2 equals (to−from)/2 when a is
	        	// (to−from)/22500; the 600 ms curve uses 300² = 90000 the same way.
	        	if( bShort )
	        	{	        	
	        		mScrollInterval = 300;
	        		mAccel = (to-from)/22500.0f;
	        	}
	        	else
	        	{
	        		mScrollInterval = 600;
	            	mAccel = (to-from)/90000.0f;
	        	}
        	}
        	mStartTime = System.currentTimeMillis();  
        	mFrom=from;
        	mTo=to;
        	mVisibleWidth = visible_width;
            
        }

        /**
         * At n = 10 on the short curve, or n = 20 on the others, every curve returns exactly mTo.
         * The next tick finds n past the interval and cancels the timer.
         */
        public void run() 
        {
             long diffTime = System.currentTimeMillis()-mStartTime;
             int n=(int)(diffTime/30);
             if( n>mScrollInterval/30 )
             {
            	 synchronized(mTimerSyncObj)
            	 {
                	   if (mScrollTimer != null)
                	   {
	                	   mScrollTimer.cancel();
	                	   mScrollTimer = null;
                	   }
            	 }
             }
             else
             {
	             int pos = 0;
	             if( mScrollInterval == 300 )
	             {
	            	 // Example from 0 to 300: a = 300/22500, so n = 5 (150 ms) gives 150, and n =
	            	 // 8 gives 300 − a·60²/2 = 276.
	            	 if( n>5 ) pos=(int)(mTo-mAccel*Math.pow((10-n)*30,2)/2);
	            	 else   pos=(int)(mFrom+mAccel*Math.pow((n)*30,2)/2);
	             }
	             else
	             {
		            if( mCnt >= 5 )
		            {
		            	// The direction decides which side of the target the remaining distance is
		            	// measured from.
		            	if (mTo > mFrom)
		            		pos = mTo-(int)(mPosArray[n]*mVisibleWidth);
		            	else
		            		pos = mTo+(int)(mPosArray[n]*mVisibleWidth);
		            }
		            else
		            {
		            	if( n>10 ) pos=(int)(mTo-mAccel*Math.pow((20-n)*30,2)/2);
		            	else   pos=(int)(mFrom+mAccel*Math.pow((n)*30,2)/2);
		            }
	             }
	             
	             mPos = pos;
	             
	             mHandler.post(mShowRunnable);
	         }
        }
    }	
    
	/**
	 * After a size change, passes the new width to the wheel, then, in a second post queued behind
	 * that update, reapplies any selection that could not be scrolled to earlier.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
					
			
		post(new Runnable()
		{
			public void run() 
			{
				if (mView == null) return;
				
				mView.setParentWidth(WheelScroll.this.getWidth());	
				post(new Runnable()
				{
					public void run() 
					{
						if( mInstantSelection!= -1 )
							setSelectionDirect(mInstantSelection);
					}
				});
			}
		});
	}

	@Override
	public boolean onTouchEvent (MotionEvent ev)
	{
		// Disabled views consume touches without scrolling.
		if( !this.isEnabled() ) return true;
		
	    // the WheelButton, if any, sits four levels up
	    ViewParent pParent = this.getParent();
	    if (pParent != null)
	    {
	    	pParent = pParent.getParent();
	    	if (pParent != null)
	    	{
	    		pParent = pParent.getParent();
	    		if (pParent != null)
	    		{
	    			pParent = pParent.getParent();
	    			if( pParent != null && pParent instanceof WheelButton )
	    			{
	    				((WheelButton)pParent).setNeedCallHandler(true);
	    			}
	    		}
	    	}
	    }
	    
		return super.onTouchEvent(ev);
	}
	
	private HorizontalScrollView mParentHorizontalScrollView = null; 
	public void setHorizontalParentView(HorizontalScrollView oHorizontalScrollView)
	{
		mParentHorizontalScrollView = oHorizontalScrollView;
	}
	
	/**
	 * While a finger is down, the registered outer scroller is kept from intercepting, so drags
	 * move this wheel; up or cancel lets it intercept again. The event itself still goes to the
	 * default handling.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if( mParentHorizontalScrollView != null )
		{
			int nAction = ev.getAction();	        
	     	switch( nAction )
	        {
	     	case MotionEvent.ACTION_DOWN:
		     	mParentHorizontalScrollView.requestDisallowInterceptTouchEvent(true);
		     	break;
	     		
	     	case MotionEvent.ACTION_UP:
	     	case MotionEvent.ACTION_CANCEL:
	     		mParentHorizontalScrollView.requestDisallowInterceptTouchEvent(false);
	     		break;
	        } 
		}

		return super.onInterceptTouchEvent( ev );
	}
}
