/*
 * A LinearLayout that resizes a memo panel when its own height changes, and that guesses whether
 * the soft keyboard is up from the heights it is measured at. setMemoView must be called first to
 * supply the activity, the panel and the keyboard gap; until then onMeasure returns early and
 * onSizeChanged only logs. On a size change, a runnable is posted with a 100 ms delay that sets
 * the panel to a landscape or a portrait height, and any pending runnable is cancelled first so
 * only the latest one runs. onMeasure caches the screen height for each orientation and updates
 * mIsKeyboardShown, which isKeaboardShown returns. finalizeMainLinearLayout drops the references
 * and cancels the pending runnables.
 */
package com.privenex.office.baseframe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.base.CMLog;
import com.privenex.polarisoffice6.R;
import com.privenex.util.Utils;

public class MainLinearLayout extends LinearLayout {
	/**
	 * The panel whose height is changed; null before setMemoView and after
	 * finalizeMainLinearLayout.
	 */
	private View mTextContentPanel = null;
	/**
	 * Both runnables are created lazily, then reused, and read mTextContentPanel at the moment
	 * they run.
	 */
	Runnable mMemoLargerRunnable = null;
	Runnable mMemoSmallerRunnable = null;
	private View mActionBarLayout = null;

	Activity mActivity = null;
	public void setMemoView(Activity activity, View v){
		// Replaces the raw default of 150 pixels with about 100.5 dp converted to pixels by
		// Utils.dipToPixel.
		mKeyboardGap = Utils.dipToPixel(getContext(), 100.50f);
		mTextContentPanel = v;
		mActionBarLayout = this.findViewById(R.id.main_actionbar_layout);
		mActivity = activity;
	}

	public void finalizeMainLinearLayout(){
		mActivity = null;
		mTextContentPanel = null;
		// The runnables must be cancelled before the panel reference is cleared, because a queued
		// run would dereference the now-null mTextContentPanel.
		removeCallbacks(mMemoSmallerRunnable);
		removeCallbacks(mMemoLargerRunnable);
		mMemoSmallerRunnable = null;
		mMemoLargerRunnable = null;
	}

	/**
	 * Selects the smaller portrait height; once set, nothing shown resets it.
	 */
	private boolean mSmallSizePanel = false;

	public void setSmallPanel(){
		mSmallSizePanel = true;
	}

