/*
 * Message whose public value string is set once at construction; getMsgId returns null, leaving
 * the static msgId as the only source of the id.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Message;

public class NotifyCameraControllerAppLaunched implements Message {

    public final static String msgId = "notify-camera-controller-app-launched";

    public final String value;

    public NotifyCameraControllerAppLaunched(String value) {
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
