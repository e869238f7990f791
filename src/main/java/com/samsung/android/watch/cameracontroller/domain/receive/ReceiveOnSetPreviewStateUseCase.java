/*
 * Reads preview dimensions from repository messages tagged "on-set-preview-state". receiveMessage
 * filters the repository stream with isMe, maps matches through createParams and subscribes a
 * PublishSubject that it returns. createParams parses the outer message, then parses the JSON text
 * in its value field into OnSetPreviewState.Value. Params copies the width and height out of that
 * Value.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.model.message.OnSetPreviewState;
import com.samsung.android.watch.cameracontroller.util.GsonUtil;

import io.reactivex.subjects.PublishSubject;

public class ReceiveOnSetPreviewStateUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<ReceiveOnSetPreviewStateUseCase.Params> {
    private final PublishSubject<Params> publishSubject = PublishSubject.create();

    public ReceiveOnSetPreviewStateUseCase(WearableRepository repository) {
        super(repository);
    }

    @Override
    public boolean isMe(String message) {
        return message.contains("on-set-preview-state");
    }

    @Override
    public PublishSubject<Params> receiveMessage() {
        mRepository.receiveMessage()
                .filter(this::isMe)
                .map(message -> createParams(message))
                .subscribe(publishSubject);

        return publishSubject;
    }

    /**
     * Two parses are needed because the value field carries JSON text of its own, and the
     * dimensions are read from the inner Value.
     */
    private Params createParams(String message) {
        OnSetPreviewState onSetPreviewState = GsonUtil.toObject(message, OnSetPreviewState.class);
        OnSetPreviewState.Value value = GsonUtil.toObject(onSetPreviewState.getValue(), OnSetPreviewState.Value.class);

        return new Params(value);
    }

    public static class Params {
        private final int previewWidth;
        private final int previewHeight;

        /**
         * Copies both ints at construction, so Params keeps no reference to the parsed Value.
         */
        public Params(final OnSetPreviewState.Value value) {
            this.previewWidth = value.getPreviewWidth();
            this.previewHeight = value.getPreviewHeight();
        }

        public int getPreviewHeight() {
            return previewHeight;
        }

        public int getPreviewWidth() {
            return previewWidth;
        }
    }
}
