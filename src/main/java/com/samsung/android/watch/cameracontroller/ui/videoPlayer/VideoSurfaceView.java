/*
 * TextureView that sizes itself to cover the space its parent offers while keeping the video's
 * aspect ratio. PlayerManager passes in the video size through updateVideoSize, which asks for a
 * new layout. Until both dimensions are positive, measuring falls back to the TextureView default.
 */
package com.samsung.android.watch.cameracontroller.ui.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.samsung.android.watch.cameracontroller.util.Logger;

public class VideoSurfaceView extends TextureView {
    private static final String TAG = "VideoSurfaceView";

    private int mVideoWidth;
    private int mVideoHeight;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // EXACTLY gives the spec size, AT_MOST caps the video size at the spec size, and
            // UNSPECIFIED keeps the video size.
            int width = resolveAdjustedSize(mVideoWidth, widthMeasureSpec);
            int height = resolveAdjustedSize(mVideoHeight, heightMeasureSpec);
            Logger.i(TAG, "onMeasure(current) : " + width + " x " + height);
            if (width > 0 && height > 0) {
                // Grow one side so the view is covered while keeping the video aspect ratio
                if (mVideoWidth * height < mVideoHeight * width) {
                    // Example: a 1080x1920 video in an exact 400x400 spec gives 1080*400 <
                    // 1920*400, so height = 1920*400/1080 = 711.
                    height = mVideoHeight * width / mVideoWidth;
                } else {
                    // Example: a 1920x1080 video in an exact 400x400 spec gives width =
                    // 1920*400/1080 = 711 and height 400, so the view extends past the space it
                    // was offered.
                    width = mVideoWidth * height / mVideoHeight;
                }
            } else {
                // With a zero side the resolved sizes are used unchanged, so the view may measure
                // as zero in that direction.
                Logger.w(TAG, "onMeasure: invalid screen size, " + width + " x " + height);
            }

            Logger.i(TAG, "onMeasure(changed) : " + width + " x " + height);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            Logger.i(TAG, "onMeasure: super.onMeasure: " + getMeasuredWidth() + ", " + getMeasuredHeight());
        }
    }

    /*
     * Resolve the desired size using specSize and specMode from MeasureSpec.
     */
    private int resolveAdjustedSize(int desiredSize, int measureSpec) {
        // Any other mode value leaves the desired size unchanged.
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;

            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }
}
