/*
 * Immutable pair of a message id and an int value, both fixed at construction; it does not
 * implement Message.
 */
package com.samsung.android.watch.cameracontroller.model.message;

public class OnDisplayRotation {

    private final String msgId;
    private final int value;

    public OnDisplayRotation(String msgId, int value) {
        this.msgId = msgId;
        this.value = value;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getValue() {
        return value;
    }

}
