/*
 * Passes on repository messages that mention a thumbnail update as raw strings, with no parsing.
 * receiveMessage filters the repository stream with isMe and subscribes a PublishSubject it owns,
 * then returns it.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;

import io.reactivex.subjects.PublishSubject;

public class ReceiveOnUpdateThumbnailUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<String> {
    private final PublishSubject<String> publishSubject = PublishSubject.create();

    public ReceiveOnUpdateThumbnailUseCase(WearableRepository repository) {
        super(repository);
    }

    @Override
    public boolean isMe(String message) {
        // Both tags are substring tests, so any message containing "on-update-thumbnail2" already
        // passes the first check.
        return message.contains("on-update-thumbnail") || message.contains("on-update-thumbnail2");
    }

    @Override
    public PublishSubject<String> receiveMessage() {
        mRepository.receiveMessage()
                .filter(this::isMe)
                .subscribe(publishSubject);

        return publishSubject;
    }
}
