/*
 * Runs the watch side of a remote camera preview screen. It sends request messages to the phone's
 * camera through a repository and turns the phone's replies and notifications into LiveData that
 * the screen observes. init() must run first: it sets up the Wi-Fi Direct manager, starts the
 * repository, subscribes to every receive stream and announces the launch. Mirroring uses a Wi-Fi
 * Direct connection whose listener prepares a PlayerManager on the preview surface, and two
 * SingleSubjects act as timeouts, one for mirroring and one for the first current-state message.
 * Shared mode, recording, timer and capture flags decide which content view, shutter state and
 * quick view are shown, and every subscription is released by destroy().
 */
package com.samsung.android.watch.cameracontroller.ui.preview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Pair;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.watch.cameracontroller.data.ImageDataSource;
import com.samsung.android.watch.cameracontroller.data.WearableRepositoryImpl;
import com.samsung.android.watch.cameracontroller.domain.common.CommonReceiveMessageUseCase;
import com.samsung.android.watch.cameracontroller.domain.common.CommonRequestMessageUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveBitmapUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnDisplayRotationUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnErrorUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnSetCurrentStateUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnSetLensStateUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnSetOrientationStateUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnSetPreviewStateUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnSetSpecialStateUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnSetTimerStateUseCase;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnUpdateThumbnailUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.Constants;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.ContentViewType;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.GuideType;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.OrientationType;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.RecordingState;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.SemVibrationIndex;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.ThumbnailType;
import com.samsung.android.watch.cameracontroller.interfaces.WifiDirectManager;
import com.samsung.android.watch.cameracontroller.manager.WifiDirectManagerImpl;
import com.samsung.android.watch.cameracontroller.model.GalleryModel;
import com.samsung.android.watch.cameracontroller.model.WrapBitmap;
import com.samsung.android.watch.cameracontroller.model.message.CommonRequest;
import com.samsung.android.watch.cameracontroller.model.message.NotifyAppVersion;
import com.samsung.android.watch.cameracontroller.model.message.NotifyCameraControllerAppLaunched;
import com.samsung.android.watch.cameracontroller.model.message.NotifyPopupShown;
import com.samsung.android.watch.cameracontroller.model.message.OnSetCurrentState;
import com.samsung.android.watch.cameracontroller.model.message.RequestTouchFocus;
import com.samsung.android.watch.cameracontroller.model.message.RequestWFDOn;
import com.samsung.android.watch.cameracontroller.model.message.SetTimerState;
import com.samsung.android.watch.cameracontroller.ui.util.ShootingModeHelper;
import com.samsung.android.watch.cameracontroller.ui.videoPlayer.PlayerManager;
import com.samsung.android.watch.cameracontroller.ui.videoPlayer.VideoSurfaceView;
import com.samsung.android.watch.cameracontroller.util.Logger;
import com.samsung.android.watch.cameracontroller.util.PackageUtil;
import com.samsung.android.watch.cameracontroller.util.ResourceUtil;
import com.samsung.android.watch.cameracontroller.util.SamsungAnalyticsLogUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class PreviewViewModel extends ViewModel {
    private static final String TAG = PreviewViewModel.class.getSimpleName();
    /**
     * Seconds that startMirroringTimeout() waits for mOnMirroringSuccessSubject to be resolved
     * before it calls onMirroringFailed().
     */
    private static final int MIRRORING_TIMEOUT_SECOND = 30;
    /**
     * Holds every subscription in this class. initializeUseCase() clears it, the remove helpers
     * take out single entries, and destroy() disposes it. CompositeDisposable.remove() also
     * disposes the entry it takes out, and once the composite is disposed, any later add()
     * disposes the new subscription at once.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final MutableLiveData<String> mGuideContentViewButtonTextLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mGuideContentViewMainTextLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mGuideContentTypeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mVisibleVideoRecordingTimerIcon = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mRecordingSnapshotAvailableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mQuickTakeRecordingStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mRecordingStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mLensStateChangedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Object> mPictureTakenLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mStartCaptureLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mStopCaptureLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mSingleTakeShutterClickLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mSingleTakeStoppingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mSingleTakeCancelCaptureLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, Boolean>> mProShutterClickLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mTakingPictureViewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mPhotoShutterStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mVisibleQuickViewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mVisibleShutterViewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mTimerLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mTimerStartLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mVisibleTimerStartViewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mVisibleTimerIconViewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mSingleTakeRecordingStopButtonVisibilityLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mPhotoShutterProgressbarVisibilityLiveData = new MutableLiveData<>();
    /**
     * Latest picture received from the phone. cancelTimerIfWorking() and onCancelTimer() check it
     * for a non-null value before they bring the quick view back.
     */
    private final MutableLiveData<WrapBitmap> mBitmapLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mErrorStateChangedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mVisibleQuickViewProgressBarLiveData = new MutableLiveData<>();
    private final MutableLiveData<Object> mHideModeNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mPhoneCameraNotSupportControllerLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mFinishActivityGuideLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mShootingModeLiveData = new MutableLiveData<>();
    /**
     * A positive value in a mode that supports dynamic shots makes isDynamicShotCapturing() true,
     * which blocks the quick view, the timer icon and the back press.
     * resetDynamicShotCaptureDurationLiveData() sets it to 0.
     */
    private final MutableLiveData<Long> mDynamicShotCaptureDurationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Long> mRecordingTimeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mMirroringFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<GalleryModel> mGalleryModelLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCancelModeNameChangingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mVisibleContentViewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mVisibleBTDisconnectedViewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mVisibleMirroringViewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Object> mFinishActivityLiveData = new MutableLiveData<>();
    /**
     * dynamicCaptureAnimationFinished() zips this subject with mOnPictureTakenSubject, so the nth
     * bitmap pairs with the nth picture-taken event.
     */
    private final PublishSubject<WrapBitmap> mOnBitmapReceivedSubject = PublishSubject.create();
    private final PublishSubject<Boolean> mOnPictureTakenSubject = PublishSubject.create();
    /**
     * Fed by the first two special-state pipelines with dynamic-shot durations.
     * observeDynamicCaptureAnimationStarting() reacts only to positive values.
     */
    private final PublishSubject<Long> mDynamicCaptureAnimationSubject = PublishSubject.create();
    /**
     * Collects the URI and thumbnail type of each received picture. onThumbnailClicked() posts it,
     * and destroy() empties it.
     */
    private final GalleryModel mGalleryModel = new GalleryModel();
    /**
     * Caches one request use case per message key so that repeated sends reuse the same instance;
     * each one is built from the repository alone.
     */
    private final Map<String, CommonRequestMessageUseCase> mCommonRequestMessageUseCaseMap = new HashMap<>();
    /**
     * Caches one receive use case per message key. Unlike request use cases, each one is built
     * with its key, so the key selects which incoming messages it emits.
     */
    private final Map<String, CommonReceiveMessageUseCase> mCommonReceiveMessageUseCaseMap = new HashMap<>();
    private HapticManager mHapticManager;
    /**
     * Countdown end and per-second countdown subscriptions from photoTimerStart(). They are kept
     * apart from mDisposable's other entries so a cancel can stop just the timer.
     */
    private Disposable mTimerDisposable;
    private Disposable mTimerIntervalDisposable;
    /**
     * The presentation-initialized and current-state subscriptions are kept so the folded-device
     * and restart-guide paths can remove them, and so reObserveDisposableUseCase() can tell
     * whether they need to be subscribed again.
     */
    private Disposable mPresentationInitializedDisposable;
    private Disposable mTakingPictureTimerDisposable;
    private Disposable mReceiveCurrentStateDisposable;
    private WifiDirectManager mWfdManager;
    private VideoSurfaceView mVideoSurfaceView;
    private String mAppVersion;
    /**
     * Recreated by each real start of mirroring. It is resolved by the presentation-initialized
     * message, a guide being shown, stopWFDMirroring() or destroy(). If it still has no value,
     * needShowRestartGuide() shows the restart guide, and after 30 seconds the timeout reports a
     * mirroring failure.
     */
    private SingleSubject<Boolean> mOnMirroringSuccessSubject;
    /**
     * Created when the presentation is initialized and resolved by the first current-state message
     * or a guide. While it exists without a value and the mirroring view is shown,
     * isMirroringNotReady() blocks shutter, thumbnail and record clicks.
     */
    private SingleSubject<Boolean> mOnSetCurrentStateSuccessSubject;
    private ReceiveOnSetTimerStateUseCase mReceiveOnSetTimerStateUseCase;
    private ReceiveOnSetCurrentStateUseCase mReceiveOnSetCurrentStateUseCase;
    private ReceiveOnSetSpecialStateUseCase mReceiveOnSetSpecialStateUseCase;
    private ReceiveOnUpdateThumbnailUseCase mReceiveOnUpdateThumbnailUseCase;
    private ReceiveBitmapUseCase mReceiveBitmapUseCase;
    private ReceiveOnSetPreviewStateUseCase mReceiveOnSetPreviewStateUseCase;
    private ReceiveOnSetOrientationStateUseCase mReceiveOnSetOrientationStateUseCase;
    private ReceiveOnDisplayRotationUseCase mReceiveOnDisplayRotationUseCase;
    private ReceiveOnSetLensStateUseCase mReceiveOnSetLensStateUseCase;
    private ReceiveOnErrorUseCase mReceiveOnErrorUseCase;
    private WearableRepositoryImpl mWearableRepository;
    private PlayerManager mPlayerManager;

    /**
     * Starts true, so the timer icon stays hidden until doAfterModeChange() runs or a current
     * state arrives with an unchanged mode. updateModeName() sets it to whether the mode differs
     * from the previous one, and hideTimerForNextContentView() sets it back to true.
     */
    private boolean mIsModeChanging = true;
    /**
     * Set when the lens changes while recording is not STOP. After that, visibleVideoContentView()
     * keeps mRecordingState instead of resetting it to STOP.
     */
    private boolean mIsLensStateChangedWhileRecording = false;
    /**
     * Last timer string from the phone, starting empty. "disabled" hides the timer icon; any other
     * value is parsed as an integer by photoTimerStart() and isTimerBiggerThanZero().
     */
    private String mLastTimerValue = "";
    /**
     * Only the value "back" is logged as "Rear" in analytics; any other value, including empty, is
     * logged as "Front".
     */
    private String mLastLensState = "";
    /**
     * mIsNewTimer is switched on once, by setCurrentState(), when the phone reports support.
     * mIsNewTimerStateOn records whether the chosen new timer is above zero and is passed to every
     * timer resource and camera conversion.
     */
    private boolean mIsNewTimer;
    private boolean mIsNewTimerStateOn = true;
    /**
     * Set once the take-picture request returns. Under the new timer, photoTimerStart() reads it:
     * when false, the countdown length comes from mLastTimerValue and a value of 0 skips the
     * countdown. on-start-capture and photoTimerStart() clear it.
     */
    private boolean mIsShutterClickOnWatch = false;
    /**
     * Compared against the RecordingState constants. setRecordingState() changes it and posts the
     * change; the quick-take paths assign it directly without posting.
     */
    private int mRecordingState;
    /**
     * Preview size and camera orientation last reported by the phone. They are sent with each
     * touch-focus request so the phone can map the touch onto its preview; before any report
     * arrives, they are the int default.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mCameraOrientation;
    /**
     * Set when the camera-terminate request returns, so the next on-camera-terminated is treated
     * as expected and no CAMERA_TERMINATED guide appears. That message and cameraStarted() clear
     * it.
     */
    private boolean mIsRequestCameraTerminate = false;
    /**
     * createPlayerManager() does nothing until this is true and a VideoSurfaceView has been given.
     */
    private boolean mIsPreviewSurfaceCreated = false;
    /**
     * Set from the special-state camera setting status (1 means true). onOpenCameraButtonClicked()
     * passes it to hideGuideView() so that the mode's content view is restored instead of the
     * photo view.
     */
    private boolean mIsSettingActivityLaunched = false;
    /**
     * True from on-complete-quick-take-recording until a bitmap or a current state arrives.
     * checkShutterState() sends it to the shutter state.
     */
    private boolean mIsQuickTakeRecordingSaving = false;
    /**
     * Camera and controller running flags. Mirroring is torn down only when both are false, by
     * whichever of setIsControllerRunning(false) and on-camera-terminated happens second.
     */
    private boolean mIsCameraRunning = false;
    private boolean mIsControllerRunning = false;
    /**
     * True from a shutter request or start-capture until a bitmap arrives or the phone reports a
     * capture-not-available error. The end of the timer uses it to restore the shutter state.
     */
    private boolean mIsCapturing = false;
    /**
     * True from a positive dynamic-shot duration until a zipped bitmap/picture-taken pair or
     * on-stop-capture. It suppresses pro shutter handling and the quick view's loading state.
     */
    private boolean mIsDynamicCaptureAnimationShowing;
    /**
     * Cleared by the display-rotation message. From then on, updateCameraOrientation() only resets
     * the surface rotation to 0 instead of applying the camera orientation.
     */
    private boolean mIsNeedToRotatePreview = true;
    /**
     * Group info hands the stream URI to the player, and successful peer discovery asks the phone
     * to turn Wi-Fi Direct on. startWifiDirectScreenMirroring() registers this listener and
     * stopWifiDirectScreenMirroring() unregisters it.
     */
    private final WifiDirectManager.WifiDirectStateListener mWifiDirectStateListener =
            new WifiDirectManager.WifiDirectStateListener() {
                @Override
                public void onGroupInfoUpdated(String uriPath) {
                    Logger.i(TAG, "onGroupInfoUpdated");
                    preparePlayer(uriPath);
                }

                @Override
                public void onSuccessDiscoverPeers() {
                    Logger.i(TAG, "onSuccessDiscoverPeers");
                    requestWfdOn();
                }

                @Override
                public void onSuccessStopPeerDiscovery() {
                    Logger.i(TAG, "onSuccessStopPeerDiscovery");
                }
            };

    public MutableLiveData<String> getGuideContentViewButtonText() {
        return mGuideContentViewButtonTextLiveData;
    }

    public MutableLiveData<String> getGuideContentViewMainText() {
        return mGuideContentViewMainTextLiveData;
    }

    /**
     * Uses setValue, so it must be called on the main thread, and observers see both texts updated
     * before the next frame.
     */
    void setGuideContentViewText(String mainText, String buttonText) {
        mGuideContentViewMainTextLiveData.setValue(mainText);
        mGuideContentViewButtonTextLiveData.setValue(buttonText);
    }

    /**
     * Any MediaPlayer error is treated as a mirroring failure. Returning false lets MediaPlayer go
     * on to call the completion listener, which only logs.
     */
    private final MediaPlayer.OnErrorListener mMediaPlayerOnErrorListener = (mp, what, extra) -> {
        Logger.e(TAG, "MediaPlayer::onError: " + what + ", " + extra);
        onMirroringFailed();
        return false;
    };

    private final MediaPlayer.OnCompletionListener mMediaPlayerOnCompletionListener = mp -> {
        Logger.i(TAG, "MediaPlayer::onCompletion");
    };
    private final MutableLiveData<Boolean> mKeepScreenOnLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> getKeepScreenOnLiveData() {
        return mKeepScreenOnLiveData;
    }
    /**
     * Enabled from construction and removed in destroy(). Back presses are handled in priority
     * order: cancel a running photo timer, stop an active recording, handle single take, and
     * otherwise finish unless a dynamic shot is capturing. For example, in single take with the
     * progress bar shown and no stop button, the press does nothing.
     */
    private final OnBackPressedCallback mOnBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            String shootingMode = mShootingModeLiveData.getValue();
            Boolean isTimerStartViewLiveDataVisible = mVisibleTimerStartViewLiveData.getValue();
            // A LiveData that has never been set returns null, which is treated as false here and
            // in the two single-take checks.
            boolean isTimerRunning = isTimerStartViewLiveDataVisible != null && isTimerStartViewLiveDataVisible;
            boolean isDynamicShotCapturing = isDynamicShotCapturing();
            boolean isSingleTakeRecordingStopAvailable = mSingleTakeRecordingStopButtonVisibilityLiveData.getValue() != null &&
                    mSingleTakeRecordingStopButtonVisibilityLiveData.getValue();
            boolean isSingleTakeNotStoppable = mPhotoShutterProgressbarVisibilityLiveData.getValue() != null &&
                    mPhotoShutterProgressbarVisibilityLiveData.getValue();

            Logger.i(TAG, "handleOnBackPressed: " + shootingMode + ", isTimerRunning=" + isTimerRunning
                    + ", isDynamicShotCapturing=" + isDynamicShotCapturing
                    + ", isSingleTakeRecordingStopAvailable=" + isSingleTakeRecordingStopAvailable
                    + ", isSingleTakeNotStoppable=" + isSingleTakeNotStoppable
                    + ", recordingState=" + mRecordingState);
            if (isTimerRunning) {
                // Cancel photo timer
                requestCommonMessage("request-cancel-timer",
                        result -> Logger.i(TAG, "requestCancelTimer: " + result));
            } else if (mRecordingState != RecordingState.STOP) {
                // Stop recording
                requestStopRecording();
            } else if (ShootingModeHelper.isSingleTakeMode(shootingMode)) { // SingleTake mode
                // A visible stop button wins over the progress bar. Finishing is allowed only when
                // neither of them is shown.
                if (isSingleTakeRecordingStopAvailable) {
                    onSingleTakeStopClicked();
                } else if (!isSingleTakeNotStoppable) {
                    finishActivity();
                }
            } else if (!isDynamicShotCapturing) {
                finishActivity();
            }
        }
    };

    public OnBackPressedCallback getOnBackPressedCallback() {
        return mOnBackPressedCallback;
    }

    public MutableLiveData<Boolean> getSingleTakeRecordingStopButtonVisibilityLiveData() {
        return mSingleTakeRecordingStopButtonVisibilityLiveData;
    }

    /**
     * Ignored while the quick view is still loading or while isMirroringNotReady() reports the
     * preview is not ready. The shutter request, vibration and analytics event all use the current
     * mode; with no mode, nothing is sent but the vibration still plays.
     */
    public void onShutterClicked() {
        Logger.i(TAG, "onShutterClicked");
        if (mVisibleQuickViewProgressBarLiveData.getValue() != null && mVisibleQuickViewProgressBarLiveData.getValue()) {
            Logger.i(TAG, "onShutterClicked: return, progress bar loading");
            return;
        }
        if (isMirroringNotReady()) {
            return;
        }
        Optional.ofNullable(mShootingModeLiveData.getValue()).ifPresent(this::requestShutterByMode);
        playVibration(ShootingModeHelper.isSingleTakeMode(mShootingModeLiveData.getValue()) ? SemVibrationIndex.START_RECORDING : SemVibrationIndex.PHOTO_SHUTTER);

        Optional.ofNullable(mShootingModeLiveData.getValue()).ifPresent(mode -> {
            Map<String, String> salogMap = new HashMap<>();
            salogMap.put("Mode", mode);
            // Timer details are added only when the last timer is not "disabled". The new timer
            // logs the current selection from mTimerLiveData, or the default if none is set, while
            // the old timer logs mLastTimerValue as received.
            salogMap.put("Lens", "back".equals(mLastLensState) ? "Rear" : "Front");
            // Timer
            if (!"disabled".equals(mLastTimerValue)) {
                if (mIsNewTimer) {
                    salogMap.put("Timer_New",
                            ResourceUtil.convertTimerStringToSALogDetailValue(
                                    Optional.ofNullable(mTimerLiveData.getValue())
                                            .map(ResourceUtil::getTimerString)
                                            .orElseGet(() -> ResourceUtil.getTimerDefault(mIsNewTimer))));
                } else {
                    salogMap.put("Timer_Old",
                            ResourceUtil.convertTimerStringToSALogDetailValue(mLastTimerValue));
                }
            }
            SamsungAnalyticsLogUtil.sendSALog("CAM0003", salogMap);
        });
    }

    /**
     * The single-take video variant is stopped as a recording, and any other single take as a
     * capture. The stopping flag is posted right away, without waiting for the phone's reply.
     */
    public void onSingleTakeStopClicked() {
        if (ShootingModeHelper.isSingleTakeVideoMode(mShootingModeLiveData.getValue())) {
            requestStopRecording();
        } else {
            requestStopSingleTakeCapture();
        }
        mSingleTakeStoppingLiveData.postValue(true);
    }

    public void onThumbnailClicked() {
        Logger.i(TAG, "onThumbnailClicked");
        if (isMirroringNotReady()) {
            return;
        }
        // The same GalleryModel instance is posted each time, so observers get the live collection
        // rather than a snapshot. When the collection is empty, the click does nothing and no
        // analytics event is sent.
        if (!mGalleryModel.isEmpty()) {
            mGalleryModelLiveData.postValue(mGalleryModel);
            SamsungAnalyticsLogUtil.sendSALog("CAM0002");
        }
    }

    /**
     * START and RESUME both pause, and PAUSE resumes. In STOP, or any other state, the click does
     * nothing.
     */
    public void onVideoPauseClicked() {
        switch (mRecordingState) {
            case RecordingState.START:
            case RecordingState.RESUME:
                requestRecordingPause();
                break;
            case RecordingState.PAUSE:
                requestRecordingResume();
                break;
        }
    }

    /**
     * Toggles on the local recording state: STOP starts a recording, and any other state,
     * including PAUSE, stops it.
     */
    public void onVideoRecordingClicked() {
        if (isMirroringNotReady()) {
            return;
        }
        if (mRecordingState == RecordingState.STOP) {
            requestStartRecording();

        } else {
            requestStopRecording();
        }
    }

    public void setSingleTakeRecordingStopButtonVisibility(boolean isVisible) {
        mSingleTakeRecordingStopButtonVisibilityLiveData.postValue(isVisible);
    }

    public void setPhotoShutterProgressbarVisibility(boolean isVisible) {
        mPhotoShutterProgressbarVisibilityLiveData.postValue(isVisible);
    }

    public MutableLiveData<Boolean> getPhotoShutterProgressbarVisibilityLiveData() {
        return mPhotoShutterProgressbarVisibilityLiveData;
    }

    /**
     * Hiding is always passed through, but showing is dropped while a dynamic shot is capturing,
     * so a running capture animation is not covered by the quick view.
     */
    private void setVisibleQuickViewLiveData(boolean visible) {
        if (visible && isDynamicShotCapturing()) {
            Logger.i(TAG, "setVisibleQuickViewLiveData(true) : return, dynamic shot capturing");
            return;
        }
        mVisibleQuickViewLiveData.postValue(visible);
    }

    /**
     * Same rule as the quick view: a dynamic shot blocks only showing the timer icon.
     */
    public void setTimerIconViewLiveData(boolean visible) {
        if (visible && isDynamicShotCapturing()) {
            Logger.i(TAG, "setTimerIconViewLiveData(true) : return, dynamic shot capturing");
            return;
        }
        mVisibleTimerIconViewLiveData.postValue(visible);
    }

    @Override
    protected void onCleared() {
        destroy();
    }

    void cancelVibration() {
        mHapticManager.cancelVibration();
    }

    void checkShutterState() {
        changeShutterState(mIsQuickTakeRecordingSaving);
    }

    /**
     * Resolving both subjects first ends their timeouts with success, so no failure handling or
     * current-state retry runs after teardown. The terminate and disconnect requests are sent
     * before the repository stops. It relies on init() having set the repository and haptic
     * manager, and it ends by dropping the surface view and unhooking the back callback from its
     * dispatcher.
     */
    void destroy() {
        Optional.ofNullable(mOnMirroringSuccessSubject).ifPresent(singleSubject -> singleSubject.onSuccess(true));
        Optional.ofNullable(mOnSetCurrentStateSuccessSubject).ifPresent(singleSubject -> singleSubject.onSuccess(true));
        mGalleryModel.removeAll();
        requestCameraTerminate();
        requestWfdDisconnect();
        mWearableRepository.stop();
        mWearableRepository.deleteImageFiles();
        mHapticManager.deInitializeVibrator();
        mDisposable.dispose();
        mVideoSurfaceView = null;
        mOnBackPressedCallback.remove();
    }

    /**
     * Releases the player and clears the field, so the next createPlayerManager() builds a new
     * one. A second call does nothing.
     */
    void destroyPlayerManager() {
        if (mPlayerManager != null) {
            mPlayerManager.releasePlayer();
            mPlayerManager = null;
        }
    }

    /**
     * Re-applies the last timer value now that the mode change is over, which makes the timer icon
     * show again unless the timer is "disabled".
     */
    void doAfterModeChange() {
        mIsModeChanging = false;
        setTimerWorks(mLastTimerValue);
    }

    void finishActivity() {
        mFinishActivityLiveData.postValue(null);
    }

    /**
     * Tells the phone to close the camera and drop Wi-Fi Direct before the screen is finished.
     */
    void onFoldedDeviceButtonClicked() {
        requestCameraTerminate();
        requestWfdDisconnect();
        finishActivity();
    }

    MutableLiveData<WrapBitmap> getBitmapLiveData() {
        return mBitmapLiveData;
    }

    MutableLiveData<Boolean> getCancelModeNameChangingLiveData() {
        return mCancelModeNameChangingLiveData;
    }

    MutableLiveData<Long> getDynamicShotCaptureDurationLiveData() {
        return mDynamicShotCaptureDurationLiveData;
    }

    MutableLiveData<Integer> getErrorStateChangedLiveData() {
        return mErrorStateChangedLiveData;
    }

    MutableLiveData<Integer> getFinishActivityGuideLiveData() {
        return mFinishActivityGuideLiveData;
    }

    MutableLiveData<Object> getFinishActivityLiveData() {
        return mFinishActivityLiveData;
    }

    MutableLiveData<GalleryModel> getGalleryModelLiveData() {
        return mGalleryModelLiveData;
    }

    MutableLiveData<Integer> getGuideContentTypeLiveData() {
        return mGuideContentTypeLiveData;
    }

    MutableLiveData<Object> getHideModeNameLiveData() {
        return mHideModeNameLiveData;
    }

    MutableLiveData<String> getLensStateChangedLiveData() {
        return mLensStateChangedLiveData;
    }

    MutableLiveData<String> getModeLiveData() {
        return mShootingModeLiveData;
    }

    MutableLiveData<String> getPhoneCameraNotSupportControllerLiveData() {
        return mPhoneCameraNotSupportControllerLiveData;
    }

    MutableLiveData<Boolean> getPhotoShutterStateLiveData() {
        return mPhotoShutterStateLiveData;
    }

    MutableLiveData<Object> getPictureTakenLiveData() {
        return mPictureTakenLiveData;
    }

    MutableLiveData<Pair<Boolean, Boolean>> getProShutterClickLiveData() {
        return mProShutterClickLiveData;
    }

    MutableLiveData<Integer> getQuickTakeRecordingStateLiveData() {
        return mQuickTakeRecordingStateLiveData;
    }

    MutableLiveData<Boolean> getRecordingSnapshotAvailableLiveData() {
        return mRecordingSnapshotAvailableLiveData;
    }

    MutableLiveData<Integer> getRecordingStateLiveData() {
        return mRecordingStateLiveData;
    }

    MutableLiveData<Long> getRecordingTimeLiveData() {
        return mRecordingTimeLiveData;
    }

    MutableLiveData<Boolean> getSingleTakeCancelCaptureLiveData() {
        return mSingleTakeCancelCaptureLiveData;
    }

    MutableLiveData<Boolean> getSingleTakeShutterClickLiveData() {
        return mSingleTakeShutterClickLiveData;
    }

    MutableLiveData<Boolean> getSingleTakeStoppingLiveData() {
        return mSingleTakeStoppingLiveData;
    }

    MutableLiveData<String> getStartCaptureLiveData() {
        return mStartCaptureLiveData;
    }

    MutableLiveData<String> getStopCaptureLiveData() {
        return mStopCaptureLiveData;
    }

    MutableLiveData<Boolean> getTakingPictureViewLiveData() {
        return mTakingPictureViewLiveData;
    }

    /**
     * Emits 0, 1, 2, ... one second apart, the first immediately, and completes after count
     * values. A count of 0 completes without emitting.
     */
    Observable<Long> getTimerIntervalObservable(int count) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count);
    }

    MutableLiveData<Integer> getTimerLiveData() {
        return mTimerLiveData;
    }

    MutableLiveData<String> getTimerStartLiveData() {
        return mTimerStartLiveData;
    }

    MutableLiveData<Boolean> getVisibleBTDisconnectedViewLiveData() {
        return mVisibleBTDisconnectedViewLiveData;
    }

    MutableLiveData<Integer> getVisibleContentViewLiveData() {
        return mVisibleContentViewLiveData;
    }

    MutableLiveData<Boolean> getVisibleMirroringViewLiveData() {
        return mVisibleMirroringViewLiveData;
    }

    MutableLiveData<Boolean> getVisibleQuickViewLiveData() {
        return mVisibleQuickViewLiveData;
    }

    MutableLiveData<Boolean> getVisibleQuickViewProgressBarLiveData() {
        return mVisibleQuickViewProgressBarLiveData;
    }

    MutableLiveData<Boolean> getVisibleShutterViewLiveData() {
        return mVisibleShutterViewLiveData;
    }

    MutableLiveData<Boolean> getVisibleTimerStartViewLiveData() {
        return mVisibleTimerStartViewLiveData;
    }

    MutableLiveData<Boolean> getVisibleTimerIconViewLiveData() {
        return mVisibleTimerIconViewLiveData;
    }

    MutableLiveData<Boolean> getVisibleVideoRecordingTimerIcon() {
        return mVisibleVideoRecordingTimerIcon;
    }

    void hideQuickViewProgressBar() {
        mVisibleQuickViewProgressBarLiveData.postValue(false);
    }

    /**
     * With the flag set, any setTimerWorks() keeps the icon hidden until doAfterModeChange()
     * clears it.
     */
    void hideTimerForNextContentView() {
        setTimerIconViewLiveData(false);
        mIsModeChanging = true;
    }

    /**
     * The order matters. The application context must be set before getInstance(). The repository
     * must be started before initializeUseCase() builds use cases on it. launchCameraApp() needs
     * both the app version and the Wi-Fi Direct manager's MAC address.
     */
    void init(Context context) {
        WifiDirectManagerImpl.setApplicationContext(context.getApplicationContext());
        mWfdManager = WifiDirectManagerImpl.getInstance();
        mWfdManager.init();
        mWearableRepository = new WearableRepositoryImpl(context, new ImageDataSource(context));
        mWearableRepository.start();
        mAppVersion = PackageUtil.getAppVersion(context);
        initializeUseCase();
        launchCameraApp(false);
        mHapticManager = new HapticManager(context);
        mHapticManager.initializeVibrator();
    }

    boolean isPreviewPlaying() {
        return mPlayerManager != null && mPlayerManager.isPlaying();
    }

    /**
     * Clears the failure flag, shows the photo view (no mode restore), relaunches the camera app
     * with its popup state set to true, and starts mirroring again.
     */
    void onMirroringFailedOKButtonClicked() {
        mMirroringFailedLiveData.postValue(false);
        hideGuideView(false);
        launchCameraApp(true);
        hideMirroringView();
        startWFDMirroring();
    }

    /**
     * Also subscribes again to the presentation-initialized and current-state streams if the
     * folded-device or restart-guide paths removed them. It resets the dynamic-shot duration so a
     * stale positive value does not keep blocking the quick view and back press.
     */
    void onOpenCameraButtonClicked() {
        launchCameraApp(true);
        hideMirroringView();
        hideGuideView(mIsSettingActivityLaunched);
        mIsSettingActivityLaunched = false;
        startWFDMirroring();
        reObserveDisposableUseCase();
        resetDynamicShotCaptureDurationLiveData();
    }

    void onPreviewContentViewDestroy() {
        destroyPlayerManager();
        stopWifiDirectScreenMirroring();
    }

    /**
     * While paused, the recording timer icon stays visible after its animation ends.
     */
    void onRecordingTimerIconAnimationEnd() {
        if (mRecordingState != RecordingState.PAUSE) {
            mVisibleVideoRecordingTimerIcon.postValue(false);
        }
    }

    void playVibration(int type) {
        mHapticManager.playVibration(type);
    }

    void playVibration(int type, int timesOfPlay) {
        mHapticManager.playVibration(type, timesOfPlay);
    }

    /**
     * The flag is set only when the reply arrives, so an on-camera-terminated that arrives before
     * the reply is still treated as unexpected.
     */
    void requestCameraTerminate() {
        requestCommonMessage("request-camera-terminate", result -> {
            mIsRequestCameraTerminate = true;
            Logger.i(TAG, "requestCameraTerminate: " + result);
        });
    }

    /**
     * The watch-click flag is set on the reply, and photoTimerStart() reads it when on_timer_start
     * follows.
     */
    void requestCapture() {
        requestCommonMessage("request-take-picture", result -> {
            Logger.i(TAG, "requestCapture: " + result);
            mIsShutterClickOnWatch = true;
        });
    }

    void requestCurrentState() {
        requestCommonMessage("request-current-states", "requestCurrentState: ");
    }

    void requestSwitchToPhoto() {
        requestCommonMessage("request-switch-to-photo", "requestSwitchToPhoto: ");
    }

    /**
     * Sends the touch point with both view sizes and the stored preview size and orientation, so
     * the phone can convert the point between coordinate spaces. The preview fields stay at their
     * defaults until a preview or current state arrives.
     */
    void requestTouchFocus(int viewWidth, int viewHeight, double touchX,
                           double touchY, int surfaceViewWidth, int surfaceViewHeight) {
        Disposable disposable = getCommonRequestMessageUseCase("set-touch-focus").sendMessage(
                        new RequestTouchFocus(
                                new RequestTouchFocus.Value.Params(
                                        viewWidth,
                                        viewHeight,
                                        touchX,
                                        touchY,
                                        surfaceViewWidth,
                                        surfaceViewHeight,
                                        mPreviewWidth,
                                        mPreviewHeight,
                                        mCameraOrientation)))
                .subscribe(result -> Logger.i(TAG, "requestTouchFocus: " + result));
        mDisposable.add(disposable);
    }

    void resetDynamicShotCaptureDurationLiveData() {
        mDynamicShotCaptureDurationLiveData.setValue(0L);
    }

    /**
     * Releases the player and stops mirroring, which also resolves the mirroring timeout.
     */
    void setBtDisconnected() {
        destroyPlayerManager();
        stopWFDMirroring();
    }

    void setControllerActiveness(boolean isActive) {
        Logger.i(TAG, "setControllerActiveness: " + isActive);
        mKeepScreenOnLiveData.postValue(isActive);
    }

    /**
     * Showing a guide resolves both pending subjects, so neither timeout fires while the guide is
     * up. cancelTimerIfWorking() ends by showing the timer icon, so the final
     * setTimerIconViewLiveData(false) must come after it to leave the icon hidden.
     */
    void setGuideContentType(int contentType) {
        Logger.i(TAG, "setGuideContentType: " + contentType);
        mGuideContentTypeLiveData.setValue(contentType);
        Optional.ofNullable(mOnMirroringSuccessSubject).ifPresent(singleSubject -> singleSubject.onSuccess(true));
        Optional.ofNullable(mOnSetCurrentStateSuccessSubject).ifPresent(singleSubject -> singleSubject.onSuccess(true));
        mVisibleContentViewLiveData.postValue(ContentViewType.GUIDE);
        cancelTimerIfWorking();
        setTimerIconViewLiveData(false);
    }

    void setIsControllerRunning(boolean isControllerRunning) {
        mIsControllerRunning = isControllerRunning;

        // Before init() the repository is null, and no pause or resume notification is sent.
        if(mWearableRepository != null) {
            String messageId = isControllerRunning ?
                    "notify-camera-controller-app-resumed" :
                    "notify-camera-controller-app-paused";

            requestCommonMessage(messageId, messageId + ": ");
        }

        if (!isControllerRunning && !mIsCameraRunning) {
            Logger.i(TAG, "setIsControllerRunning(false) : Camera stop -> Controller stop -> stop mirroring");
            destroyPlayerManager();
            stopWFDMirroring();
        }
    }

    /**
     * Called for both created and destroyed surfaces. With false, createPlayerManager() returns at
     * once and leaves any existing player untouched.
     */
    void setPreviewSurfaceCreated(boolean isSurfaceCreated) {
        mIsPreviewSurfaceCreated = isSurfaceCreated;
        createPlayerManager();
    }

    /**
     * Advances from the current timer selection, or from the default if none is set, to the next
     * one, and sends it to the phone. Under the new timer, the result must parse as an integer:
     * "0" turns the on-flag off and "3" turns it on. The analytics event differs between the new
     * and the old timer.
     */
    void setTimerState() {
        String newTimer = ResourceUtil.getNextTimerString(
                Optional.ofNullable(mTimerLiveData.getValue())
                        .map(ResourceUtil::getTimerString)
                        .orElse(ResourceUtil.getTimerDefault(mIsNewTimer)), mIsNewTimer);

        if (mIsNewTimer) {
            mIsNewTimerStateOn = Integer.parseInt(newTimer) > 0;
            mTimerLiveData.setValue(ResourceUtil.getTimerResource(newTimer, mIsNewTimer, mIsNewTimerStateOn));
        }

        Disposable disposable = getCommonRequestMessageUseCase("set-timer-state")
                .sendMessage(new SetTimerState(ResourceUtil.convertTimerStringToSendCamera(newTimer, mIsNewTimer, mIsNewTimerStateOn)))
                .subscribe(result -> Logger.i(TAG, "setTimerState: " + result));

        Map<String, String> saLogDetailMap = new HashMap<>();
        String saLogDetailValue = ResourceUtil.convertTimerStringToSALogDetailValue(newTimer);
        if (mIsNewTimer) {
            saLogDetailMap.put("det", saLogDetailValue);
            SamsungAnalyticsLogUtil.sendSALog("CAM0008", saLogDetailMap);
        } else {
            saLogDetailMap.put("det", saLogDetailValue);
            SamsungAnalyticsLogUtil.sendSALog("CAM0001", saLogDetailMap);
        }
        mDisposable.add(disposable);
    }

    void startWFDMirroring(VideoSurfaceView videoSurfaceView) {
        mVideoSurfaceView = videoSurfaceView;
        startWFDMirroring();
    }

    /**
     * Resolving the mirroring subject here stops its 30-second timeout from reporting a failure
     * after an intended stop.
     */
    void stopWFDMirroring() {
        Logger.i(TAG, "stopWFDMirroring");
        stopWifiDirectScreenMirroring();
        Optional.ofNullable(mOnMirroringSuccessSubject).ifPresent(singleSubject -> singleSubject.onSuccess(true));
    }

    /**
     * A type equal to UNSET_VALUE is stored as a photo thumbnail.
     */
    private void addGalleryModel(Pair<Uri, Integer> pair) {
        Logger.i(TAG, "addGalleryModel: uri=" + pair.first + ", type=" + pair.second);
        mGalleryModel.add(pair.first,
                (pair.second == Constants.UNSET_VALUE ? ThumbnailType.THUMBNAIL_PHOTO : pair.second));
    }

    /**
     * The running flag is recorded even while the controller is paused, so a later controller
     * pause does not stop mirroring. The rest of the work happens only while the controller is in
     * the foreground.
     */
    private void cameraStarted() {
        mIsCameraRunning = true;
        mIsRequestCameraTerminate = false;
        if (!isControllerRunning()) {
            Logger.i(TAG, "cameraStarted: skip, controller paused");
            return;
        }
        hideMirroringView();
        mIsSettingActivityLaunched = false;
        hideGuideView(true);
        startWFDMirroring();
        if (mIsNewTimer) {
            // Seeds mTimerLiveData with a resource built from an empty string and the inverted
            // on-flag, then setTimerState() computes the next selection from that seed and sends
            // it to the phone.
            mTimerLiveData.setValue(ResourceUtil.getTimerResource("", true, !mIsNewTimerStateOn));
            setTimerState();
        }
    }

    /**
     * Disposes the countdown subscriptions but leaves them in mDisposable, unlike onCancelTimer(),
     * which removes them.
     */
    private void cancelTimerIfWorking() {
        if (mTimerIntervalDisposable != null && !mTimerIntervalDisposable.isDisposed()) {
            mTimerIntervalDisposable.dispose();
        }
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        invisibleTimerView(true);
        if (mBitmapLiveData.getValue() != null) {
            setVisibleQuickViewLiveData(true);
        }
    }

    /**
     * Known modes switch to their content view. Unknown modes show a guide, with a separate guide
     * type for modes that isMoreMode() reports.
     */
    private void changeContentViewByModeName(String modeName) {
        int contentViewType = ShootingModeHelper.getContentViewTypeByMode(modeName);

        if (contentViewType != Constants.UNSET_VALUE) {
            mVisibleContentViewLiveData.postValue(contentViewType);
        } else {
            if (ShootingModeHelper.isMoreMode(modeName)) {
                setGuideContentType(GuideType.MODE_NOT_SUPPORTED_MORE);
            } else {
                setGuideContentType(GuideType.MODE_NOT_SUPPORTED);
            }
        }
    }

    private void changeShutterState(boolean isCapturing) {
        mPhotoShutterStateLiveData.postValue(isCapturing);
    }

    /**
     * Any launch reply containing "fail" is treated as a lost Bluetooth link.
     */
    private void checkBluetoothDisconnected(String result) {
        Logger.i(TAG, "checkBluetoothDisconnected: launch camera app success? " + result);
        if (result.contains("fail")) {
            mVisibleBTDisconnectedViewLiveData.postValue(true);
        }
    }

    /**
     * Reuses an existing PlayerManager and rebinds its surface on every call, so a recreated
     * surface is picked up without building a new player.
     */
    private void createPlayerManager() {
        if (!mIsPreviewSurfaceCreated || mVideoSurfaceView == null) {
            return;
        }
        mPlayerManager =
                Optional.ofNullable(mPlayerManager).orElseGet(() -> new PlayerManager(mVideoSurfaceView,
                        mMediaPlayerOnErrorListener, mMediaPlayerOnCompletionListener));
        mPlayerManager.setSurface();
    }

    /**
     * zip subscribes to both subjects now, so only bitmaps and picture-taken events that come
     * after this call are paired. The first pair that arrives while the animation flag is set
     * clears it. Pairs that arrive when the flag is already false are dropped by the filter.
     */
    private void dynamicCaptureAnimationFinished() {
        Disposable disposableDynamicCaptureAnimationFinished = Observable.zip(mOnBitmapReceivedSubject,
                        mOnPictureTakenSubject,
                        (wrapBitmap, pictureTaken) -> wrapBitmap)
                .filter(wrapBitmap -> mIsDynamicCaptureAnimationShowing)
                .subscribe(wrapBitmap -> {
                    Logger.i(TAG, "dynamicCaptureAnimationFinished");
                    mIsDynamicCaptureAnimationShowing = false;
                });
        mDisposable.add(disposableDynamicCaptureAnimationFinished);
    }

    /**
     * Builds the use case on first use of the key and caches it. It needs the repository, so it
     * must not be called before init().
     */
    private CommonReceiveMessageUseCase getCommonReceiveMessageUseCase(String key) {
        if (mCommonReceiveMessageUseCaseMap.get(key) == null) {
            CommonReceiveMessageUseCase commonReceiveMessageUseCase = new CommonReceiveMessageUseCase(key, mWearableRepository);
            mCommonReceiveMessageUseCaseMap.put(key, commonReceiveMessageUseCase);
            return commonReceiveMessageUseCase;
        } else {
            return mCommonReceiveMessageUseCaseMap.get(key);
        }
    }

    /**
     * Builds the use case on first use of the key and caches it. The key only selects the cache
     * slot; the message itself carries the request name.
     */
    private CommonRequestMessageUseCase getCommonRequestMessageUseCase(String key) {
        if (mCommonRequestMessageUseCaseMap.get(key) == null) {
            CommonRequestMessageUseCase commonRequestMessageUseCase = new CommonRequestMessageUseCase(mWearableRepository);
            mCommonRequestMessageUseCaseMap.put(key, commonRequestMessageUseCase);
            return commonRequestMessageUseCase;
        } else {
            return mCommonRequestMessageUseCaseMap.get(key);
        }
    }

    /**
     * Emits a single 0 after the given number of seconds, then completes.
     */
    private Observable<Long> getTimerObservableAfterSeconds(int second) {
        return Observable.timer(second, TimeUnit.SECONDS);
    }

    /**
     * With rememberMode and a mode that maps to a content view, that view is shown. Otherwise,
     * including for a null or unsupported mode, it falls back to the photo view.
     */
    private void hideGuideView(boolean rememberMode) {
        if (rememberMode) {
            int contentViewType = ShootingModeHelper.getContentViewTypeByMode(mShootingModeLiveData.getValue());
            if (contentViewType != Constants.UNSET_VALUE) {
                mVisibleContentViewLiveData.postValue(contentViewType);
                return;
            }
        }
        mVisibleContentViewLiveData.postValue(ContentViewType.PHOTO);
    }

    private void hideMirroringView() {
        mVisibleMirroringViewLiveData.postValue(false);
    }

    private void hidePhotoShutterView() {
        mVisibleShutterViewLiveData.postValue(false);
    }

    private void hideTakingPictureView() {
        mTakingPictureViewLiveData.setValue(false);
    }

    /**
     * Clearing first disposes any earlier subscriptions, so running this again does not
     * double-subscribe. The stored receive use cases are reused, and only new subscriptions are
     * made.
     */
    private void initializeUseCase() {
        mDisposable.clear();
        observeReceivePhoneCameraNotSupportController();
        observeReceivePhoneVideoCallUseCase();
        observeReceivePhoneMirroredWithOtherUseCase();
        observeReceivePhoneBluetoothIsOffUseCase();
        observeReceiveBitmap();
        observeReceiveOnSetTimerState();
        observeReceiveOnTimerStart();
        observeReceiveOnSetCurrentState();
        observeReceiveOnSetSpecialState();
        observeReceiveOnCameraTerminated();
        observeReceiveOnCameraStarted();
        observeReceiveCameraIsOpened();
        observeReceiveOnFoldedDeviceStateUseCase();
        observeReceiveOnPictureTaken();
        observeReceiveStartCapture();
        observeReceiveStopCapture();
        observeReceiveCancelCapture();
        observeReceiveOnUpdateThumbnail();
        observeReceiveOnStartRecording();
        observeReceiveOnStopRecording();
        observeReceiveOnStartQuickTakeRecording();
        observeReceiveOnCompleteQuickTakeRecording();
        observeReceiveOnPauseRecording();
        observeReceiveOnResumeRecording();
        observeReceiveOnSetPreviewState();
        observeReceiveOnDisplayRotation();
        observeReceiveOnSetOrientationState();
        observeReceiveOnPresentationInitialized();
        observeReceiveOnSetLensState();
        observeDynamicCaptureAnimationStarting();
        observeReceiveOnCancelTimer();
        observeReceiveOnError();
        observeReceiveOnStartBurst();
    }

    /**
     * With initialize, the countdown text is also cleared. In every case the countdown view is
     * hidden and the timer icon is shown again, unless a dynamic shot is capturing.
     */
    private void invisibleTimerView(boolean initialize) {
        if (initialize) {
            mTimerStartLiveData.postValue("");
        }
        mVisibleTimerStartViewLiveData.postValue(false);
        setTimerIconViewLiveData(true);
    }

    private boolean isControllerRunning() {
        return mIsControllerRunning;
    }

    private boolean isDynamicShotCapturing() {
        return ShootingModeHelper.isDynamicShotSupported(mShootingModeLiveData.getValue()) &&
                mDynamicShotCaptureDurationLiveData.getValue() != null &&
                mDynamicShotCaptureDurationLiveData.getValue() > 0;
    }

    /**
     * The quick view shows its loading state on a thumbnail update only when nothing is recording
     * and no dynamic capture animation is running.
     */
    private boolean isLoadingCondition() {
        return mRecordingState == RecordingState.STOP &&
                !mIsDynamicCaptureAnimationShowing;
    }

    /**
     * Returns true unless the mirroring view is shown. Once it is shown, actions still wait until
     * the current state has resolved its subject and a mode is known. A null subject counts as
     * resolved.
     */
    private boolean isMirroringNotReady() {
        if (mVisibleMirroringViewLiveData.getValue() != null && mVisibleMirroringViewLiveData.getValue()) {
            if (mOnSetCurrentStateSuccessSubject != null && !mOnSetCurrentStateSuccessSubject.hasValue()) {
                Logger.i(TAG, "isMirroringNotReady: true, current state not received");
                return true;
            }
            if (mShootingModeLiveData.getValue() == null) {
                Logger.i(TAG, "isMirroringNotReady: true, mode not initialized");
                return true;
            }
            return false;
        }
        Logger.i(TAG, "isMirroringNotReady: true, mirroring");
        return true;
    }

    private boolean isStartedWFDMirroring() {
        return mWfdManager != null && mWfdManager.isStarted();
    }

    /**
     * True when the selected timer string is above zero, for example "5". It is also true under
     * the new timer when the selection string is "-1" but the last phone value is positive, for
     * example "3". With no selection, the string is "0". The && order keeps "disabled" or an empty
     * last value from reaching parseInt.
     */
    private boolean isTimerBiggerThanZero() {
        String timerString = Optional.ofNullable(mTimerLiveData.getValue())
                .map(ResourceUtil::getTimerString).orElse("0");

        return ((mIsNewTimer &&
                !"disabled".equals(mLastTimerValue) &&
                (Integer.parseInt(timerString) == -1) &&
                (!mLastTimerValue.isEmpty() && Integer.parseInt(mLastTimerValue) > 0))
                || (Integer.parseInt(timerString) > 0));
    }

    /**
     * Sends the app version, the popup flag and this watch's Wi-Fi MAC address in one send. The
     * reply goes through checkBluetoothDisconnected().
     */
    private void launchCameraApp(boolean restoreMode) {
        Disposable disposable = getCommonRequestMessageUseCase("notify-camera-controller-app-launched")
                .sendMessage(
                        new NotifyAppVersion(mAppVersion),
                        new NotifyPopupShown(restoreMode),
                        new NotifyCameraControllerAppLaunched(mWfdManager.getWifiMacAddress())
                )
                .subscribe(this::checkBluetoothDisconnected);
        mDisposable.add(disposable);
    }

    /**
     * Requires that mirroring has been started, since it reads the subject without a null check.
     * If mirroring has not completed, the presentation and current-state streams are removed until
     * onOpenCameraButtonClicked() subscribes again, and the restart guide is shown.
     */
    private boolean needShowRestartGuide() {
        if (mOnMirroringSuccessSubject.getValue() == null) {
            Logger.i(TAG, "needShowRestartGuide: true, mirroring not completed");
            removePresentationInitializedDisposable();
            removeCurrentStateDisposable();
            setGuideContentType(GuideType.NEED_TO_RESTART);
            return true;
        }
        return false;
    }

    /**
     * A positive duration marks the animation as running, hides the quick view and arms a new zip
     * subscription that clears the flag.
     */
    private void observeDynamicCaptureAnimationStarting() {
        Disposable disposableDynamicCaptureAnimationStarting = mDynamicCaptureAnimationSubject.filter(duration -> duration > 0)
                .doOnNext(duration -> {
                    mIsDynamicCaptureAnimationShowing = true;
                    setVisibleQuickViewLiveData(false);
                })
                .subscribe(duration -> dynamicCaptureAnimationFinished());
        mDisposable.add(disposableDynamicCaptureAnimationStarting);
    }

    /**
     * Pushing into the bitmap subject first feeds any armed zip. The capture and quick-take flags
     * are then cleared, picture-taken is posted, the loading bar is hidden, and the bitmap is
     * published.
     */
    private void observeReceiveBitmap() {
        mReceiveBitmapUseCase = Optional.ofNullable(mReceiveBitmapUseCase)
                .orElseGet(() -> new ReceiveBitmapUseCase(mWearableRepository));
        Disposable disposableReceiveBitmap = mReceiveBitmapUseCase.receiveBitmap()
                .subscribe(wrapBitmap -> {
                    Logger.i(TAG, "get wrap bitmap");
                    mOnBitmapReceivedSubject.onNext(wrapBitmap);

                    addGalleryModel(Pair.create(wrapBitmap.getUri(), wrapBitmap.getType()));
                    mIsQuickTakeRecordingSaving = false;
                    mIsCapturing = false;
                    mPictureTakenLiveData.postValue(null);

                    hideQuickViewProgressBar();
                    updateBitmap(wrapBitmap);
                });
        mDisposable.add(disposableReceiveBitmap);
    }

    /**
     * The phone reporting that its camera is already open ends mirroring as a failure. observeOn
     * is needed because onMirroringFailed() calls setValue.
     */
    private void observeReceiveCameraIsOpened() {
        Disposable disposableReceiveCameraIsOpened = getCommonReceiveMessageUseCase("camera-is-opened")
                .receiveMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMirroringFailed());
        mDisposable.add(disposableReceiveCameraIsOpened);
    }

    /**
     * Only single take reacts. The capture is marked cancelled, and the quick view comes back if
     * any picture has been received.
     */
    private void observeReceiveCancelCapture() {
        Disposable disposableReceiveCancelCapture = getCommonReceiveMessageUseCase("on-cancel-capture")
                .receiveMessage()
                .subscribe(response -> {
                    if (ShootingModeHelper.isSingleTakeMode(mShootingModeLiveData.getValue())) {
                        mSingleTakeCancelCaptureLiveData.setValue(true);
                        if (!mGalleryModel.isEmpty()) {
                            setVisibleQuickViewLiveData(true);
                        }
                    }
                });
        mDisposable.add(disposableReceiveCancelCapture);
    }

    private void observeReceiveOnCameraStarted() {
        Disposable disposableReceiveCameraIsStarted = getCommonReceiveMessageUseCase("on-camera-started")
                .receiveMessage()
                .subscribe(response -> cameraStarted());
        mDisposable.add(disposableReceiveCameraIsStarted);
    }

    /**
     * Stops mirroring only if the controller already stopped. The guide and the reset to STOP
     * appear only when the watch did not request the termination itself. Both flags are cleared
     * afterwards, ready for the next camera session.
     */
    private void observeReceiveOnCameraTerminated() {
        Disposable disposableReceiveCameraIsTerminated = getCommonReceiveMessageUseCase("on-camera-terminated")
                .receiveMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!isControllerRunning()) {
                        Logger.i(TAG, "on camera terminated: Controller stop -> Camera stop -> stop mirroring");
                        destroyPlayerManager();
                        stopWFDMirroring();
                    }
                    if (!mIsRequestCameraTerminate) {
                        setGuideContentType(GuideType.CAMERA_TERMINATED);
                        setRecordingState(RecordingState.STOP);
                    }
                    mIsRequestCameraTerminate = false;
                    mIsCameraRunning = false;
                });
        mDisposable.add(disposableReceiveCameraIsTerminated);
    }

    private void observeReceiveOnCancelTimer() {
        Disposable disposableReceiveOnCancelTimer = getCommonReceiveMessageUseCase("on-cancel-timer")
                .receiveMessage()
                .subscribe(response -> onCancelTimer());
        mDisposable.add(disposableReceiveOnCancelTimer);
    }

    /**
     * Marks the quick take as saving, so the shutter can reflect it until the bitmap arrives. It
     * resets recording to STOP and switches back to the photo view.
     */
    private void observeReceiveOnCompleteQuickTakeRecording() {
        Disposable disposableReceiveOnCompleteQuickTakeRecording = getCommonReceiveMessageUseCase("on-complete-quick-take-recording")
                .receiveMessage()
                .subscribe(response -> {
                    mIsQuickTakeRecordingSaving = true;
                    mQuickTakeRecordingStateLiveData.postValue(RecordingState.STOP);
                    setRecordingState(RecordingState.STOP);
                    visiblePhotoContentView();
                });
        mDisposable.add(disposableReceiveOnCompleteQuickTakeRecording);
    }

    /**
     * Any display-rotation message turns off preview rotation for the rest of this ViewModel's
     * life.
     */
    private void observeReceiveOnDisplayRotation() {
        mReceiveOnDisplayRotationUseCase = Optional.ofNullable(mReceiveOnDisplayRotationUseCase)
                .orElseGet(() -> new ReceiveOnDisplayRotationUseCase(mWearableRepository));
        Disposable disposableReceiveOnDisplayRotation = mReceiveOnDisplayRotationUseCase.receiveMessage()
                .subscribe(receiveOnDisplayRotationUseCaseParams -> {
                    Logger.i(TAG, "no rotate preview for orientation");
                    mIsNeedToRotatePreview = false;
                });
        mDisposable.add(disposableReceiveOnDisplayRotation);
    }

    /**
     * Every error type is posted, and only a capture-not-available error also clears the capturing
     * flag.
     */
    private void observeReceiveOnError() {
        mReceiveOnErrorUseCase = Optional.ofNullable(mReceiveOnErrorUseCase)
                .orElseGet(() -> new ReceiveOnErrorUseCase(mWearableRepository));
        Disposable disposableReceiveOnError = mReceiveOnErrorUseCase.receiveMessage()
                .subscribe(receiveOnErrorUseCaseParams -> {
                    mErrorStateChangedLiveData.postValue(receiveOnErrorUseCaseParams.getErrorType());
                    if (receiveOnErrorUseCaseParams.getErrorType() == ReceiveOnErrorUseCase.Params.ERROR_CAPTURE_NOT_AVAILABLE) {
                        mIsCapturing = false;
                    }
                });
        mDisposable.add(disposableReceiveOnError);
    }

    /**
     * Removes the presentation and current-state streams before showing the folded-device guide,
     * so late messages do not override it.
     */
    private void observeReceiveOnFoldedDeviceStateUseCase() {
        Disposable disposableReceiveOnFolded = getCommonReceiveMessageUseCase("on-folded-device-state")
                .receiveMessage()
                .subscribe(response -> {
                    removePresentationInitializedDisposable();
                    removeCurrentStateDisposable();
                    setGuideContentType(GuideType.FOLDED_DEVICE);
                });
        mDisposable.add(disposableReceiveOnFolded);
    }

    private void observeReceiveOnPauseRecording() {
        Disposable disposableReceiveOnPauseRecording = getCommonReceiveMessageUseCase("on-pause-recording")
                .receiveMessage()
                .subscribe(response -> setRecordingState(RecordingState.PAUSE));
        mDisposable.add(disposableReceiveOnPauseRecording);
    }

    /**
     * Feeds the zip for the dynamic capture animation, then plays a vibration: single take first,
     * then dynamic shot. Pro mode cancels the pending long-exposure view and releases its shutter,
     * night mode shows the timer icon again, and the countdown text is always cleared.
     */
    private void observeReceiveOnPictureTaken() {
        Disposable disposableReceiveOnPictureTaken = getCommonReceiveMessageUseCase("on-picture-taken")
                .receiveMessage()
                .subscribe(response -> {
                    mOnPictureTakenSubject.onNext(true);
                    String shootingMode = mShootingModeLiveData.getValue();
                    if (ShootingModeHelper.isSingleTakeMode(shootingMode)) {
                        playVibration(SemVibrationIndex.STOP_RECORDING);
                    } else if (isDynamicShotCapturing()) {
                        playVibration(SemVibrationIndex.PHOTO_CAPTURE_DONE);
                    }
                    if (ShootingModeHelper.isProMode(shootingMode)) {
                        removeTakingPictureTimerDisposable();
                        hideTakingPictureView();
                        proShutterClicked(false);
                    }
                    if (ShootingModeHelper.isNightMode(shootingMode)) {
                        setTimerIconViewLiveData(true);
                    }

                    mTimerStartLiveData.postValue("");
                });
        mDisposable.add(disposableReceiveOnPictureTaken);
    }

    /**
     * The subscription is stored so it can be removed and later subscribed again. Each emission
     * resolves the mirroring subject, starts a new 2-second wait for the current state and shows
     * the mirroring view.
     */
    private void observeReceiveOnPresentationInitialized() {
        mPresentationInitializedDisposable = getCommonReceiveMessageUseCase("on-presentation-initialized")
                .receiveMessage()
                .subscribe(response -> {
                    Logger.i(TAG, "on presentation initialized");
                    Optional.ofNullable(mOnMirroringSuccessSubject).ifPresent(singleSubject -> singleSubject.onSuccess(true));
                    startCurrentStateTimeout();
                    showMirroringView();
                });
        mDisposable.add(mPresentationInitializedDisposable);
    }

    private void observeReceiveOnResumeRecording() {
        Disposable disposableReceiveOnResumeRecording = getCommonReceiveMessageUseCase("on-resume-recording")
                .receiveMessage()
                .subscribe(response -> setRecordingState(RecordingState.RESUME));
        mDisposable.add(disposableReceiveOnResumeRecording);
    }

    /**
     * A current state also ends any quick-take saving state before the state is applied.
     */
    private void observeReceiveOnSetCurrentState() {
        mReceiveOnSetCurrentStateUseCase = Optional.ofNullable(mReceiveOnSetCurrentStateUseCase)
                .orElseGet(() -> new ReceiveOnSetCurrentStateUseCase(mWearableRepository));

        mReceiveCurrentStateDisposable = mReceiveOnSetCurrentStateUseCase.receiveMessage()
                .subscribe(onSetCurrentStateUseCaseParams -> {
                    mIsQuickTakeRecordingSaving = false;
                    setCurrentState(onSetCurrentStateUseCaseParams);
                });
        mDisposable.add(mReceiveCurrentStateDisposable);
    }

    /**
     * Records that the lens changed mid-recording, then stores and publishes the new lens.
     */
    private void observeReceiveOnSetLensState() {
        mReceiveOnSetLensStateUseCase = Optional.ofNullable(mReceiveOnSetLensStateUseCase)
                .orElseGet(() -> new ReceiveOnSetLensStateUseCase(mWearableRepository));
        Disposable disposableReceiveSetLensState = mReceiveOnSetLensStateUseCase.receiveMessage()
                .subscribe(receiveOnSetLensStateUseCaseParams -> {
                    if (mRecordingState != RecordingState.STOP) {
                        mIsLensStateChangedWhileRecording = true;
                    }
                    String lensState = receiveOnSetLensStateUseCaseParams.getLensState();

                    mLastLensState = lensState;
                    mLensStateChangedLiveData.postValue(lensState);
                });

        mDisposable.add(disposableReceiveSetLensState);
    }

    private void observeReceiveOnSetOrientationState() {
        mReceiveOnSetOrientationStateUseCase = Optional.ofNullable(mReceiveOnSetOrientationStateUseCase)
                .orElseGet(() -> new ReceiveOnSetOrientationStateUseCase(mWearableRepository));
        Disposable disposableReceiveOnSetOrientationState =
                mReceiveOnSetOrientationStateUseCase.receiveMessage()
                        .subscribe(setOrientationStateUseCaseParams -> updateCameraOrientation(setOrientationStateUseCaseParams.getValue()));
        mDisposable.add(disposableReceiveOnSetOrientationState);
    }

    private void observeReceiveOnSetPreviewState() {
        mReceiveOnSetPreviewStateUseCase = Optional.ofNullable(mReceiveOnSetPreviewStateUseCase)
                .orElseGet(() -> new ReceiveOnSetPreviewStateUseCase(mWearableRepository));
        Disposable disposableReceiveOnSetPreviewState = mReceiveOnSetPreviewStateUseCase.receiveMessage()
                .subscribe(previewStateUseCaseParams -> updatePreviewWidthHeight(
                        previewStateUseCaseParams.getPreviewWidth(), previewStateUseCaseParams.getPreviewHeight()));
        mDisposable.add(disposableReceiveOnSetPreviewState);
    }

    /**
     * Five subscriptions to the same stream each pick one field. subscribeWith returns
     * mDynamicCaptureAnimationSubject itself, so the first two trailing subscribes listen to the
     * shared subject, and a duration from either source reaches the LiveData through both of them.
     */
    private void observeReceiveOnSetSpecialState() {
        mReceiveOnSetSpecialStateUseCase = Optional.ofNullable(mReceiveOnSetSpecialStateUseCase)
                .orElseGet(() -> new ReceiveOnSetSpecialStateUseCase(mWearableRepository));

        mDisposable.add(mReceiveOnSetSpecialStateUseCase.receiveMessage()
                .filter(receiveOnSetSpecialStateUseCaseParams ->
                        receiveOnSetSpecialStateUseCaseParams.getDynamicShotCaptureDurationState() != null)
                .map(ReceiveOnSetSpecialStateUseCase.Params::getDynamicShotCaptureDurationState)
                .subscribeWith(mDynamicCaptureAnimationSubject)
                .subscribe(mDynamicShotCaptureDurationLiveData::postValue));
        mDisposable.add(mReceiveOnSetSpecialStateUseCase.receiveMessage()
                .filter(receiveOnSetSpecialStateUseCaseParams ->
                        receiveOnSetSpecialStateUseCaseParams.getProDynamicShotCaptureDurationState() != null)
                .map(ReceiveOnSetSpecialStateUseCase.Params::getProDynamicShotCaptureDurationState)
                .subscribeWith(mDynamicCaptureAnimationSubject)
                .subscribe(mDynamicShotCaptureDurationLiveData::postValue));
        mDisposable.add(mReceiveOnSetSpecialStateUseCase.receiveMessage()
                .filter(receiveOnSetSpecialStateUseCaseParams ->
                        receiveOnSetSpecialStateUseCaseParams.getRecordingSnapshotAvailableState()
                                != null)
                .map(ReceiveOnSetSpecialStateUseCase.Params::getRecordingSnapshotAvailableState)
                .subscribe(mRecordingSnapshotAvailableLiveData::postValue));
        // observeOn is required here because the LiveData is updated with setValue.
        mDisposable.add(mReceiveOnSetSpecialStateUseCase.receiveMessage()
                .filter(receiveOnSetSpecialStateUseCaseParams ->
                        receiveOnSetSpecialStateUseCaseParams.getRecordingTimeState() != null)
                .map(ReceiveOnSetSpecialStateUseCase.Params::getRecordingTimeState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRecordingTimeLiveData::setValue));
        // There is no filter here, so every special-state message resets the setting flag: status
        // 1 sets it to true and anything else to false.
        mDisposable.add(mReceiveOnSetSpecialStateUseCase.receiveMessage()
                .map(ReceiveOnSetSpecialStateUseCase.Params::getCameraSettingStatus)
                .subscribe(cameraSettingStatus ->
                        mIsSettingActivityLaunched = cameraSettingStatus == 1));
    }

    private void observeReceiveOnSetTimerState() {
        mReceiveOnSetTimerStateUseCase = Optional.ofNullable(mReceiveOnSetTimerStateUseCase)
                .orElseGet(() -> new ReceiveOnSetTimerStateUseCase(mWearableRepository));
        Disposable disposableReceiveOnSetTimerState = mReceiveOnSetTimerStateUseCase.receiveMessage()
                .subscribe(setTimerStateUseCaseParams -> setTimerWorks(setTimerStateUseCaseParams.getTimerState()));
        mDisposable.add(disposableReceiveOnSetTimerState);
    }

    /**
     * A burst start shows the shutter as capturing. It is cleared later by a bitmap or a timer
     * cancel.
     */
    private void observeReceiveOnStartBurst() {
        Disposable disposable = getCommonReceiveMessageUseCase("on-start-burst")
                .receiveMessage()
                .subscribe(response -> changeShutterState(true));
        mDisposable.add(disposable);
    }

    /**
     * The video view is shown before the quick-take state is set to START.
     * visibleVideoContentView() may reset the recording state to STOP, and it must not override
     * the START.
     */
    private void observeReceiveOnStartQuickTakeRecording() {
        Disposable disposableReceiveOnStartQuickTakeRecording = getCommonReceiveMessageUseCase("on-start-quick-take-recording")
                .receiveMessage()
                .subscribe(response -> {
                    visibleVideoContentView();
                    visibleQuickTakeRecordingView();
                });
        mDisposable.add(disposableReceiveOnStartQuickTakeRecording);
    }

    /**
     * A start before mirroring has completed shows the restart guide and is dropped. Single take
     * treats it as a shutter click, and other modes enter START.
     */
    private void observeReceiveOnStartRecording() {
        Disposable disposableReceiveOnStartRecording = getCommonReceiveMessageUseCase("on-start-recording")
                .receiveMessage()
                .map(response -> needShowRestartGuide())
                .filter(needShowRestartGuide -> !needShowRestartGuide)
                .subscribe(needShowRestartGuide -> {
                    if (ShootingModeHelper.isSingleTakeMode(mShootingModeLiveData.getValue())) {
                        singleTakeShutterClicked();
                    } else {
                        setRecordingState(RecordingState.START);
                    }
                });
        mDisposable.add(disposableReceiveOnStartRecording);
    }

    /**
     * Single take reports a stop as a cancelled capture and brings back the quick view if pictures
     * exist. Other modes return to STOP.
     */
    private void observeReceiveOnStopRecording() {
        Disposable disposableReceiveOnStopRecording = getCommonReceiveMessageUseCase("on-stop-recording")
                .receiveMessage()
                .subscribe(response -> {
                    if (ShootingModeHelper.isSingleTakeMode(mShootingModeLiveData.getValue())) {
                        mSingleTakeCancelCaptureLiveData.setValue(true);
                        if (!mGalleryModel.isEmpty()) {
                            setVisibleQuickViewLiveData(true);
                        }
                    } else {
                        setRecordingState(RecordingState.STOP);
                    }
                });
        mDisposable.add(disposableReceiveOnStopRecording);
    }

    /**
     * The countdown runs only when mirroring has completed and isTimerBiggerThanZero() holds.
     */
    private void observeReceiveOnTimerStart() {
        Disposable disposableReceiveOnTimerStart = getCommonReceiveMessageUseCase("on_timer_start")
                .receiveMessage()
                .map(response -> needShowRestartGuide())
                .filter(needShowRestartGuide -> !needShowRestartGuide)
                .filter(needShowRestartGuide -> isTimerBiggerThanZero())
                .subscribe(response -> photoTimerStart());
        mDisposable.add(disposableReceiveOnTimerStart);
    }

    /**
     * A thumbnail update announces an incoming picture. The quick view is shown with its loading
     * bar until observeReceiveBitmap() hides the bar.
     */
    private void observeReceiveOnUpdateThumbnail() {
        mReceiveOnUpdateThumbnailUseCase = Optional.ofNullable(mReceiveOnUpdateThumbnailUseCase)
                .orElseGet(() -> new ReceiveOnUpdateThumbnailUseCase(mWearableRepository));
        Disposable disposableReceiveOnUpdateThumbnail = mReceiveOnUpdateThumbnailUseCase.receiveMessage()
                .subscribe(response -> {
                    if (isLoadingCondition()) {
                        setVisibleQuickViewLiveData(true);
                        showQuickViewProgressBar();
                    }
                });
        mDisposable.add(disposableReceiveOnUpdateThumbnail);
    }

    /**
     * The phone-side conditions in these three handlers each post a guide type that the screen
     * uses to finish.
     */
    private void observeReceivePhoneBluetoothIsOffUseCase() {
        Disposable disposableReceivePhoneBtOff = getCommonReceiveMessageUseCase("phone-bluetooth-is-off")
                .receiveMessage()
                .subscribe(response -> mFinishActivityGuideLiveData.postValue(GuideType.BT_OFF));
        mDisposable.add(disposableReceivePhoneBtOff);
    }

    /**
     * The message content is posted as is.
     */
    private void observeReceivePhoneCameraNotSupportController() {
        Disposable disposableReceivePhoneCameraNotSupportController = getCommonReceiveMessageUseCase("phone-camera-not-support-controller")
                .receiveMessage()
                .subscribe(mPhoneCameraNotSupportControllerLiveData::postValue);
        mDisposable.add(disposableReceivePhoneCameraNotSupportController);
    }

    private void observeReceivePhoneMirroredWithOtherUseCase() {
        Disposable disposableReceivePhoneMirroredWithOther = getCommonReceiveMessageUseCase("phone-mirrored-with-other")
                .receiveMessage()
                .subscribe(response -> mFinishActivityGuideLiveData.postValue(GuideType.MIRRORING_WITH_OTHER));
        mDisposable.add(disposableReceivePhoneMirroredWithOther);
    }

    private void observeReceivePhoneVideoCallUseCase() {
        Disposable disposableReceivePhoneVideoCall = getCommonReceiveMessageUseCase("phone-video-call")
                .receiveMessage()
                .subscribe(response -> mFinishActivityGuideLiveData.postValue(GuideType.VIDEO_CALL));
        mDisposable.add(disposableReceivePhoneVideoCall);
    }

    /**
     * Pro mode starts the long-exposure view timer only while no dynamic animation runs. Other
     * non-single-take modes mark capturing. The filter lets only false through, so the posted
     * string is "false". Every path clears the watch-click flag and hides the mode name.
     */
    private void observeReceiveStartCapture() {
        Disposable disposableReceiveStartCapture = getCommonReceiveMessageUseCase("on-start-capture")
                .receiveMessage()
                .map(response -> needShowRestartGuide())
                .filter(needShowRestartGuide -> !needShowRestartGuide)
                .subscribe(needShowRestartGuide -> {
                    String shootingMode = mShootingModeLiveData.getValue();
                    if (ShootingModeHelper.isSingleTakeMode(shootingMode)) {
                        singleTakeShutterClicked();
                    } else if (ShootingModeHelper.isProMode(shootingMode)) {
                        if (!mIsDynamicCaptureAnimationShowing) {
                            startTakingPictureTimerIfLongExposureCondition();
                            proShutterClicked(true);
                        }
                    } else {
                        changeShutterState(true);
                        mStartCaptureLiveData.postValue(needShowRestartGuide.toString());
                        mIsCapturing = true;
                    }

                    mIsShutterClickOnWatch = false;
                    mHideModeNameLiveData.postValue(null);
                });
        mDisposable.add(disposableReceiveStartCapture);
    }

    /**
     * A stop also ends any dynamic animation, including when no zipped pair has arrived.
     */
    private void observeReceiveStopCapture() {
        Disposable disposableReceiveStopCapture = getCommonReceiveMessageUseCase("on-stop-capture")
                .receiveMessage()
                .subscribe(response -> {
                    Logger.i(TAG, "on stop capture");
                    mIsDynamicCaptureAnimationShowing = false;
                    mStopCaptureLiveData.postValue(null);
                });
        mDisposable.add(disposableReceiveStopCapture);
    }

    /**
     * Removing the countdown subscriptions also disposes them. The dynamic duration and loading
     * bar are reset so the quick view can return, and the shutter is put back to idle and shown.
     */
    private void onCancelTimer() {
        if (mTimerIntervalDisposable != null) {
            mDisposable.remove(mTimerIntervalDisposable);
        }
        if (mTimerDisposable != null) {
            mDisposable.remove(mTimerDisposable);
        }
        resetDynamicShotCaptureDurationLiveData();
        hideQuickViewProgressBar();
        invisibleTimerView(true);
        if (mBitmapLiveData.getValue() != null) {
            setVisibleQuickViewLiveData(true);
        }
        onPhotoShutterTouchUpOrCancel();
        showPhotoShutterView();
    }

    /**
     * Calls setValue, so every caller must be on the main thread: the MediaPlayer listener, and
     * the camera-is-opened and timeout streams, which observe on it. The camera is asked to close,
     * then the player and Wi-Fi Direct are torn down.
     */
    private void onMirroringFailed() {
        Logger.w(TAG, "onMirroringFailed");
        mMirroringFailedLiveData.setValue(true);
        setGuideContentType(GuideType.MIRRORING_FAILED);
        requestCameraTerminate();
        destroyPlayerManager();
        stopWFDMirroring();
    }

    private void onPhotoShutterTouchUpOrCancel() {
        changeShutterState(false);
    }

    /**
     * Runs only on the photo view. Under the new timer with no watch click, a last value "0" skips
     * the countdown, and "3" counts three seconds. For 3, take(4) emits 0 to 3, so the text reads
     * "3", "2", "1" and "0", and the timer after 3 seconds restores the icon and shutter.
     */
    private void photoTimerStart() {
        if (mVisibleContentViewLiveData.getValue() == null
                || mVisibleContentViewLiveData.getValue() != ContentViewType.PHOTO) {
            Logger.i(TAG, "photoTimerStart: skip, non photo content view");
            return;
        }
        Logger.i(TAG, "photoTimerStart: " + mLastTimerValue);
        if (mLastTimerValue.equals("disabled")) {
            return;
        }
        if (mIsNewTimer && !mIsShutterClickOnWatch) {
            if (Integer.parseInt(mLastTimerValue) == 0) {
                return;
            }
        }
        setVisibleQuickViewLiveData(false);
        hidePhotoShutterView();
        // The selection from mTimerLiveData, or the default, is used when the old timer is in use
        // or the watch pressed the shutter. Otherwise the phone's last value overrides it below.
        int timerValueInt = Optional.ofNullable(mTimerLiveData.getValue())
                .map(timerResource -> Integer.valueOf(ResourceUtil.getTimerString(timerResource)))
                .orElse(Integer.parseInt(ResourceUtil.getTimerDefault(mIsNewTimer)));
        if (mIsNewTimer && !mIsShutterClickOnWatch) {
            timerValueInt = Integer.parseInt(mLastTimerValue);
        }
        mIsShutterClickOnWatch = false;
        mVisibleTimerStartViewLiveData.postValue(true);
        setTimerIconViewLiveData(false);
        if (timerValueInt > 0) {
            final int startTime = timerValueInt;
            mTimerIntervalDisposable = getTimerIntervalObservable(timerValueInt + 1)
                    .subscribe(elapsedSeconds -> {
                        Logger.i(TAG, "timerInterval: " + elapsedSeconds);
                        setTimerText(String.valueOf(startTime - elapsedSeconds));
                    });
            mTimerDisposable = getTimerObservableAfterSeconds(timerValueInt)
                    .subscribe(tick -> {
                        Logger.i(TAG, "timer: " + tick);
                        invisibleTimerView(false);
                        if (!isDynamicShotCapturing()) {
                            changeShutterState(mIsCapturing);
                            showPhotoShutterView();
                        }
                    });
            mDisposable.add(mTimerIntervalDisposable);
            mDisposable.add(mTimerDisposable);
        }
    }

    private void preparePlayer(String uriPath) {
        if (mPlayerManager != null) {
            mPlayerManager.preparePlayer(uriPath);
        }
    }

    /**
     * The second value tells observers whether a dynamic animation was running at the time.
     */
    private void proShutterClicked(boolean clicked) {
        mProShutterClickLiveData.postValue(Pair.create(clicked, mIsDynamicCaptureAnimationShowing));
    }

    /**
     * Subscribes again only to the streams that were removed or never started, so calling this
     * twice does not double-subscribe.
     */
    private void reObserveDisposableUseCase() {
        if (mPresentationInitializedDisposable == null ||
                mPresentationInitializedDisposable.isDisposed()) {
            observeReceiveOnPresentationInitialized();
        }
        if (mReceiveCurrentStateDisposable == null ||
                mReceiveCurrentStateDisposable.isDisposed()) {
            observeReceiveOnSetCurrentState();
        }
    }

    private void removeCurrentStateDisposable() {
        if(mReceiveCurrentStateDisposable != null) {
            mDisposable.remove(mReceiveCurrentStateDisposable);
        }
    }

    private void removePresentationInitializedDisposable() {
        if(mPresentationInitializedDisposable != null) {
            mDisposable.remove(mPresentationInitializedDisposable);
        }
    }

    /**
     * Only a subscription still pending is removed, which also disposes it, so the taking-picture
     * view never appears.
     */
    private void removeTakingPictureTimerDisposable() {
        if (mTakingPictureTimerDisposable != null && !mTakingPictureTimerDisposable.isDisposed()) {
            mDisposable.remove(mTakingPictureTimerDisposable);
        }
    }

    /**
     * Sends a bare request named by its key and logs the reply after the prefix.
     */
    private void requestCommonMessage(String request, String logPrefix) {
        Disposable disposable = getCommonRequestMessageUseCase(request)
                .sendMessage(new CommonRequest(request))
                .subscribe(result -> Logger.i(TAG, logPrefix + result));
        mDisposable.add(disposable);
    }

    /**
     * Same send, but the caller decides what happens with the reply string.
     */
    private void requestCommonMessage(String request, Consumer<String> onResult) {
        Disposable disposable = getCommonRequestMessageUseCase(request)
                .sendMessage(new CommonRequest(request))
                .subscribe(onResult);
        mDisposable.add(disposable);
    }

    private void requestRecordingPause() {
        requestCommonMessage("request-pause-recording", "requestRecordingPause: ");
        SamsungAnalyticsLogUtil.sendSALog("CAM0005");
    }

    private void requestRecordingResume() {
        requestCommonMessage("request-resume-recording", "requestRecordingResume: ");
    }

    /**
     * Night mode shows the shutter as capturing and, during a mode change, cancels the mode-name
     * animation. Single take raises the shutter-click flag. Single-take video then starts a
     * recording, and every other mode requests a picture. Capturing is marked before the phone
     * replies.
     */
    private void requestShutterByMode(String modeName) {
        if (ShootingModeHelper.isNightMode(modeName)) {
            setVisibleQuickViewLiveData(false);
            changeShutterState(true);
            setTimerIconViewLiveData(false);
            if (mIsModeChanging) {
                mCancelModeNameChangingLiveData.setValue(true);
            }
        } else if (ShootingModeHelper.isSingleTakeMode(modeName)) {
            singleTakeShutterClicked();
        }

        if (ShootingModeHelper.isSingleTakeVideoMode(modeName)) {
            requestStartRecording();
        } else {
            requestCapture();
        }
        mIsCapturing = true;
    }

    private void requestStartRecording() {
        requestCommonMessage("request-start-recording", "requestStartRecording: ");
        Optional.ofNullable(mShootingModeLiveData.getValue()).ifPresent(mode -> {
            Map<String, String> salogMap = new HashMap<>();
            salogMap.put("Mode", mode);
            salogMap.put("Lens", "back".equals(mLastLensState) ? "Rear" : "Front");
            SamsungAnalyticsLogUtil.sendSALog("CAM0003", salogMap);
        });
    }

    private void requestStopRecording() {
        requestCommonMessage("request-stop-recording", "requestStopRecording: ");
        SamsungAnalyticsLogUtil.sendSALog("CAM0006");
    }

    private void requestStopSingleTakeCapture() {
        requestCommonMessage("request-stop-single-take-capture",
                "requestStopSingleTakeCapture: ");
    }

    private void requestWfdDisconnect() {
        requestCommonMessage("request-wfd-disconnect", "requestWfdDisconnect: ");
    }

    /**
     * Sends this watch's Wi-Fi MAC address. Replies containing either node error show the
     * Bluetooth-disconnected guide.
     */
    private void requestWfdOn() {
        Disposable disposable = getCommonRequestMessageUseCase("request-wfd-on")
                .sendMessage(new RequestWFDOn(mWfdManager.getWifiMacAddress()))
                .subscribe(result -> {
                    Logger.i(TAG, "requestWfdOn: " + result);
                    if (result.contains("INVALID_TARGET_NODE") ||
                            result.contains("TARGET_NODE_NOT_CONNECTED")) {
                        setGuideContentType(GuideType.BT_DISCONNECTED);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Resolving the subject first lets isMirroringNotReady() stop blocking. The mode is updated
     * before the content view and the timer, because setTimerWorks() depends on the mode-changing
     * flag.
     */
    private void setCurrentState(ReceiveOnSetCurrentStateUseCase.Params onSetCurrentStateUseCaseParams) {
        Optional.ofNullable(mOnSetCurrentStateSuccessSubject).ifPresent(singleSubject -> singleSubject.onSuccess(true));

        OnSetCurrentState.Value value = onSetCurrentStateUseCaseParams.getValue();
        updateModeName(value.getModeName());
        changeContentViewByModeName(value.getModeName());

        boolean isNewTimerConceptSupported = value.getSupportNewTimerConcept();
        // The switch to the new timer happens once. This class never turns it back off, and
        // setTimerState() sends the first new-timer selection.
        if (!mIsNewTimer && isNewTimerConceptSupported) {
            Logger.i(TAG, "NEW TIMER CONCEPT");
            mIsNewTimer = true;
            setTimerState();
        }

        setTimerWorks(value.getTimerState());
        updatePreviewWidthHeight(value.getPreviewWidth(), value.getPreviewHeight());
        updateCameraOrientation(value.getOrientation());
        mLastLensState = value.getLensState();
    }

    /**
     * Repeating the current state posts nothing. Entering START or RESUME also hides the mode
     * name.
     */
    private void setRecordingState(int recordingState) {
        if (mRecordingState != recordingState) {
            mRecordingState = recordingState;
            mRecordingStateLiveData.postValue(mRecordingState);
            if (mRecordingState == RecordingState.START || mRecordingState == RecordingState.RESUME) {
                mHideModeNameLiveData.postValue(null);
            }
        }
    }

    private void setTimerText(String timerStartText) {
        mTimerStartLiveData.postValue(timerStartText);
    }

    /**
     * The value is recorded even while hidden, so doAfterModeChange() can re-apply it. The
     * resource is published only when the timer shows.
     */
    private void setTimerWorks(String timerValue) {
        Logger.i(TAG, "setTimerWorks: " + timerValue);
        mLastTimerValue = timerValue;
        if (timerValue.equals("disabled") || mIsModeChanging) {
            setTimerIconViewLiveData(false);
        } else {
            setTimerIconViewLiveData(true);
            mTimerLiveData.postValue(ResourceUtil.getTimerResource(timerValue, mIsNewTimer, mIsNewTimerStateOn));
        }
    }

    private void showMirroringView() {
        mVisibleMirroringViewLiveData.postValue(true);
    }

    private void showPhotoShutterView() {
        mVisibleShutterViewLiveData.postValue(true);
    }

    private void showQuickViewProgressBar() {
        Logger.i(TAG, "showQuickViewProgressBar");
        mVisibleQuickViewProgressBarLiveData.postValue(true);
    }

    private void showTakingPictureView() {
        setTimerIconViewLiveData(false);
        mTakingPictureViewLiveData.setValue(true);
    }

    private void singleTakeShutterClicked() {
        mSingleTakeShutterClickLiveData.postValue(true);
    }

    /**
     * Each call replaces the subject. If no current state resolves it within 2 seconds, the
     * current state is requested once, and that request starts no new timeout.
     */
    private void startCurrentStateTimeout() {
        mOnSetCurrentStateSuccessSubject = SingleSubject.create();

        Disposable disposableStartCurrentStateTimeout = mOnSetCurrentStateSuccessSubject
                .timeout(2, TimeUnit.SECONDS)
                .subscribe(value -> Logger.i(TAG, "current state received or cancel"),
                        throwable -> requestCurrentState());
        mDisposable.add(disposableStartCurrentStateTimeout);
    }

    /**
     * Each call replaces the subject with a new 30-second wait. Success here means either that
     * mirroring came up or that it was stopped or preempted on purpose.
     */
    private void startMirroringTimeout() {
        mOnMirroringSuccessSubject = SingleSubject.create();

        Disposable disposableStartMirroringTimeout = mOnMirroringSuccessSubject
                .timeout(MIRRORING_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> Logger.i(TAG, "mirroring success or stop wfd"),
                        throwable -> onMirroringFailed());
        mDisposable.add(disposableStartMirroringTimeout);
    }

    /**
     * If no picture-taken arrives within 1 second, the taking-picture view is shown on the main
     * thread because it uses setValue.
     */
    private void startTakingPictureTimerIfLongExposureCondition() {
        mTakingPictureTimerDisposable = Single.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> showTakingPictureView());
        mDisposable.add(mTakingPictureTimerDisposable);
    }

    /**
     * Does nothing if Wi-Fi Direct already runs, so a repeat call neither rebuilds the player nor
     * restarts the timeout.
     */
    private void startWFDMirroring() {
        if (isStartedWFDMirroring()) {
            Logger.i(TAG, "startWFDMirroring: skip, started");
            return;
        }

        Logger.i(TAG, "startWFDMirroring");
        createPlayerManager();
        startWifiDirectScreenMirroring();
        startMirroringTimeout();
    }

    /**
     * The listener is added before start() so no early callback is missed, and it is removed after
     * stop().
     */
    private void startWifiDirectScreenMirroring() {
        if (mWfdManager != null) {
            mWfdManager.addWifiDirectStateListener(mWifiDirectStateListener);
            mWfdManager.start();
        }
    }

    private void stopWifiDirectScreenMirroring() {
        if (mWfdManager != null) {
            mWfdManager.stop();
            mWfdManager.removeWifiDirectStateListener(mWifiDirectStateListener);
        }
    }

    private void updateBitmap(WrapBitmap wrapBitmap) {
        mBitmapLiveData.postValue(wrapBitmap);
    }

    /**
     * 180 degrees is not applied, and without a surface view the rotation is skipped. Once
     * rotation is turned off, only a non-zero surface rotation is reset to 0.
     */
    private void updateCameraOrientation(int orientation) {
        mCameraOrientation = orientation;
        if (mIsNeedToRotatePreview) {
            if(mCameraOrientation != OrientationType.DEGREE_180) {
                if (mVideoSurfaceView == null) {
                    Logger.w(TAG, "updateCameraOrientation(" + mCameraOrientation
                            + ") : skip, mVideoSurfaceView==null");
                    return;
                }
                Logger.i(TAG, "updateCameraOrientation(" + mCameraOrientation + ")");
                mVideoSurfaceView.setRotation(mCameraOrientation);
            } else {
                Logger.i(TAG, "updateCameraOrientation(" + mCameraOrientation
                        + ") : skip, not support");
            }
        } else {
            if (mVideoSurfaceView != null && (int) mVideoSurfaceView.getRotation() != OrientationType.DEGREE_0) {
                Logger.i(TAG, "updateCameraOrientation(0) for reset");
                mVideoSurfaceView.setRotation(OrientationType.DEGREE_0);
            }
        }
    }

    /**
     * modeName must not be null. For example, changing from "photo" to "video" sets the changing
     * flag, while the same mode again clears it.
     */
    private void updateModeName(String modeName) {
        mIsModeChanging = !modeName.equals(mShootingModeLiveData.getValue());
        mShootingModeLiveData.setValue(modeName);
    }

    private void updatePreviewWidthHeight(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
    }

    private void visiblePhotoContentView() {
        Logger.i(TAG, "visiblePhotoContentView");
        mVisibleContentViewLiveData.postValue(ContentViewType.PHOTO);
    }

    /**
     * Assigns START directly, so mRecordingStateLiveData is not posted. Only the quick-take
     * LiveData reports the change.
     */
    private void visibleQuickTakeRecordingView() {
        mRecordingState = RecordingState.START;
        mQuickTakeRecordingStateLiveData.postValue(RecordingState.START);
    }

    /**
     * The recording state is reset to STOP for the video view, unless the lens changed during a
     * recording, which keeps the current state.
     */
    private void visibleVideoContentView() {
        if (!mIsLensStateChangedWhileRecording) {
            mRecordingState = RecordingState.STOP;
        }
        Logger.i(TAG, "visibleVideoContentView");
        mVisibleContentViewLiveData.postValue(ContentViewType.VIDEO);
    }

}
