/*
 * Sends message lists as a Single and exposes incoming strings and bitmaps as PublishSubjects. A
 * PublishSubject delivers only items emitted after subscription, so subscribers must attach before
 * data arrives.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

import com.samsung.android.watch.cameracontroller.model.WrapBitmap;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public interface WearableRepository {
    Single<String> sendMessage(List<Message> messages);
    PublishSubject<String> receiveMessage();
    PublishSubject<WrapBitmap> receiveBitmap();
    void deleteImageFiles();
    String convertToNonLocalizedModeName(final String localizedModeName);
}
