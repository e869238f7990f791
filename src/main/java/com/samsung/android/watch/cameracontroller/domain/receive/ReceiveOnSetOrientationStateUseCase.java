/*
 * Turns repository messages tagged "on-set-orientation-state" into Params wrapping a parsed
 * OnSetOrientationState. receiveMessage filters the repository stream with isMe, maps matches
 * through createParams and subscribes a PublishSubject it owns, then returns it. Observers get the
 * integer orientation value through Params.getValue.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.model.message.OnSetOrientationState;
import com.samsung.android.watch.cameracontroller.util.GsonUtil;

import io.reactivex.subjects.PublishSubject;

public class ReceiveOnSetOrientationStateUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<ReceiveOnSetOrientationStateUseCase.Params> {
    private final PublishSubject<Params> publishSubject = PublishSubject.create();

    public ReceiveOnSetOrientationStateUseCase(WearableRepository repository) {
        super(repository);
    }

    public Params createParams(String message) {
        OnSetOrientationState onSetOrientationState = GsonUtil.toObject(message, OnSetOrientationState.class);
        return new Params(onSetOrientationState);
    }

    @Override
    public boolean isMe(String message) {
        // Substring test, so the tag may sit anywhere in the message text, such as inside a JSON
        // field.
        return message.contains("on-set-orientation-state");
    }

    @Override
    public PublishSubject<Params> receiveMessage() {
        // The subject is subscribed at this point. As a PublishSubject it replays nothing, so
        // observers only see messages that arrive after they subscribe.
        mRepository.receiveMessage()
                .filter(this::isMe)
                .map(this::createParams)
                .subscribe(publishSubject);

        return publishSubject;
    }

    public static final class Params {
        private final OnSetOrientationState onSetOrientationState;

        public Params(OnSetOrientationState onSetOrientationState) {
            this.onSetOrientationState = onSetOrientationState;
        }

        public int getValue() {
            return onSetOrientationState.getValue();
        }
    }

}
