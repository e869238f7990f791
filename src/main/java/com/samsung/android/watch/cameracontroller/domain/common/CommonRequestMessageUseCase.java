/*
 * Sends one or more Message objects through the WearableRepository as a single request and hands
 * back the repository's Single<String> result unchanged.
 */
package com.samsung.android.watch.cameracontroller.domain.common;

import com.samsung.android.watch.cameracontroller.interfaces.Message;
import com.samsung.android.watch.cameracontroller.interfaces.SendMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;

import io.reactivex.Single;

import java.util.Arrays;

public class CommonRequestMessageUseCase implements SendMessageUseCase<SendMessageUseCase.MessageParam> {

    protected final WearableRepository mRepository;

    public CommonRequestMessageUseCase(WearableRepository repository) {
        this.mRepository = repository;
    }

    @Override
    public Single<String> sendMessage(Message... messages) {
        // Arrays.asList wraps the varargs array in a fixed-size list rather than copying it.
        return mRepository.sendMessage(Arrays.asList(messages));
    }

}
