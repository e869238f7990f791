/*
 * Turns repository messages tagged "on-set-timer-state" into Params wrapping a parsed
 * OnSetTimerState. receiveMessage filters the repository stream with isMe, maps matches through
 * createParams and subscribes a PublishSubject owned by this instance, then returns that subject.
 * Observers read the timer state as a string through Params.getTimerState.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.model.message.OnSetTimerState;
import com.samsung.android.watch.cameracontroller.util.GsonUtil;

import io.reactivex.subjects.PublishSubject;

public class ReceiveOnSetTimerStateUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<ReceiveOnSetTimerStateUseCase.Params>{
    private final PublishSubject<Params> publishSubject = PublishSubject.create();

    public ReceiveOnSetTimerStateUseCase(WearableRepository repository) {
        super(repository);
    }

    /**
     * Parses the whole message text in one GsonUtil call, and the value is used as given, with no
     * second parse.
     */
    public Params createParams(String message) {
        OnSetTimerState onSetTimerState = GsonUtil.toObject(message, OnSetTimerState.class);
        return new Params(onSetTimerState);
    }

    @Override
    public boolean isMe(String message) {
        return message.contains("on-set-timer-state");
    }

    @Override
    public PublishSubject<Params> receiveMessage() {
        // Filtering before mapping keeps createParams from parsing messages of other types. Each
        // call adds one more subscription feeding the same subject.
        mRepository.receiveMessage()
                .filter(this::isMe)
                .map(this::createParams)
                .subscribe(publishSubject);

        return publishSubject;
    }

    public static final class Params {
        private final OnSetTimerState onSetTimerState;

        public Params(OnSetTimerState onSetTimerState) {
            this.onSetTimerState = onSetTimerState;
        }

        public String getTimerState() {
            return onSetTimerState.getValue();
        }
    }
}
