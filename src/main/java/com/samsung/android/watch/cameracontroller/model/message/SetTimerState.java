/*
 * Message holding a timer state string set at construction; getMsgId returns null, so the static
 * msgId field is the only place the id is exposed.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Message;

public class SetTimerState implements Message {

    public static final String msgId = "set-timer-state";

    private final String value;

    public SetTimerState(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getMsgId() {
        return null;
    }

}