	public MainLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public MainLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MainLinearLayout(Context context) {
		super(context);
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		CMLog.v("MemoSizeChaged", ""+oldh +  "->" + h);
		// Ignores zero heights and callbacks where the height did not change.
		if(h>0 && h != oldh) {
			// Nothing is resized while the panel is missing or not visible.
			if( mTextContentPanel != null && mTextContentPanel.isShown()){
				int memo_height = mTextContentPanel.getHeight();
				int actionBar_Height = 0;
				if(mActionBarLayout != null)
					actionBar_Height = mActionBarLayout.getHeight();
				// In landscape, a panel taller than about 150.5 dp is shrunk; in portrait, a panel
				// shorter than that is grown.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
					if(memo_height > Utils.dipToPixel(getContext(), 150.50f)) {
						if(null == mMemoSmallerRunnable){
							mMemoSmallerRunnable = new Runnable() {
								@Override
								public void run() {
									CMLog.v("MemoSizeChaged", "90");
									LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mTextContentPanel.getLayoutParams();
									lp.height = getResources().getDimensionPixelSize(R.dimen.memo_layout_landscape_height);
									mTextContentPanel.setLayoutParams(lp);
								}
							};
						}

						// Cancelling both runnables keeps at most one pending, so several size
						// changes within 100 ms collapse into the last one.
						removeCallbacks(mMemoSmallerRunnable);
						removeCallbacks(mMemoLargerRunnable);
						// Posting defers the layout-parameter change until after this size
						// callback returns.
						postDelayed(mMemoSmallerRunnable, 100);
					}
				}else{
					if(memo_height < Utils.dipToPixel(getContext(), 150.50f) ){
						if(null == mMemoLargerRunnable){
							mMemoLargerRunnable = new Runnable() {
								@Override
								public void run() {
									CMLog.v("MemoSizeChaged", "216");
									LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mTextContentPanel.getLayoutParams();
									// mSmallSizePanel is read when the runnable runs, so calling
									// setSmallPanel after it was posted still takes effect.
									if(mSmallSizePanel) {
										lp.height = getResources().getDimensionPixelSize(R.dimen.memo_small_layout_portrait_height);
									} else {
										lp.height = getResources().getDimensionPixelSize(R.dimen.memo_layout_portrait_height);
									}
									mTextContentPanel.setLayoutParams(lp);
								}
							};
						}

						removeCallbacks(mMemoSmallerRunnable);
						removeCallbacks(mMemoLargerRunnable);
						postDelayed(mMemoLargerRunnable, 100);
					}

				}
			}
		}

	}

	/**
	 * A raw pixel value used only until setMemoView replaces it.
	 */
	int mKeyboardGap = 150;

	public boolean isKeaboardShown() {
		return mIsKeyboardShown;
	}

	/**
	 * Written only by onMeasure; stays false until a measure after setMemoView finds a proposed
	 * height below the threshold.
	 */
	public boolean mIsKeyboardShown = false;

	/**
	 * -1 means the value is not yet known; each screen height is filled at the first measure in
	 * its orientation and never refreshed.
	 */
	private int mScreenOrientation = -1;
	private int mScreenHeightPortrait = -1;
	private int mScreenHeightLandscape = -1;

	// Treats the soft keyboard as shown when the proposed height is smaller than
	// the screen height for the current orientation minus mKeyboardGap.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if(mActivity == null)
			return;

		Configuration config = mActivity.getResources().getConfiguration();

		if(config.orientation == Configuration.ORIENTATION_PORTRAIT){
			if(mScreenHeightPortrait == -1){
				WindowManager wm = mActivity.getWindowManager();

				if(null != wm){
					Display dp = wm.getDefaultDisplay();
					if(null != dp) {
						Point outSize = new Point();
						dp.getSize(outSize);
						mScreenHeightPortrait = outSize.y;
					}
				}
			}
		}else if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
			if(mScreenHeightLandscape == -1){
				WindowManager wm = mActivity.getWindowManager();

				if(null != wm){
					Display dp = wm.getDefaultDisplay();
					if(null != dp) {
						Point outSize = new Point();
						dp.getSize(outSize);
						mScreenHeightLandscape = outSize.y;
					}
				}
			}
		}

		// The first measure, and the first measure after a rotation, only record the orientation
		// and leave the keyboard flag unchanged, so a height change caused by rotation is not read
		// as the keyboard.
		if (mScreenOrientation == -1){
			mScreenOrientation = config.orientation;
			return;
		}else{
			if(mScreenOrientation != config.orientation){
				mScreenOrientation = config.orientation;
				return;
			}
		}

		mScreenOrientation = config.orientation;

		// The height the parent offers now, compared with getHeight, which is the height from the
		// last layout.
		int proposedheight = MeasureSpec.getSize(heightMeasureSpec);

        int actualHeight = getHeight();

        // When the height shrinks, the keyboard counts as shown if the proposed height falls below
        // the screen height minus the gap. For example, with a portrait screen of 1920 px and a
        // gap of 201 px, the threshold is 1719, so a proposed 1100 gives true and a proposed 1800
        // gives false. Equal heights leave the flag unchanged.
        if (actualHeight > proposedheight){
        	if(mScreenOrientation == Configuration.ORIENTATION_LANDSCAPE){
        		if(proposedheight < (mScreenHeightLandscape - mKeyboardGap))
        			mIsKeyboardShown = true;
        		else
        			mIsKeyboardShown = false;
        	}else if(mScreenOrientation == Configuration.ORIENTATION_PORTRAIT){
        		if(proposedheight < (mScreenHeightPortrait - mKeyboardGap))
        			mIsKeyboardShown = true;
        		else
        			mIsKeyboardShown = false;
        	}
        } else if (actualHeight < proposedheight){
        	// A growing height uses the same threshold test, so growing to a height still below
        	// the threshold keeps the keyboard counted as shown.
        	if(mScreenOrientation == Configuration.ORIENTATION_PORTRAIT){
        		if(proposedheight < (mScreenHeightPortrait - mKeyboardGap))
        			mIsKeyboardShown = true;
        		else
        			mIsKeyboardShown = false;
        	}else if(mScreenOrientation == Configuration.ORIENTATION_LANDSCAPE){
        		if(proposedheight < (mScreenHeightLandscape - mKeyboardGap))
        			mIsKeyboardShown = true;
        		else
        			mIsKeyboardShown = false;
        	}
        }

	}
}
