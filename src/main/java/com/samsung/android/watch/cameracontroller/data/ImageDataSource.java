/*
 * Copies incoming JPEG streams into timestamp-named files in the app cache and returns content
 * URIs for them through the app's FileProvider. Each written path is remembered so that
 * deleteImageFiles can later remove all of them on an IO thread. The synchronized path list is the
 * only shared state: getUriFromJpeg appends to it, and deleteAll drains it.
 */
package com.samsung.android.watch.cameracontroller.data;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.samsung.android.watch.cameracontroller.util.Logger;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageDataSource {
    private static final String TAG = ImageDataSource.class.getSimpleName();

    private final Context mApplicationContext;
    /**
     * Absolute paths of cache files written and not yet deleted. The list is synchronized because
     * appends on the caller's thread can overlap the drain on the IO thread.
     */
    private final List<String> mImageAbsFilepathList = Collections.synchronizedList(new ArrayList<>());
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ImageDataSource(Context applicationContext) {
        mApplicationContext = applicationContext.getApplicationContext();
    }

    public void deleteImageFiles() {
        // Runs deleteAll on an IO thread and only logs its overall result, so the caller gets no
        // completion signal.
        Disposable disposable = Single.fromCallable(this::deleteAll)
                .subscribeOn(Schedulers.io())
                .subscribe(isSuccess -> Logger.i(TAG, "deleteImageFiles: " + isSuccess));
        mCompositeDisposable.add(disposable);
    }

    public Uri getUriFromJpeg(InputStream inputStream) {
        // The name is the current time in milliseconds; for example, a call at 1234 ms writes
        // "1234.jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(mApplicationContext.getCacheDir() + "/" + fileName);

        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // The path is recorded only once the whole stream has been copied without error.
            mImageAbsFilepathList.add(file.getAbsolutePath());
            // The authority is the package name plus ".FileProvider". If no provider matches, the
            // thrown exception is caught below and null is returned.
            return FileProvider.getUriForFile(mApplicationContext,
                    mApplicationContext.getPackageName() + ".FileProvider", file);
        } catch (Exception e) {
            Logger.e(TAG, "getUriFromJpeg", e);
            return null;
        }
    }

    private boolean deleteAll() {
        boolean isSuccess = true;
        List<String> localList;
        // Copying and clearing under the list's own lock lets later appends wait for the next run
        // instead of changing the list while it is iterated.
        synchronized (mImageAbsFilepathList) {
            localList = new ArrayList<>(mImageAbsFilepathList);
            mImageAbsFilepathList.clear();
        }
        for (String absFilepath : localList) {
            try {
                Files.delete(new File(absFilepath).toPath());
            } catch (Exception e) {
                Logger.e(TAG, "deleteAll", e);
                isSuccess = false;
            }
        }
        return isSuccess;
    }
}
