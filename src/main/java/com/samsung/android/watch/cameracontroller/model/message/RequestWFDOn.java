/*
 * Message with the fixed id "request-wfd-on" and a string value set at construction; both getters
 * return their fields unchanged.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Message;

public class RequestWFDOn implements Message {

    public final static String msgId = "request-wfd-on";

    private final String value;

    public RequestWFDOn(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

}
