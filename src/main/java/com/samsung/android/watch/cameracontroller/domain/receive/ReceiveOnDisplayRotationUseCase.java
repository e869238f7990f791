/*
 * Turns repository messages tagged "on-display-rotation" into Params holding a parsed
 * OnDisplayRotation. receiveMessage wires the repository stream through isMe as a filter and
 * createParams as a mapper into a PublishSubject owned by this instance, then returns that
 * subject. Callers read the rotation through Params.getValue, which reads it from the parsed
 * object.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.model.message.OnDisplayRotation;
import com.samsung.android.watch.cameracontroller.util.GsonUtil;

import io.reactivex.subjects.PublishSubject;

public class ReceiveOnDisplayRotationUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<ReceiveOnDisplayRotationUseCase.Params> {
    private final PublishSubject<Params> publishSubject = PublishSubject.create();

    public ReceiveOnDisplayRotationUseCase(WearableRepository repository) {
        super(repository);
    }

    /**
     * Parses the whole message text, not just a value field, into OnDisplayRotation via GsonUtil.
     */
    public Params createParams(String message) {
        OnDisplayRotation onDisplayRotation = GsonUtil.toObject(message, OnDisplayRotation.class);
        return new Params(onDisplayRotation);
    }

    @Override
    public PublishSubject<Params> receiveMessage() {
        // Order matters: filtering first keeps createParams from parsing messages of other types.
        mRepository.receiveMessage()
                .filter(this::isMe)
                .map(this::createParams)
                .subscribe(publishSubject);

        return publishSubject;
    }

    @Override
    public boolean isMe(String message) {
        // Substring match, so the tag may sit anywhere in the text.
        return message.contains("on-display-rotation");
    }

    public static final class Params {
        private final OnDisplayRotation onDisplayRotation;

        public Params(OnDisplayRotation onDisplayRotation) {
            this.onDisplayRotation = onDisplayRotation;
        }

        public int getValue() {
            return onDisplayRotation.getValue();
        }
    }

}
