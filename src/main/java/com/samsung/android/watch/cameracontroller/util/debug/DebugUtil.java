/*
 * Debug helpers for an Android app: frame-timing logs from a window listener, elapsed-time logs
 * keyed by a mark, call-stack dumps, and stitching gallery images into one JPEG shared through a
 * FileProvider. The frame listener lives in one static field, so
 * addOnFrameMetricsAvailableListener and stopFrameMetrics work as a pair. A second add overwrites
 * the field, and only the newest listener can then be removed. Duration marks share one static,
 * unsynchronized map.
 */
package com.samsung.android.watch.cameracontroller.util.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.view.FrameMetrics;
import android.view.Window;

import androidx.core.content.FileProvider;

import com.samsung.android.watch.cameracontroller.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

public class DebugUtil {
    private static final String TAG = "DebugUtil";
    /**
     * Keeps the latest timestamp per mark; every call overwrites it, so a stop call also starts
     * the next interval for that mark.
     */
    private static final HashMap<String, Long> mLoggingDurationMap = new HashMap<>();
    private static Window.OnFrameMetricsAvailableListener mFrameMetricsAvailableListener = null;

    private DebugUtil() {
    }

    public static void addOnFrameMetricsAvailableListener(Activity activityContext, int... metrics) {
        mFrameMetricsAvailableListener = (window, frameMetrics, dropCountSinceLastInvocation) -> {
            FrameMetrics frameMetricsCopy = new FrameMetrics(frameMetrics);
            for (int metric : metrics) {
                // Metric durations are in nanoseconds; multiplying by 1e-6 logs milliseconds, e.g.
                // 16,600,000 becomes 16.6.
                Logger.d(TAG, "FrameMetrics : DURATION (" + metric + ") : " + (float) (frameMetricsCopy.getMetric(metric) * 1e-6));
            }
        };
        // The Handler on the main looper makes the callback run on the main thread.
        activityContext.getWindow().addOnFrameMetricsAvailableListener(
                mFrameMetricsAvailableListener, new Handler(activityContext.getMainLooper()));
    }

    public static void checkLoggingDuration(String mark, boolean start) {
        checkLoggingDuration(mark, start, null);
    }

    /**
     * With start true only the time is stored; otherwise the milliseconds since the mark's stored
     * time are logged before it is replaced, e.g. start at 1000 and stop at 1250 logs 250. A stop
     * for an unseen mark logs nothing.
     */
    public static void checkLoggingDuration(String mark, boolean start, String msg) {
        long time = System.currentTimeMillis();
        if (!start) {
            Optional.ofNullable(mLoggingDurationMap.get(mark))
                    .ifPresent(oriTime -> Logger.d(TAG, "DURATION (" + ((msg != null) ? mark + " " + msg : mark) + ") : " + (time - oriTime)));
        }
        mLoggingDurationMap.put(mark, time);
    }

    public static void dumpCallStack(String tag) {
        Logger.d(TAG, "dumpCallStack : start");
        int skipIndex = -1;
        int maxDepth = 10;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Start logging from the frame right after this method
        if (stackTrace.length > 0) {
            for (int i = 0; i < stackTrace.length; i++) {
                if ("dumpCallStack".equals(stackTrace[i].getMethodName())) {
                    // The pre-increment sets skipIndex to the frame after dumpCallStack, which is
                    // its caller.
                    skipIndex = ++i;
                    break;
                }
            }
        }

        if (skipIndex != -1 && stackTrace.length > skipIndex) {
            Logger.d(TAG, "dumpCallStack (" + tag + ") : is called by ");
            // At most maxDepth frames are logged, from skipIndex through skipIndex + 9.
            int limit = skipIndex + maxDepth;
            for (int i = skipIndex; i < stackTrace.length && i < limit; i++) {
                Logger.d(TAG, "dumpCallStack : " +
                        stackTrace[i].getClassName() + "." +
                        stackTrace[i].getMethodName() + ":" +
                        stackTrace[i].getLineNumber());
            }
        }
        Logger.d(TAG, "dumpCallStack : end");
    }

    /**
     * Returns a content URI for the stitched image, or null if nothing decoded or saving failed.
     * Null streams and undecodable images are skipped, while an IOException discards every bitmap
     * gathered so far and later URIs still continue.
     */
    public static Uri dumpGalleryModel(Context context, ArrayList<Uri> galleryItemUris) {
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        AtomicInteger totalWidth = new AtomicInteger();

        galleryItemUris.forEach(uri -> {
            Logger.d(TAG, "gallery" + uri.toString());
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                if (inputStream == null) {
                    Logger.e(TAG, "dumpGalleryModel: return, inputStream==null");
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    Logger.e(TAG, "dumpGalleryModel: return, bitmap==null");
                    return;
                }
                totalWidth.addAndGet(bitmap.getWidth());
                bitmapList.add(bitmap);
            } catch (IOException e) {
                Logger.e(TAG, "dumpGalleryModel", e);
                bitmapList.clear();
                totalWidth.set(0);
            }
        });

        if (bitmapList.size() == 0) {
            return null;
        }

        int left = 0;
        // The canvas is as wide as all bitmaps together and as tall as the first, so taller later
        // images are clipped. For widths 300 and 200 it is 500 wide; the scaled first image is
        // then covered by the drawn originals.
        Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmapList.get(0), totalWidth.get(), bitmapList.get(0).getHeight(), true);
        // A single image scales to the decoded source itself, which is immutable, so it is copied.
        if (!resultBitmap.isMutable()) {
            resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(resultBitmap);
        for (int i = 0; i < bitmapList.size(); i++) {
            canvas.drawBitmap(bitmapList.get(i), left, 0, paint);
            // Each bitmap starts where the previous one ended: 0, then 300 in the example above.
            left += bitmapList.get(i).getWidth();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(context.getCacheDir() + "/" + fileName);
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            if (resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                // getUriForFile throws if the authority or cache path is not configured, and the
                // catch below then makes the method return null.
                return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
            } else {
                Logger.w(TAG, "dumpGalleryModel: Failed to save bitmap");
            }
        } catch (Exception e) {
            Logger.e(TAG, "dumpGalleryModel", e);
        }
        return null;
    }

    public static void stopFrameMetrics(Activity activityContext) {
        // This is a no-op if no listener was added since the last stop.
        if (mFrameMetricsAvailableListener != null) {
            activityContext.getWindow().removeOnFrameMetricsAvailableListener(mFrameMetricsAvailableListener);
            mFrameMetricsAvailableListener = null;
        }
    }
}
