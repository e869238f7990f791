/*
 * Mutable holder for a message id and a raw String value, filled through setters after default
 * construction. The nested Value class lists camera state fields, from zoom range to preview size,
 * each with a getter and a setter. The outer class never creates or references Value, so its
 * String value and a Value instance are separate. Every field stays null, 0 or false until its
 * setter runs.
 */
package com.samsung.android.watch.cameracontroller.model.message;

public class OnSetCurrentState {

    private String msgId;
    private String value;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores the text as given; nothing here parses it into a Value.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Plain mutable bean with no validation: setters may run in any order, and no relation such as
     * zoomMin <= zoomLevel <= zoomMax is enforced.
     */
    public static class Value {
        private String callStatus;
        private String flashState;
        /**
         * Kept as a raw int and returned unchanged by its getter, unlike isSupported.
         */
        private int isStorageAvailable;
        /**
         * Stored as an int and turned into a boolean only when read.
         */
        private int isSupported;
        private String lensState;
        private String modeName;
        private int orientation;
        /**
         * Preview height and width are set separately, so a reader can see one updated before the
         * other.
         */
        private int previewHeight;
        private int previewWidth;
        private boolean supportNewTimerConcept;
        private String timerState;
        /**
         * Held as an int, so any value passed in must already fit in 32 bits.
         */
        private int timestamp;
        /**
         * Zoom level, bounds and step are four independent ints; readers must combine them
         * themselves.
         */
        private int zoomLevel;
        private int zoomMax;
        private int zoomMin;
        private int zoomStep;
        private boolean isRecordingMode;

        public String getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(String callStatus) {
            this.callStatus = callStatus;
        }

        public String getFlashState() {
            return flashState;
        }

        public void setFlashState(String flashState) {
            this.flashState = flashState;
        }

        public int getIsStorageAvailable() {
            return isStorageAvailable;
        }

        public void setIsStorageAvailable(int isStorageAvailable) {
            this.isStorageAvailable = isStorageAvailable;
        }

        /**
         * True only for exactly 1; 0, 2 or any negative number give false.
         */
        public boolean getIsSupported() {
            return isSupported == 1;
        }

        public void setIsSupported(int isSupported) {
            this.isSupported = isSupported;
        }

        public String getLensState() {
            return lensState;
        }

        public void setLensState(String lensState) {
            this.lensState = lensState;
        }

        public String getModeName() {
            return modeName;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public int getPreviewHeight() {
            return previewHeight;
        }

        public void setPreviewHeight(int previewHeight) {
            this.previewHeight = previewHeight;
        }

        public int getPreviewWidth() {
            return previewWidth;
        }

        public void setPreviewWidth(int previewWidth) {
            this.previewWidth = previewWidth;
        }

        public boolean getSupportNewTimerConcept() {
            return supportNewTimerConcept;
        }

        public void setSupportNewTimerConcept(boolean supportNewTimerConcept) {
            this.supportNewTimerConcept = supportNewTimerConcept;
        }

        public String getTimerState() {
            return timerState;
        }

        public void setTimerState(String timerState) {
            this.timerState = timerState;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getZoomLevel() {
            return zoomLevel;
        }

        public void setZoomLevel(int zoomLevel) {
            this.zoomLevel = zoomLevel;
        }

        public int getZoomMax() {
            return zoomMax;
        }

        public void setZoomMax(int zoomMax) {
            this.zoomMax = zoomMax;
        }

        public int getZoomMin() {
            return zoomMin;
        }

        public void setZoomMin(int zoomMin) {
            this.zoomMin = zoomMin;
        }

        public int getZoomStep() {
            return zoomStep;
        }

        public void setZoomStep(int zoomStep) {
            this.zoomStep = zoomStep;
        }

        /**
         * Uses an is-prefixed getter and a setRecordingMode setter, unlike the get/set pairs on
         * the other fields.
         */
        public boolean isRecordingMode() {
            return isRecordingMode;
        }

        public void setRecordingMode(boolean recordingMode) {
            isRecordingMode = recordingMode;
        }
    }

}
