/*
 * Message that records whether a popup was shown, as "1" or "0" in a nested Value, next to the
 * fixed popup type "1"; getMsgId returns the static id and getValue returns null, so callers read
 * the state through getPopupShown and getPopupType.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Message;

public class NotifyPopupShown implements Message {

    public static final String msgId = "notify-popup-shown";

    public final Value value = new Value();

    public NotifyPopupShown(boolean value) {
        this.value.setPopupShown(value);
    }

    public String getPopupShown() {
        return value.getPopupShown();
    }

    public String getPopupType() {
        return value.getPopupType();
    }

    @Override
    public String getMsgId() {
        return msgId;
    }

    @Override
    public String getValue() {
        return null;
    }

    public static class Value {
        public static final String popupType = "1";
        public String popupShown = "0";

        public String getPopupShown() {
            return popupShown;
        }

        /**
         * Maps true to "1" and false to "0"; before any call the field already holds "0".
         */
        public void setPopupShown(boolean value) {
            if (value) {
                this.popupShown = "1";
            } else {
                this.popupShown = "0";
            }
        }

        public String getPopupType() {
            return popupType;
        }
    }

}
