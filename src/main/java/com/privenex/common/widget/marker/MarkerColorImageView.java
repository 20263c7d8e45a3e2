/*
 * Provides a colour swatch button that paints either a solid rounded rectangle or a bitmap, inset
 * by a thin border. Over that fill it lays a nine-patch that depends on state: the pressed frame
 * while the view is selected or touched, the outline otherwise, plus a focus frame when it has
 * focus. One of the two initResource overloads must run before the first draw, because it loads
 * the nine-patches and decides which kind of fill is shown. Touch events and setSelected only
 * update state and request a redraw; onDraw reads that state.
 */
package com.privenex.common.widget.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privenex.base.CMLog;
import com.privenex.polarisoffice6.R;

public class MarkerColorImageView extends ImageView {
    private Paint mPaint = null;
    private BitmapDrawable mIcon = null;
    private int mColor = 0 ;

    private boolean mbPress = false;
    private NinePatchDrawable mForegroundNinePatch = null;
    private NinePatchDrawable mOutLine = null;
    private NinePatchDrawable mFocusLine = null;
    private Paint mBorderPaint = null;
    /**
     * 0.5 dp truncated to whole pixels: 0 at density 1.0 and 1 at density 2.0. A stroke width of 0
     * draws a one-pixel hairline.
     */
    private int mBorderThick = 0;

    public MarkerColorImageView(Context context) {
        super(context);
    }

    public MarkerColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerColorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Colour mode. It creates the fill paint and clears mIcon, so onDraw takes the
     * rounded-rectangle branch.
     */
    public void initResource(int color) {
        mForegroundNinePatch = (NinePatchDrawable)getResources().getDrawable( R.drawable.color_p );
        mOutLine = (NinePatchDrawable)getResources().getDrawable( R.drawable.color_outline );
        mFocusLine = (NinePatchDrawable)getResources().getDrawable( R.drawable.common_common_f );

        mBorderThick = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics() );
        mBorderPaint = new Paint();
        mBorderPaint.setColor(getResources().getColor(R.color.slide_marker_color_imageview_border));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderThick);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mColor = color;
        mIcon = null;
    }

    /**
     * Bitmap mode. It sets mPaint to null, so onDraw takes the bitmap branch and skips the colour
     * fill and border.
     */
    public void initResource(BitmapDrawable bitmap) {
        mIcon = bitmap;
        mForegroundNinePatch = (NinePatchDrawable)getResources().getDrawable( R.drawable.color_p );
        mOutLine = (NinePatchDrawable)getResources().getDrawable( R.drawable.color_outline );
        mFocusLine = (NinePatchDrawable)getResources().getDrawable( R.drawable.common_common_f );

        mBorderThick = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics() );
        mBorderPaint = new Paint();
        mBorderPaint.setColor(getResources().getColor(R.color.slide_marker_color_imageview_border));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderThick);

        mPaint = null;
    }
    /**
     * Changes only the value returned by getColor. The painted fill keeps the colour given to
     * initResource.
     */
    public void setColor(int color) {
        mColor = color;
    }
    public int getColor() {
        return mColor;
    }

    /**
     * Created while the view is constructed, so it delivers messages on the constructing thread's
     * looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ( msg.what == MarkerColorImageView.UPDATE_STATE ) {
                MarkerColorImageView.this.invalidate();
            }
        }
    };
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The redraw is queued as a message rather than run inside setSelected.
        mHandler.sendEmptyMessage( UPDATE_STATE );
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // mbPress tracks whether a finger is down inside the view, so that the pressed frame shows
        // even when the view is not selected.
        switch ( ev.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                mbPress = true;
                invalidate();
                break;
            // Dragging outside the bounds drops the press look. Moving back inside does not
            // restore it.
            case MotionEvent.ACTION_MOVE:
                Rect viewRect = new Rect( 0, 0, getWidth(), getHeight() );
                if ( !viewRect.contains( (int)ev.getX(), (int)ev.getY() ) ) {
                    mbPress = false;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mbPress = false;
                invalidate();
                break;
        }
        // Returns the superclass result, so the normal click and long-press handling still runs.
        return super.onTouchEvent( ev );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the fill below and the nine-patches are painted, not
        // the ImageView's own drawable. The fill is inset by the border thickness on every side.
        Rect fillRect = new Rect( mBorderThick, mBorderThick, getWidth()-mBorderThick, getHeight()-mBorderThick);
        RectF fillRectF = new RectF( fillRect );
        // Each overload leaves exactly one of mIcon and mPaint non-null, so only one of these two
        // branches runs.
        if(mIcon != null  && mPaint == null)
        {
            canvas.drawBitmap( mIcon.getBitmap(), null, fillRect, null );
        }

        if(mPaint != null && mIcon == null)
        {
            // draw fill and border
            float cornerSizePx = 3.0f;
            canvas.drawRoundRect(fillRectF, cornerSizePx, cornerSizePx, mPaint);
            canvas.drawRoundRect(fillRectF, cornerSizePx, cornerSizePx, mBorderPaint);
        }

        // If initResource never ran, the nine-patch fields are null. The exception this raises is
        // caught here and its stack is logged.
        try
        {
            if ( isSelected() || mbPress ) {
                mForegroundNinePatch.setBounds( 0, 0, getWidth(), getHeight() );
                mForegroundNinePatch.draw( canvas );
            }
            else {
                mOutLine.setBounds( 0, 0, getWidth(), getHeight() );
                mOutLine.draw( canvas );
            }

            if ( isFocused() ) {
                mFocusLine.setBounds( 0, 0, getWidth(), getHeight() );
                mFocusLine.draw( canvas );
            }
        }
        catch ( Exception e )
        {
            CMLog.trace(new Throwable().getStackTrace());
        }
    }


    /**
     * Message code that mHandler turns into invalidate().
     */
    public static final int UPDATE_STATE = 1;

}
