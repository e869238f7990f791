/*
 * Draws TextView text with an optional outline. When the isStroke attribute is set, onDraw first
 * paints the text as a stroke in the configured width and colour, then restores the fill style and
 * the original colours and paints the text again on top. invalidate is ignored during the outline
 * pass so that the colour swaps made inside onDraw cannot schedule further redraws.
 */
package com.samsung.android.watch.cameracontroller.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.samsung.android.watch.cameracontroller.R;

public class StrokedTextView extends TextView {
    private boolean mIsStroke;
    private float mStrokeWidth;
    private int mStrokeColor;
    /**
     * True only while onDraw swaps paint style and colours for the outline pass; invalidate checks
     * it.
     */
    private boolean mIsDrawing;

    public StrokedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @Override
    public void invalidate() {
        if (mIsDrawing) {
            return;
        }
        
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(mIsStroke) {
            mIsDrawing = true;
    
            ColorStateList states = getTextColors();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(mStrokeWidth);
            // Changing the text colour can request a redraw, which the mIsDrawing guard swallows.
            setTextColor(mStrokeColor);
            super.onDraw(canvas);
    
            getPaint().setStyle(Paint.Style.FILL);
            // Restoring the saved ColorStateList keeps per-state colours for the fill pass, not
            // just the current colour.
            setTextColor(states);
    
            mIsDrawing = false;
        }
        super.onDraw(canvas);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextView);
        mIsStroke = typedArray.getBoolean(R.styleable.StrokedTextView_isStroke, false);
        mStrokeWidth = typedArray.getFloat(R.styleable.StrokedTextView_strokeWidth, 0f);
        // Without the attributes the outline is off, with width 0 and a transparent colour.
        mStrokeColor = typedArray.getColor(R.styleable.StrokedTextView_strokeColor, 0x00000000);
        typedArray.recycle();
    }
}
