/*
 * Carries one message from the phone as its id and its raw value text, which Message callers get
 * back unchanged; the nested Value holds the preview width and height once that text is parsed.
 */
package com.samsung.android.watch.cameracontroller.model.message;

import com.samsung.android.watch.cameracontroller.interfaces.Message;

/**
 * Preview-size message from the phone; value is JSON text that parses into {@link Value}.
 */
public class OnSetPreviewState implements Message {

    private final String msgId;
    private final String value;

    public OnSetPreviewState(String msgId, String value) {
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

    /**
     * With no setters, both sizes keep their default 0 unless the parsed text supplies them.
     */
    public static class Value {
        private int previewWidth;
        private int previewHeight;

        public int getPreviewWidth() {
            return previewWidth;
        }

        public int getPreviewHeight() {
            return previewHeight;
        }
    }
}
