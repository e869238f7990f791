/*
 * Turns a touch point on the screen view into preview-frame coordinates for a touch-focus request.
 * The constructor passes a Params bundle to Value, whose constructor runs
 * calculateTouchFocusCoordinate once and keeps only the resulting x and y. The calculation offsets
 * the touch according to preview aspect ratio and camera orientation, scales it from surface to
 * preview size, then rotates it by orientation. getValue returns null, so the coordinates are read
 * through the Value getters.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Constants.OrientationType;
import com.samsung.android.watch.cameracontroller.interfaces.Message;
import com.samsung.android.watch.cameracontroller.util.Logger;

public class RequestTouchFocus implements Message {

    private final static String TAG = RequestTouchFocus.class.getSimpleName();

    private final String msgId = "set-touch-focus";
    private final RequestTouchFocus.Value value;

    public RequestTouchFocus(Value.Params params) {
        value = new Value(params);
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public String getValue() {
        return null;
    }

    public static class Value {
        private final double touchX;
        private final double touchY;

        public Value(Params params) {
            double[] xy = calculateTouchFocusCoordinate(params);
            this.touchX = xy[0];
            this.touchY = xy[1];
        }

        public double getTouchX() {
            return touchX;
        }

        public double getTouchY() {
            return touchY;
        }

        private double[] calculateTouchFocusCoordinate(RequestTouchFocus.Value.Params params) {
            double x, y, ratio;
            /* preview size and surface view size is not same, so coordinate is error that touched
            position. So preview rotation 90,270, more preview is displayed top or bottom of surface
            view. in this case, corrected coordinate calculation is below. */
            if (params.previewHeight == params.previewWidth) {
                // Square preview: the touch is used as is and scaled by previewWidth over
                // surfaceViewWidth, e.g. 480 / 240 doubles each coordinate.
                Logger.d(TAG, "calculateTouchFocusCoordinate: ratio=1:1");
                ratio = params.previewWidth / params.surfaceViewWidth;
                x = params.touchInX;
                y = params.touchInY;
            } else if (((params.previewHeight * 100) / params.previewWidth == 75)) {
                Logger.d(TAG, "calculateTouchFocusCoordinate: ratio=3:4");
                x = params.touchInX;
                if (params.cameraOrientation == OrientationType.DEGREE_90 || params.cameraOrientation == OrientationType.DEGREE_270) {
                    // Preview height when fitted to the surface width, e.g. 360 * 720 / 960 = 270
                    // for a 720x960 preview.
                    double videoViewHeight
                            = params.surfaceViewWidth * params.previewHeight / params.previewWidth;
                    // Removes the band above the fitted preview: with viewHeight 360 and a fitted
                    // height of 270, y drops by 45.
                    y = params.touchInY - (params.viewHeight - videoViewHeight) / 2;
                    ratio = params.previewWidth / params.surfaceViewWidth;
                } else {
                    // Shifts y by half the height difference between surface and view, then scales
                    // by previewWidth over surfaceViewHeight; e.g. surface 480 and view 360 add
                    // 60.
                    y = params.touchInY + (params.surfaceViewHeight - params.viewHeight) / 2;
                    ratio = params.previewWidth / params.surfaceViewHeight;
                }
            } else {
                Logger.d(TAG, "calculateTouchFocusCoordinate: ratio=others");
                // Other ratios reuse the rotated 3:4 handling; when unrotated, both axes are
                // offset, x by half the gap between surface width and the preview width fitted to
                // the surface height.
                if (params.cameraOrientation == OrientationType.DEGREE_90 || params.cameraOrientation == OrientationType.DEGREE_270) {
                    x = params.touchInX;
                    double videoViewHeight
                            = params.surfaceViewWidth * params.previewHeight / params.previewWidth;
                    y = params.touchInY - (params.viewHeight - videoViewHeight) / 2;
                    ratio = params.previewWidth / params.surfaceViewWidth;
                } else {
                    y = params.touchInY + (params.surfaceViewHeight - params.viewHeight) / 2;
                    double videoViewWidth
                            = params.surfaceViewHeight * params.previewHeight / params.previewWidth;
                    // E.g. surfaceViewHeight 480 with a 1080x1920 preview fits a width of 480 *
                    // 1080 / 1920 = 270; with surfaceViewWidth 360, x drops by 45.
                    x = params.touchInX - (params.surfaceViewWidth - videoViewWidth) / 2;
                    ratio = params.previewWidth / params.surfaceViewHeight;
                }
            }
            x = x * ratio;
            y = y * ratio;
            double tempX;
            // Rotates the scaled point into preview orientation, and any other orientation value
            // leaves it unchanged; e.g. DEGREE_90 with (100, 200) and previewWidth 960 gives (760,
            // 100).
            switch (params.cameraOrientation) {
                case OrientationType.DEGREE_180:
                    x = params.previewWidth - x;
                    y = params.previewHeight - y;
                    break;
                case OrientationType.DEGREE_270:
                    tempX = x;
                    x = params.previewHeight - y;
                    y = tempX;
                    break;
                case OrientationType.DEGREE_90:
                    tempX = x;
                    x = params.previewWidth - y;
                    y = tempX;
                    break;
            }
            Logger.i(TAG, "calculateTouchFocusCoordinate: V:"
                    + params.viewWidth + "," + params.viewHeight
                    + ",T:" + params.touchInX + "," + params.touchInY
                    + ",S:" + params.surfaceViewWidth + "," + params.surfaceViewHeight
                    + ",P:" + params.previewWidth + "," + params.previewHeight
                    + ",O:" + params.cameraOrientation
                    + " => [" + x + ", " + y + "]");
            return new double[]{x, y};
        }

        /**
         * The constructor takes surface sizes as ints but stores them as doubles, so divisions by
         * them are floating point, while previewHeight * 100 / previewWidth stays integer.
         */
        public static class Params {
            private final int viewWidth;
            private final int viewHeight;
            private final double touchInX;
            private final double touchInY;
            private final double surfaceViewWidth;
            private final double surfaceViewHeight;
            private final int previewWidth;
            private final int previewHeight;
            private final int cameraOrientation;

            public Params(int viewWidth, int viewHeight,
                          double touchInX, double touchInY,
                          int surfaceViewWidth, int surfaceViewHeight,
                          int previewWidth, int previewHeight,
                          int cameraOrientation) {
                this.viewWidth = viewWidth;
                this.viewHeight = viewHeight;
                this.touchInX = touchInX;
                this.touchInY = touchInY;
                this.surfaceViewWidth = surfaceViewWidth;
                this.surfaceViewHeight = surfaceViewHeight;
                this.previewWidth = previewWidth;
                this.previewHeight = previewHeight;
                this.cameraOrientation = cameraOrientation;
            }
        }

    }

}
