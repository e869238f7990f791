/*
 * Message carrying only the id passed to its constructor; getValue always returns null, so it has
 * no payload.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Message;

public class CommonRequest implements Message {

    private final String msgId;

    public CommonRequest(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

}
