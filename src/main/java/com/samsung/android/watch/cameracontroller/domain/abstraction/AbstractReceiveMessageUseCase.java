/*
 * Holds the WearableRepository that each receive use case subclass reads its incoming messages or
 * bitmaps from, through the protected field.
 */
package com.samsung.android.watch.cameracontroller.domain.abstraction;

import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;

public class AbstractReceiveMessageUseCase {
    protected final WearableRepository mRepository;

    public AbstractReceiveMessageUseCase(WearableRepository repository) {
        this.mRepository = repository;
    }
}
