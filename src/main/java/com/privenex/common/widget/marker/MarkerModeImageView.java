/*
 * Draws the normal ImageView content and, when marker mode is on, adds a thin coloured bar across
 * the lower part of the image. The bar spans 6 to 32 dp horizontally and 29.33 to 30.67 dp
 * vertically, inside a 36 dp box. When the view is not square, that box is centred in the view on
 * each size change. setMarker and setColor only change state and do not redraw by themselves.
 */
package com.privenex.common.widget.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privenex.polarisoffice6.R;
import com.privenex.util.Utils;

public class MarkerModeImageView extends ImageView {

    private Paint mPaint = null;
    private Rect mColorRect = null;
    private boolean mbMarker = false;

    public MarkerModeImageView(Context context) {
        super(context);
        init();
    }

    public MarkerModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarkerModeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init()
    {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor( getContext().getResources().getColor(R.color.market_mode_image_color_red) );
        mColorRect = new Rect();
        // Places the bar assuming the view itself is the 36 dp box. onSizeChanged leaves it here
        // for square views.
        mColorRect.set(Utils.dipToPixel(getContext(), 6.0f), Utils.dipToPixel(getContext(), 29.33f), Utils.dipToPixel(getContext(), 32.0f), Utils.dipToPixel(getContext(), 30.67f));
    }

    public void setMarker(boolean bMarker)
    {
        mbMarker = bMarker;
    }

    public void setColor(int color){
        mPaint.setColor(color);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if( mColorRect != null && w != h)
        {
            int size = Utils.dipToPixel(getContext(), 36.0f);

            // Offsets that centre a 36 dp box. At density 1.0, a 48 x 36 view gives left 6 and top
            // 0, so the bar moves to x 12 to 38.
            int left = Math.round( (w - size) / 2.0f);
            int top = Math.round( (h - size) / 2.0f);

            mColorRect.set(Utils.dipToPixel(getContext(), 6.0f), Utils.dipToPixel(getContext(), 29.33f), Utils.dipToPixel(getContext(), 32.0f), Utils.dipToPixel(getContext(), 30.67f));
            mColorRect.offset(left, top);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar is drawn after the image, so it appears on top of it.
        if (mbMarker)
            canvas.drawRect(mColorRect, mPaint);
    }


}
