/*
 * Exposes the repository's bitmap stream directly, without the text filtering that the message use
 * cases apply.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.model.WrapBitmap;

import io.reactivex.subjects.PublishSubject;

public class ReceiveBitmapUseCase extends AbstractReceiveMessageUseCase {

    public ReceiveBitmapUseCase(WearableRepository repository) {
        super(repository);
    }

    /**
     * Returns whatever subject the repository provides, with no filtering or mapping applied here.
     */
    public PublishSubject<WrapBitmap> receiveBitmap() {
        return mRepository.receiveBitmap();
    }

}
