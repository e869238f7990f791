/*
 * Classifies repository messages tagged "on-error" into an integer error type. receiveMessage
 * filters the repository stream with isMe, maps each match through createParams, and feeds the
 * results into a PublishSubject that it returns. Callers compare Params.getErrorType against the
 * constants on Params.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;

import io.reactivex.subjects.PublishSubject;

public class ReceiveOnErrorUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<ReceiveOnErrorUseCase.Params> {
    private final PublishSubject<Params> publishSubject = PublishSubject.create();

    public ReceiveOnErrorUseCase(WearableRepository repository) {
        super(repository);
    }

    @Override
    public boolean isMe(String message) {
        return message.contains("on-error");
    }

    @Override
    public PublishSubject<Params> receiveMessage() {
        // Because isMe runs first, createParams only ever sees messages that contain "on-error".
        mRepository.receiveMessage()
                .filter(this::isMe)
                .map(message -> createParams(message))
                .subscribe(publishSubject);

        return publishSubject;
    }

    /**
     * Checks keywords in a fixed order, and the first hit wins. For example, a message containing
     * "recording_is_not_in_progress" yields ERROR_RECORDING (1) without reaching the later checks.
     * Two different keywords map to ERROR_RECORDING, and a message matching none of them yields
     * ERROR_OTHERS (0).
     */
    private Params createParams(String message) {
        if (message.contains("changing_shooting_mode_not_available"))
            return new Params(Params.ERROR_CHANGING_SHOOTING_MODE_IS_NOT_AVAILABLE);
        else if (message.contains("thumbnail_error_occurred"))
            return new Params(Params.ERROR_THUMBNAIL);
        else if (message.contains("recording_is_not_in_progress"))
            return new Params(Params.ERROR_RECORDING);
        else if (message.contains("capture_not_available"))
            return new Params(Params.ERROR_CAPTURE_NOT_AVAILABLE);
        else if (message.contains("recording_not_available"))
            return new Params(Params.ERROR_RECORDING);
        else if (message.contains("isStorageAvailable"))
            return new Params(Params.ERROR_STORAGE);

        return new Params(Params.ERROR_OTHERS);
    }

    /**
     * Its constructor is private, so Params is built only inside this use case. Its error type is
     * therefore always one of the constants createParams passes in.
     */
    public static class Params {
        private  final int mErrorType;

        public static final int ERROR_OTHERS = 0;
        public static final int ERROR_RECORDING = 1;
        public static final int ERROR_CHANGING_SHOOTING_MODE_IS_NOT_AVAILABLE = 2;
        public static final int ERROR_THUMBNAIL = 3;
        public static final int ERROR_CAPTURE_NOT_AVAILABLE = 5;
        public static final int ERROR_STORAGE = 6;

        private Params(int errorType) {
            this.mErrorType = errorType;
        }

        public int getErrorType() {
            return mErrorType;
        }
    }

}
