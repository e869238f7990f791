/*
 * isMe tests whether a raw string belongs to this receiver, and receiveMessage emits values of
 * type T.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

import io.reactivex.subjects.PublishSubject;

public interface ReceiveMessageUseCase<T> {
    boolean isMe(String message);
    PublishSubject<T> receiveMessage();
}
