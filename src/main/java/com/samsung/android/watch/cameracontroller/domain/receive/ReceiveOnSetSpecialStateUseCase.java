/*
 * Reads one special camera state from repository messages tagged "on-set-special-states".
 * receiveMessage filters the repository stream with isMe, maps matches through createParams and
 * feeds a PublishSubject that it returns. createParams reads the message with org.json rather than
 * Gson, looks inside its value object, and fills at most one field of a fresh Params. The other
 * fields keep their defaults: null, or 0 for the camera setting status.
 */
package com.samsung.android.watch.cameracontroller.domain.receive;

import com.samsung.android.watch.cameracontroller.domain.abstraction.AbstractReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.ReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.util.JsonUtils;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveOnSetSpecialStateUseCase extends AbstractReceiveMessageUseCase implements ReceiveMessageUseCase<ReceiveOnSetSpecialStateUseCase.Params> {
    private final PublishSubject<Params> publishSubject = PublishSubject.create();

    public ReceiveOnSetSpecialStateUseCase(WearableRepository repository) {
        super(repository);
    }

    /**
     * Keys are checked with else-if in a fixed order, so at most one setter runs per message. If
     * both recordingTime and cameraSettingStatus are reported present, only the recording time is
     * stored and the status stays 0.
     */
    public Params createParams(String message) {
        Params params = new Params();
        try {
            JSONObject jsonObject = new JSONObject(message);
            // The nested value object is fetched once, and every key below is looked up there, not
            // at the top level of the message.
            JSONObject valueObject = JsonUtils.getJsonObject(jsonObject, "value");

            if (JsonUtils.hasKey(valueObject, "dynamicShotCaptureDuration")) {
                params.setDynamicShotCaptureDurationState(JsonUtils.getLong(valueObject, "dynamicShotCaptureDuration"));

            } else if(JsonUtils.hasKey(valueObject, "proDynamicShotCaptureDuration")) {
                params.setProDynamicShotCaptureDurationState(JsonUtils.getLong(valueObject, "proDynamicShotCaptureDuration"));

            } else if (JsonUtils.hasKey(valueObject, "recordingTime")) {
                params.setRecordingTimeState(JsonUtils.getLong(valueObject, "recordingTime"));

            } else if (JsonUtils.hasKey(valueObject, "isRecordingSnapshotAvailable")) {
                params.setRecordingSnapshotAvailableState(JsonUtils.getBoolean(valueObject, "isRecordingSnapshotAvailable"));

            } else if (JsonUtils.hasKey(valueObject, "cameraSettingStatus")) {
                params.setCameraSettingStatus(JsonUtils.getInt(valueObject, "cameraSettingStatus"));
            }

        } catch (JSONException e) {
            // The JSONObject constructor throws JSONException when the text isn't valid JSON. In
            // that case the trace is printed and the untouched default Params is still returned,
            // so the map step emits a value instead of an error.
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public boolean isMe(String message) {
        return message.contains("on-set-special-states");
    }

    @Override
    public PublishSubject<Params> receiveMessage() {
        mRepository.receiveMessage()
                .filter(this::isMe)
                .map(this::createParams)
                .subscribe(publishSubject);

        return publishSubject;
    }

    public static class Params {
        /**
         * Boxed types let null mean the message did not carry this state.
         */
        private Long mDynamicShotCaptureDurationState;
        private Long mProDynamicShotCaptureDurationState;
        private Long mRecordingTimeState;
        private Boolean mRecordingSnapshotAvailableState;
        /**
         * A primitive int, so an absent status reads as 0 and cannot be told apart from a status
         * of 0 that was actually sent.
         */
        private int mCameraSettingStatus;

        /**
         * Leaves every boxed field null and the status at 0.
         */
        public Params() {
            mDynamicShotCaptureDurationState = null;
            mRecordingTimeState = null;
            mRecordingSnapshotAvailableState = null;
            mCameraSettingStatus = 0;
        }

        public int getCameraSettingStatus() {
            return mCameraSettingStatus;
        }

        public void setCameraSettingStatus(int cameraSettingStatus) {
            mCameraSettingStatus = cameraSettingStatus;
        }

        public Long getDynamicShotCaptureDurationState() {
            return mDynamicShotCaptureDurationState;
        }

        public void setDynamicShotCaptureDurationState(Long dynamicShotCaptureDurationState) {
            mDynamicShotCaptureDurationState = dynamicShotCaptureDurationState;
        }

        public Long getProDynamicShotCaptureDurationState() {
            return mProDynamicShotCaptureDurationState;
        }

        public void setProDynamicShotCaptureDurationState(Long proDynamicShotCaptureDurationState) {
            mProDynamicShotCaptureDurationState = proDynamicShotCaptureDurationState;
        }

        public Boolean getRecordingSnapshotAvailableState() {
            return mRecordingSnapshotAvailableState;
        }

        public void setRecordingSnapshotAvailableState(Boolean recordingSnapshotAvailableState) {
            mRecordingSnapshotAvailableState = recordingSnapshotAvailableState;
        }

        public Long getRecordingTimeState() {
            return mRecordingTimeState;
        }

        public void setRecordingTimeState(Long recordingTimeState) {
            mRecordingTimeState = recordingTimeState;
        }
    }
}
