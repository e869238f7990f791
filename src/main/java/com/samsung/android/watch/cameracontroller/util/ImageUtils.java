/*
 * Static bitmap helpers for decoding, cropping, scaling, rotating and mirroring, rounding corners,
 * tinting, blurring and writing JPEG buffers to files or content URIs. Each method works only on
 * its arguments and returns a new bitmap or, in some cases, the one passed in.
 * getCroppedThumbnailBitmap chains ThumbnailUtils with the shader-based rounding, and
 * rotateAndMirror gets its transform from getRotateAndMirrorMatrix. Several methods log failures
 * and return null, false or an unfilled size instead of throwing.
 */
package com.samsung.android.watch.cameracontroller.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Size;

import com.samsung.android.watch.cameracontroller.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ImageUtils {
    protected static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size; the source is not modified. A RenderScript
     * context is created for each call and destroyed before returning.
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
            Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(context);

        // ScriptIntrinsicBlur accepts radii up to 25, so this is close to the strongest blur it
        // allows.
        final float BLUR_RADIUS = 24.9f;

        Allocation input;
        if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
            // The blur script works on ARGB_8888, so convert RGB_565 first.
            Bitmap bitmap32 = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            input = Allocation.createFromBitmap(rs, bitmap32);
        } else {
            input = Allocation.createFromBitmap(rs, bitmap);
        }
        // The output has the same type (dimensions and element) as the input, so copyTo fills
        // blurredBitmap pixel for pixel.
        Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 is four unsigned bytes per pixel, matching the ARGB_8888 input allocation.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        script.setRadius(BLUR_RADIUS);
        script.setInput(input);
        script.forEach(output);

        output.copyTo(blurredBitmap);

        // The context is destroyed only after copyTo, because the allocations belong to it.
        rs.destroy();

        return blurredBitmap;
    }

    /**
     * Renders the drawable at its intrinsic size. Drawables without an intrinsic size report -1,
     * which createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap getBitmapFromDrawable(Context context, int drawableResId) {
        final Resources resources = context.getResources();
        final Drawable drawable = resources.getDrawable(drawableResId, null);

        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Unlike getBitmapFromDrawable, the caller picks the output size and the drawable is stretched
     * to fill it, so a vector drawable is rasterized at any resolution.
     */
    public static Bitmap getBitmapFromSVG(Resources resources, int width, int height, int drawableResId) {
        Drawable drawable = resources.getDrawable(drawableResId, null);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Size getBitmapSize(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: decodeStream returns null but fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        try (InputStream inputStream = resolver.openInputStream(uri)) {
            if (inputStream != null) {
                BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                Logger.w(TAG, "getBitmapSize: inputStream==null");
            }
        } catch (FileNotFoundException e) {
            Logger.w(TAG, "getBitmapSize: FileNotFoundException");
        } catch (IOException e) {
            Logger.w(TAG, "getBitmapSize: IOException");
        }

        // If the stream is null or cannot be opened, the fields keep their initial values; if the
        // data cannot be decoded, the decoder sets them to -1.
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Crops the largest centred square. For example, 400x300 gives a 300x300 bitmap starting at x
     * = round(100 / 2f) = 50; for 401x300, round(50.5) = 51. A square input is returned as the
     * same object.
     */
    public static Bitmap getCenterCroppedBitmap(Bitmap srcBmp) {
        Bitmap dstBmp;
        if (srcBmp.getWidth() == srcBmp.getHeight()) {
            // No crop required.
            return srcBmp;
        } else if (srcBmp.getWidth() > srcBmp.getHeight()) {
            dstBmp = Bitmap.createBitmap(
                srcBmp,
                Math.round((srcBmp.getWidth() - srcBmp.getHeight()) / 2f),
                0,
                srcBmp.getHeight(),
                srcBmp.getHeight());
        } else {
            dstBmp = Bitmap.createBitmap(
                srcBmp,
                0,
                Math.round((srcBmp.getHeight() - srcBmp.getWidth()) / 2f),
                srcBmp.getWidth(),
                srcBmp.getWidth());
        }

        return dstBmp;
    }

    public static Bitmap getCropBitmap(Resources resources, int resId, int offsetX, int offsetY, int width, int height) {
        // decodeResource may scale for screen density, so the crop region is in decoded pixels and
        // must lie inside them, or createBitmap throws.
        Bitmap src = BitmapFactory.decodeResource(resources, resId);

        return Bitmap.createBitmap(src, offsetX, offsetY, width, height);
    }

    /**
     * Returns null for a null input. With portion 2, the corner radius is half the thumbnail side,
     * so the square thumbnail becomes a circle.
     */
    public static Bitmap getCroppedThumbnailBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            Logger.e(TAG, "getCroppedThumbnailBitmap: bitmap==null");
            return null;
        }
        // The dimension is truncated to whole pixels for a square thumbnail.
        int thumbSize =
            (int) context.getResources().getDimension(R.dimen.photo_viewer_icon_image_view_width);
        // extractThumbnail scales and centre-crops to a thumbSize square, which the rounding step
        // relies on to produce a circle.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, thumbSize, thumbSize);
        final float portion = 2;
        final int margin = 0;
        return getRoundedBitmapUsingBitmapShader(thumbnail, portion, margin);
    }

    /**
     * Scales to exactly width x height, ignoring aspect ratio, then rotates. For example,
     * 4000x3000 to 400x300 with maxInSampleSize 2 exceeds 800x600 on both sides, so it goes
     * 4000x3000 to 800x600 to 400x300. A 90-degree rotate then yields 300x400.
     */
    public static Bitmap getResizedBitmap(Bitmap srcBmp, int width, int height, int rotate,
        int maxInSampleSize) {
        // The mutable ARGB_8888 copy means the source is never modified and the later steps work
        // on a uniform config.
        Bitmap scaledBitmap = srcBmp.copy(Bitmap.Config.ARGB_8888, true);

        // The intermediate step runs only when both sides exceed the multiple; otherwise a single
        // scale goes straight to the target.
        if (srcBmp.getWidth() > width * maxInSampleSize && srcBmp.getHeight() > height * maxInSampleSize) {
            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, width * maxInSampleSize, height * maxInSampleSize, true);
        }

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(scaledBitmap, width, height, true);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        resizedBitmap = Bitmap.createBitmap(
                resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight(), matrix,
                true);
        return resizedBitmap;
    }

    /**
     * Get the matrix to mirror and rotate the image.
     * @param width Image width.
     * @param height Image height.
     * @param degrees Image rotation degrees.
     * @param mirror true for mirror.
     * @return Mirror and rotated matrix.
     */
    public static Matrix getRotateAndMirrorMatrix(int width, int height, int degrees, boolean mirror) {
        Matrix matrix = new Matrix();
        // With no rotation and no mirroring the identity matrix is returned.
        if (degrees != 0 || mirror) {
            // Mirror first.
            // For Mirror image, scale the image first, and then rotate it according to degrees.
            if (mirror) {
                // Flipping across x = 0 moves content to negative x; the translation below shifts
                // it back into positive space.
                matrix.postScale(-1, 1);
                // Normalizes values from -360 upward, so -90 becomes 270. When mirroring, only
                // multiples of 90 pass the switch, and the normalized value is also used for the
                // rotation. Without mirroring, degrees is used unchanged.
                degrees = (degrees + 360) % 360;
                switch (degrees) {
                    case 0:
                        matrix.postTranslate(width, 0);
                        break;
                    case 90:
                        matrix.postTranslate(height, 0);
                        break;
                    case 180:
                        matrix.postTranslate(width, 0);
                        break;
                    case 270:
                        matrix.postTranslate(height, 0);
                        break;
                    default:
                        throw new IllegalArgumentException("Invalid degrees=" + degrees);
                }
            }
            // postRotate applies after the mirror, so the image is flipped first and then turned
            // about the centre of the original width and height.
            if (degrees != 0) {
                // Rotate around the center of the image.
                matrix.postRotate(degrees, width / 2f, height / 2f);
            }
        }
        return matrix;
    }

    /**
     * Get a rotated Bitmap.
     *
     * @param source The original Bitmap.
     * @param degree The rotation in degrees.
     * @return The rotated Bitmap.
     */
    public static Bitmap getRotatedBitmap(Bitmap source, int degree) {
        // createBitmap sizes the result to the rotated bounds, so 90 or 270 degrees swaps width
        // and height; true enables bilinear filtering.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The radius is in pixels. An opaque rounded-rect mask is drawn first, then SRC_IN keeps the
     * bitmap's pixels only where the mask covers, leaving the corners transparent.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, float pixels) {
        Bitmap output = Bitmap.createBitmap(
            bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Fills the new bitmap with fully transparent pixels, so anything outside the mask stays
        // clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN must be set after the mask is drawn, or the mask itself would be clipped against
        // an empty canvas.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static Bitmap getRoundedBitmapUsingBitmapShader(Bitmap srcBitmap, float portion, int margin) {
        Bitmap output = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
            Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The radius scales with the shorter side. For example, 100x80 with portion 4 gives 80 / 4
        // = 20; portion 2 on a square gives half the side, which makes a circle.
        final float pixels = Math.min(srcBitmap.getWidth(), srcBitmap.getHeight()) / portion;
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints the source at its own coordinates, so a margin trims the edges rather
        // than shifting the image.
        paint.setShader(shader);

        // Inset the rounded rectangle by the margin on every side.
        RectF rect = new RectF(margin,
            margin,
            srcBitmap.getWidth() - margin,
            srcBitmap.getHeight() - margin);
        canvas.drawRoundRect(rect, pixels, pixels, paint);
        return output;
    }

    /**
     * Renders at the drawable's intrinsic size, which must be positive. The tint stays set on the
     * passed drawable after return.
     */
    public static Bitmap getTintBitmap(Drawable drawable, int color) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setTint(color);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap makeBitmap(String imagePath, int inSampleSize) {
        BitmapFactory.Options options = null;
        Bitmap bitmap = null;

        try {
            options = new BitmapFactory.Options();
            // The decoder reduces each side by this factor, rounded to a power of two, so 4 gives
            // a quarter of the width and height (1/16 of the pixels); values of 1 or below mean
            // full size.
            options.inSampleSize = inSampleSize;
            options.inDither = false; //Disable Dithering mode.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888; //Set default decoding mode.
            options.inPreferQualityOverSpeed = false;
            // A 16 KB scratch buffer for the decoder.
            options.inTempStorage = new byte[16 * 1024];

            // decodeFile also returns null for a missing or undecodable file, so callers must
            // handle null for reasons other than memory.
            bitmap = BitmapFactory.decodeFile(imagePath, options);

        } catch (OutOfMemoryError oom) {
            Logger.e(TAG, "makeBitmap: Failed, OutOfMemoryError");
            bitmap = null;

        }

        return bitmap;
    }

    /**
     * The canvas takes the larger of each dimension and both bitmaps are drawn at the origin,
     * dstBmp over srcBmp. For example, 100x50 and 50x100 give 100x100 with the uncovered corner
     * transparent.
     */
    public static Bitmap overlapBitmap(Bitmap srcBmp, Bitmap dstBmp) {
        Bitmap overlapBmp = Bitmap.createBitmap(
                Math.max(srcBmp.getWidth(), dstBmp.getWidth()),
                Math.max(srcBmp.getHeight(), dstBmp.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlapBmp);
        canvas.drawBitmap(srcBmp, 0, 0, null);
        canvas.drawBitmap(dstBmp, 0, 0, null);
        return overlapBmp;
    }

    /**
     * A null source is returned as null. On OutOfMemoryError the original bitmap is returned
     * unrotated, so callers cannot tell whether the transform was applied.
     */
    public static Bitmap rotateAndMirror(Bitmap source, int degrees, boolean mirror) {
        if (source != null) {
            Bitmap bitmap = source;
            Bitmap rotateBitmap;
            Matrix matrix = getRotateAndMirrorMatrix(bitmap.getWidth(), bitmap.getHeight(), degrees, mirror);
            try {
                rotateBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError ex) {
                // Do not rotate the image.
                return bitmap;
            }
            // createBitmap may hand back the source itself when the matrix changes nothing.
            if (bitmap != rotateBitmap) {
                bitmap = rotateBitmap;
            }
            return bitmap;
        }
        return source;
    }

    public static boolean writeImage(String saveDir, String title,
                                     long lastModified, ByteBuffer jpeg) {
        // title is resolved inside saveDir, and FileOutputStream truncates any existing file.
        File file = new File(saveDir, title);
        try (FileOutputStream os = new FileOutputStream(file)) {
            // clear() sets the position to 0 and the limit to the capacity, so the whole buffer is
            // written regardless of its previous limit.
            os.getChannel().write((ByteBuffer) ((Buffer) jpeg).clear());
        } catch (IOException e) {
            Logger.e(TAG, "writeImage: Failed to write");
            return false;
        }

        // The timestamp is set only after a successful write; its boolean result is not checked.
        file.setLastModified(lastModified);
        return true;
    }

    public static boolean writeImageToUri(ContentResolver resolver, Uri uri,
                                          ByteBuffer jpeg) {
        // If openFileDescriptor returns null, os is also null, and try-with-resources skips
        // closing null resources.
        try (ParcelFileDescriptor fileDescriptor =
                 resolver.openFileDescriptor(uri, "w", null);
             ParcelFileDescriptor.AutoCloseOutputStream os = fileDescriptor == null ? null
                 : new ParcelFileDescriptor.AutoCloseOutputStream(fileDescriptor)) {
            if (fileDescriptor != null) {
                // Unlike writeImage, rewind() keeps the current limit, so only bytes 0 up to the
                // limit are written.
                os.getChannel().write((ByteBuffer) ((Buffer) jpeg).rewind());
            } else {
                Logger.e(TAG, "writeImageToUri: fileDescriptor==null");
                return false;
            }
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "writeImageToUri: FileNotFoundException");
            return false;
        } catch (IOException e) {
            Logger.e(TAG, "writeImageToUri: IOException");
            return false;
        }

        return true;
    }

    /**
     * Compute the sample size as a function of minSideLength
     * and maxNumOfPixels.
     * minSideLength is used to specify that minimal width or height of a
     * bitmap.
     * maxNumOfPixels is used to specify the maximal size in pixels that is
     * tolerable in terms of memory usage.
     *
     * The function returns a sample size based on the constraints.
     * A negative minSideLength or maxNumOfPixels means that the
     * corresponding constraint is not used.
     */
    private static int computeInitialSampleSize(
        BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // Example: 4000x3000 with minSideLength 500 and maxNumOfPixels 1000000 gives lowerBound =
        // ceil(sqrt(12)) = 4 and upperBound = min(8, 6) = 6, so 6 is returned. With minSideLength
        // 1000, upperBound = min(4, 3) = 3 < 4, so lowerBound 4 wins.
        final int MAX_SIZE_FOR_MINI_THUMBNAIL = 128;
        int w = options.outWidth;
        int h = options.outHeight;
        int lowerBound = (maxNumOfPixels < 0) ? 1 :
            (int) Math.ceil(Math.sqrt((double) w * h / maxNumOfPixels));
        int upperBound = (minSideLength < 0) ? MAX_SIZE_FOR_MINI_THUMBNAIL :
            (int) Math.min(Math.floor((double) w / minSideLength),
                Math.floor((double) h / minSideLength));

        if (upperBound < lowerBound) {
            // Return the larger lowerBound in this case because it is prefer to returning a larger sample size than a small one.
            return lowerBound;
        }
        if ((maxNumOfPixels < 0) &&
            (minSideLength < 0)) {
            // With both constraints disabled no downsampling happens, even though upperBound would
            // be 128.
            return 1;
        } else if (minSideLength < 0) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int desiredWidth,
                                           int desiredHeight, int degree) {
        // A zero degree returns the same bitmap with no cropping at all.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        bitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Logger.d(TAG, "rotateBitmap: degree= " + degree + ",bitmap.getWidth()= " + bitmap.getWidth() +
            ",bitmap.getHeight()= " + bitmap.getHeight());
        Logger.d(TAG, "rotateBitmap: desiredHeight= " + desiredHeight + ",(bitmap.getHeight() - desiredHeight) / 2= " +
            (bitmap.getHeight() - desiredHeight) / 2);
        // Only a side more than twice its target is centre-cropped; a side between the target and
        // twice the target is kept. For example, 1000x600 turned 90 degrees is 600x1000; with a
        // 200x300 target, 600 > 400 crops x from 200 to width 200, then 1000 > 600 crops y from
        // 350 to height 300.
        if (bitmap.getWidth() > desiredWidth * 2) {
            // More than twice the desired width: crop the center to desiredWidth.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - desiredWidth) / 2, 0,
                desiredWidth, bitmap.getHeight());
        }
        if (bitmap.getHeight() > desiredHeight * 2) {
            // More than twice the desired height: crop the center to desiredHeight.
            bitmap =
                Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - desiredHeight) / 2,
                    bitmap.getWidth(), desiredHeight);
        }
        return bitmap;
    }
}
