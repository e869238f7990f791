/*
 * Immutable Message whose id and string value both come from the constructor and are returned
 * unchanged by the two getters.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Message;

public class OnSetLensState implements Message {

    private final String msgId;
    private final String value;

    public OnSetLensState(String msgId, String value) {
        this.msgId = msgId;
        this.value = value;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public String getValue() {
        return value;
    }

}
