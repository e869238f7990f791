/*
 * Sends any number of Message values in one varargs call and answers with a Single of String.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

import io.reactivex.Single;

import java.util.List;

public interface SendMessageUseCase<T> {
    Single<String> sendMessage(Message... messages);

    interface MessageParam {
        List<Message> getMessages();
    }
}
