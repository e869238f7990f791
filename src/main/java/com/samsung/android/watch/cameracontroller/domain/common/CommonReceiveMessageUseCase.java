/*
 * Passes on only those repository messages that contain a sender string fixed at construction.
 * receiveMessage subscribes the filtered repository stream into a PublishSubject owned by this
 * instance and returns it, with isMe serving as the filter.
 */
package com.samsung.android.watch.cameracontroller.domain.common;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;

import io.reactivex.subjects.PublishSubject;

public class CommonReceiveMessageUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<String> {
    private final String mMessageFrom;
    private final PublishSubject<String> publishSubject = PublishSubject.create();

    public CommonReceiveMessageUseCase(String messageFrom, WearableRepository repository) {
        super(repository);
        this.mMessageFrom = messageFrom;
    }

    /**
     * Plain substring test, so the sender text may appear anywhere in the message.
     */
    @Override
    public boolean isMe(String message) {
        return message.contains(mMessageFrom);
    }

    @Override
    public PublishSubject<String> receiveMessage() {
        // Each call adds another subscription feeding the same subject. A PublishSubject replays
        // nothing, so observers only see messages that arrive after they subscribe.
        mRepository.receiveMessage()
                .filter(this::isMe)
                .subscribe(publishSubject);

        return publishSubject;
    }
}
