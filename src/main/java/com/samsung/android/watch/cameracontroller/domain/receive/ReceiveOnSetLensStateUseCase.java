/*
 * Turns repository messages tagged "on-set-lens-state" into Params wrapping the parsed
 * OnSetLensState. receiveMessage filters the repository stream with isMe, maps matches through
 * createParams and subscribes a PublishSubject owned by this instance, which it returns. Params
 * exposes only the message's value, as a string.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.model.message.OnSetLensState;
import com.samsung.android.watch.cameracontroller.util.GsonUtil;

import io.reactivex.subjects.PublishSubject;

public class ReceiveOnSetLensStateUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<ReceiveOnSetLensStateUseCase.Params> {
    private final PublishSubject<Params> publishSubject = PublishSubject.create();

    public ReceiveOnSetLensStateUseCase(WearableRepository repository) {
        super(repository);
    }

    @Override
    public boolean isMe(String message) {
        return message.contains("on-set-lens-state");
    }

    /**
     * The whole message is parsed in one step. Unlike the current-state and preview decoders, the
     * value is read as a plain string and not parsed again.
     */
    public Params createParams(String message) {
        OnSetLensState onSetLensState = GsonUtil.toObject(message, OnSetLensState.class);
        return new Params(onSetLensState);
    }

    @Override
    public PublishSubject<Params> receiveMessage() {
        mRepository.receiveMessage()
                .filter(this::isMe)
                .map(this::createParams)
                .subscribe(publishSubject);

        return publishSubject;
    }

    /**
     * Holds the parsed object and reads its value on each call to getLensState.
     */
    public static class Params {
        private final OnSetLensState onSetLensState;

        public Params(OnSetLensState onSetLensState) {
            this.onSetLensState = onSetLensState;
        }

        public String getLensState() {
            return onSetLensState.getValue();
        }
    }
}
