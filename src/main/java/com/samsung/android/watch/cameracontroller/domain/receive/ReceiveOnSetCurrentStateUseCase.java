/*
 * Decodes repository messages tagged "on-set-current-states" into Params carrying an
 * OnSetCurrentState.Value. receiveMessage filters with isMe, maps through createParams and feeds a
 * PublishSubject that it returns. Decoding parses twice, once for the outer message and again for
 * the JSON text in its value field. It then asks the repository to convert the mode name.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.model.message.OnSetCurrentState;
import com.samsung.android.watch.cameracontroller.util.GsonUtil;

import io.reactivex.subjects.PublishSubject;

public class ReceiveOnSetCurrentStateUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<ReceiveOnSetCurrentStateUseCase.Params> {
    private final PublishSubject<Params> publishSubject = PublishSubject.create();

    public ReceiveOnSetCurrentStateUseCase(WearableRepository repository) {
        super(repository);
    }

    /**
     * Order matters: the inner Value exists only after the second parse, and the mode name can
     * only be converted after that. The repository's conversion replaces the mode name only when
     * it returns a non-empty string. On null or empty, the name from the message is kept.
     */
    public Params createParams(String message) {
        OnSetCurrentState onSetCurrentState = GsonUtil.toObject(message, OnSetCurrentState.class);
        OnSetCurrentState.Value value = GsonUtil.toObject(onSetCurrentState.getValue(), OnSetCurrentState.Value.class);
        String modeName = mRepository.convertToNonLocalizedModeName(value.getModeName());
        if (modeName != null && !modeName.isEmpty()) {
            value.setModeName(modeName);
        }

        return new Params(value);
    }

    @Override
    public boolean isMe(String message) {
        return message.contains("on-set-current-states");
    }

    @Override
    public PublishSubject<Params> receiveMessage() {
        mRepository.receiveMessage()
                .filter(this::isMe)
                .map(this::createParams)
                .subscribe(publishSubject);

        return publishSubject;
    }

    public static class Params {
        private final OnSetCurrentState.Value value;

        public Params(OnSetCurrentState.Value value) {
            this.value = value;
        }

        public OnSetCurrentState.Value getValue() {
            return value;
        }
    }
}
