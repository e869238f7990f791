/*
 * Shows the video-mode controls of a camera preview: a record button, pause or resume, stop and
 * snapshot buttons, a recording timer and a round thumbnail of the last capture. A
 * PreviewViewModel drives the view through LiveData. Each recording or quick take state change
 * swaps the visible controls, tracked in mRecordingState, and also starts, pauses or stops a
 * TimerHandler whose callbacks write the HH:MM:SS timer text. setViewModel must run before
 * observeLiveData, because it inflates the binding that every observer writes to, and destroy
 * detaches the forever observers and the timer listener. A lens change during recording sets a
 * flag that holds back the pause and resume layouts until updateContentView clears it.
 */
package com.samsung.android.watch.cameracontroller.ui.preview;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.databinding.ContentVideoViewBinding;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.ContentViewType;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.RecordingState;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.SemVibrationIndex;
import com.samsung.android.watch.cameracontroller.model.WrapBitmap;
import com.samsung.android.watch.cameracontroller.ui.util.AnimationEndListener;
import com.samsung.android.watch.cameracontroller.util.Logger;
import com.samsung.android.watch.cameracontroller.util.SamsungAnalyticsLogUtil;

public class VideoContentView extends ConstraintLayout implements TimerHandler.TimerHandlerListener {
    private static final String TAG = VideoContentView.class.getSimpleName();
    /**
     * Each field is zero padded to two digits, so 5 seconds shows as "00:00:05".
     */
    private static final String TIMER_FORMAT = "%02d:%02d:%02d";

    private final Context mContext;
    private ContentVideoViewBinding mViewBinding;
    private PreviewViewModel mViewModel;

    // 0: stopped, 1: quick take recording, 2: paused, 3: recording
    private int mRecordingState = 0;

    /**
     * Set only by lensStateChanged while recording or paused, and cleared only by
     * updateContentView; while set, the pause and resume layouts are skipped and one content
     * update is swallowed.
     */
    private boolean mIsLensStateChanging = false;

    private final TimerHandler mTimerHandler = new TimerHandler();

    /**
     * Starts true and keeps the last value from the view model even while stopped, so the pause
     * and start/resume layouts can show or hide the snapshot button when they are entered.
     */
    private boolean mIsSnapshotAvailable = true;

    /**
     * Kept in a field so the same instance passed to observeForever can be handed to
     * removeObserver in destroy; a new method reference would not match the registered one.
     */
    private final Observer<Integer> mTimerObserver = this::handleTimer;

    public VideoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public VideoContentView(View rootView, Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The timer listener is cleared before the timer is stopped, so the view is detached from
     * timer callbacks first. The null check covers destroy being called before setViewModel. Only
     * the forever observers need removing here, because the lifecycle-bound ones go away with
     * their owner.
     */
    public void destroy() {
        mTimerHandler.setTimerHandlerListener(null);
        mTimerHandler.stop();
        if (mViewModel != null) {
            mViewModel.getQuickTakeRecordingStateLiveData().removeObserver(mTimerObserver);
            mViewModel.getRecordingStateLiveData().removeObserver(mTimerObserver);
        }
    }

    /**
     * Requires setViewModel to have run, since both mViewBinding and mViewModel are dereferenced
     * right away.
     */
    public void observeLiveData(LifecycleOwner lifecycleOwner) {
        mViewBinding.setLifecycleOwner(lifecycleOwner);

        mViewModel.getBitmapLiveData().observe(lifecycleOwner, this::setThumbnailImage);
        mViewModel.getVisibleQuickViewProgressBarLiveData().observe(lifecycleOwner,
                this::setQuickViewProgressBarVisibility);
        mViewModel.getVisibleContentViewLiveData().observe(lifecycleOwner, this::showView);
        mViewModel.getVisibleVideoRecordingTimerIcon().observe(lifecycleOwner,
                this::visibleRecordingTimerIcon);
        mViewModel.getRecordingSnapshotAvailableLiveData().observe(lifecycleOwner,
                this::setRecordingSnapshotAvailable);
        // Only a quick take START changes the layout here; its other states reach this view only
        // through the timer observer below.
        mViewModel.getQuickTakeRecordingStateLiveData().observe(lifecycleOwner,
                state -> {
                    if (state == RecordingState.START) {
                        showQuickTakeRecordingStartView();
                    }
                });
        mViewModel.getRecordingStateLiveData().observe(lifecycleOwner, this::showRecordingView);
        // The emitted value is ignored; any lens change counts, but it only sets the flag when
        // recording or paused.
        mViewModel.getLensStateChangedLiveData().observe(lifecycleOwner, state -> lensStateChanged());
        mViewModel.getRecordingTimeLiveData().observe(lifecycleOwner, this::syncRecordingTimeOnPause);
        // These two observers run regardless of the lifecycle owner's state, so the timer keeps
        // following start, pause and stop even while the screen is not active, until destroy().
        mViewModel.getQuickTakeRecordingStateLiveData().observeForever(mTimerObserver);
        mViewModel.getRecordingStateLiveData().observeForever(mTimerObserver);
    }

    @Override
    public void onTimerPause(int seconds) {
        Logger.i(TAG, "onTimerPause");
        setRecordingTimerText(seconds);
    }

    /**
     * Start and tick both reset the timer icon to full alpha and rerun its 500 ms hold, while
     * pause and stop only rewrite the text.
     */
    @Override
    public void onTimerStart(int seconds) {
        Logger.i(TAG, "onTimerStart");
        setRecordingTimerIcon();
        setRecordingTimerText(seconds);
    }

    @Override
    public void onTimerStop(int seconds) {
        Logger.i(TAG, "onTimerStop");
        setRecordingTimerText(seconds);
    }

    @Override
    public void onTimerTick(int seconds) {
        Logger.i(TAG, "onTimerTick");

        setRecordingTimerIcon();
        setRecordingTimerText(seconds);
    }

    /**
     * Forces the stopped layout; the stop vibration plays only if the view was not already
     * stopped.
     */
    public void reset() {
        showRecordingStopView();
    }

    public void setViewModel(PreviewViewModel viewModel) {
        mViewModel = viewModel;
        initView();

        mTimerHandler.setTimerHandlerListener(this);
    }

    /**
     * Shows the stopped layout only when nothing is recording. Right after a lens change during
     * recording, the first call just clears the flag and leaves the layout alone.
     */
    public void updateContentView() {
        if (mIsLensStateChanging) {
            mIsLensStateChanging = false;
            return;
        }

        if (mViewModel != null) {
            // A null value means the LiveData was never set, which counts as stopped; any other
            // state than STOP keeps the current recording layout.
            Integer recordingState = mViewModel.getRecordingStateLiveData().getValue();
            if (recordingState != null && recordingState != RecordingState.STOP) {
                return;
            }

            Integer quickTakeRecordingState = mViewModel.getQuickTakeRecordingStateLiveData().getValue();
            if (quickTakeRecordingState != null && quickTakeRecordingState != RecordingState.STOP) {
                return;
            }
        }

        updateView();
    }

    /**
     * A start, of quick take or recording, and a resume run the timer. Values outside the four
     * recording states are ignored.
     */
    private void handleTimer(int state) {
        Logger.i(TAG, "handleTimer: " + state);
        // This method observes both the quick take and the recording streams, so a STOP from
        // either one stops the single shared timer.
        switch (state) {
            case RecordingState.STOP:
                mTimerHandler.stop();
                break;
            case RecordingState.START:
            case RecordingState.RESUME:
                mTimerHandler.start();
                break;
            case RecordingState.PAUSE:
                mTimerHandler.pause();
                break;
        }
    }

    private void initView() {
        // The layout is inflated into this view as its child, and the binding is kept for every
        // later visibility and image change.
        mViewBinding = ContentVideoViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mViewBinding.setViewModel(mViewModel);

        // Swaps pressed and normal images by hand; while recording the button offers pause, and
        // while paused it offers resume, so isRecording picks the matching pair.
        mViewBinding.videoPauseResumeIconImageView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewBinding.videoPauseResumeIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_left_bg_pressed);
                    mViewBinding.videoPauseResumeIconImageView.setImageResource(isRecording() ?
                            R.drawable.ic_camera_main_btn_left_pause_pressed : R.drawable.ic_camera_main_btn_left_resume_pressed);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mViewBinding.videoPauseResumeIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_left_bg);
                    mViewBinding.videoPauseResumeIconImageView.setImageResource(isRecording() ?
                            R.drawable.ic_camera_main_btn_left_pause : R.drawable.ic_camera_main_btn_left_resume);
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling,
            // including any click handling, still runs.
            return false;
        });

        mViewBinding.videoStopIconImageView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewBinding.videoStopIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_right_bg_pressed);
                    mViewBinding.videoStopIconImageView.setImageResource(R.drawable.ic_camera_main_btn_right_stop_pressed);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mViewBinding.videoStopIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_right_bg);
                    mViewBinding.videoStopIconImageView.setImageResource(R.drawable.ic_camera_main_btn_right_stop);
                    break;
            }
            return false;
        });

        // Plays the blink overlay, asks the view model for a snapshot and logs an analytics event.
        mViewBinding.videoCaptureIconImageView.setOnClickListener(v -> {
            Logger.i(TAG, "video capture icon clicked");
            playBlinkAnimation();
            mViewModel.requestCapture();

            SamsungAnalyticsLogUtil.sendSALog("CAM0007");
        });

        // The oval background gives the view an oval outline, and clipping to that outline makes
        // the thumbnail round.
        mViewBinding.videoViewerIconImageView.setBackground(new ShapeDrawable(new OvalShape()));
        mViewBinding.videoViewerIconImageView.setClipToOutline(true);
    }

    private boolean isQuickViewAvailable() {
        return mRecordingState == 0;
    }

    private boolean isRecording() {
        // States 1 (quick take) and 3 (recording) count as recording; state 2 (paused) does not.
        return mRecordingState == 1 || mRecordingState == 3;
    }

    private boolean isRecordingOrPaused() {
        return isRecording() || mRecordingState == 2;
    }

    private void lensStateChanged() {
        // A lens change while stopped sets nothing, so updateContentView then redraws the stopped
        // layout as usual.
        if (isRecordingOrPaused()) {
            mIsLensStateChanging = true;
        }
    }

    private void playBlinkAnimation() {
        // The overlay is made visible only for the run of the blink animation; the listener lambda
        // sets it back to INVISIBLE.
        mViewBinding.videoCaptureBlinkAnimView.setVisibility(VISIBLE);

        Animation blinkAnimation = AnimationUtils.loadAnimation(mContext, R.anim.blink_animation);
        blinkAnimation.setAnimationListener((AnimationEndListener) animation ->
                mViewBinding.videoCaptureBlinkAnimView.setVisibility(INVISIBLE));
        mViewBinding.videoCaptureBlinkAnimView.startAnimation(blinkAnimation);
    }

    private void setQuickViewProgressBarVisibility(boolean visible) {
        // Ignored unless stopped, so a progress update during recording cannot bring back the
        // thumbnail that the recording layouts hide.
        if (isQuickViewAvailable()) {
            mViewBinding.videoViewerIconImageView.setVisibility(VISIBLE);
            mViewBinding.videoViewerProgressBar.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    private void setRecordingSnapshotAvailable(boolean available) {
        Logger.i(TAG, "setRecordingSnapshotAvailable: " + available);

        mIsSnapshotAvailable = available;
        // While stopped the snapshot button stays hidden; the stored flag is applied when a
        // recording layout is entered.
        if (mRecordingState != 0) {
            mViewBinding.videoCaptureIconImageView.setVisibility(available ? VISIBLE : INVISIBLE);
        }
    }

    private void setRecordingTimerIcon() {
        // Restore the icon
        mViewBinding.videoRecordingTimerCompositeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_record_ic_rec, 0, 0, 0);
        // Full alpha undoes an alpha of 0 set earlier by visibleRecordingTimerIcon, so the icon
        // shows again on each start and tick.
        mViewBinding.videoRecordingTimerCompositeView.getCompoundDrawables()[0].setAlpha(255);

        // Keep the icon fully shown for 500 ms, then notify the view model
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 1.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener((AnimationEndListener) animation ->
                mViewModel.onRecordingTimerIconAnimationEnd());
        mViewBinding.videoRecordingTimerCompositeView.startAnimation(fadeOutAnimation);
    }

    private void setRecordingTimerText(int seconds) {
        // Example: 3725 seconds gives second 5, minute 62 % 60 = 2 and hour 1, shown as
        // "01:02:05".
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = (seconds / 60 / 60) % 60;

        Logger.i(TAG, "setRecordingTimerText: " + hour + ":" + minute + ":" + second);

        mViewBinding.videoRecordingTimerCompositeView.setText(String.format(TIMER_FORMAT, hour, minute, second));
    }

    private void setThumbnailImage(WrapBitmap wrapBitmap) {
        Logger.i(TAG, "setThumbnailImage");
        // Keeping the current drawable as the placeholder leaves the old thumbnail on screen until
        // Glide has loaded the new bitmap.
        Glide.with(getContext())
                .load(wrapBitmap.get())
                .placeholder(mViewBinding.videoViewerIconImageView.getDrawable())
                .into(mViewBinding.videoViewerIconImageView);
    }

    private void showQuickTakeRecordingStartResumeView() {
        // The quick take layout leaves only the record button, now showing stop, and the timer;
        // pause, stop, snapshot and thumbnail are hidden.
        mRecordingState = 1;

        mViewBinding.videoRecordingTimerCompositeView.setVisibility(VISIBLE);
        mViewBinding.videoRecordingTimerCompositeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_record_ic_rec, 0, 0, 0);

        mViewBinding.videoPauseResumeIconImageView.setVisibility(INVISIBLE);
        mViewBinding.videoStopIconImageView.setVisibility(INVISIBLE);
        mViewBinding.videoCaptureIconImageView.setVisibility(INVISIBLE);

        mViewBinding.videoRecordingIconImageView.setVisibility(VISIBLE);
        mViewBinding.videoRecordingIconImageView.setImageResource(R.drawable.ic_camera_main_btn_01_stop);
        mViewBinding.videoRecordingIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_01_auto);
        mViewBinding.videoRecordingIconImageView.setContentDescription(getResources().getString(R.string.talkback_stop_recording));
        // The touch listener is replaced on each layout change so that the pressed images match
        // the button's current stop or record role.
        mViewBinding.videoRecordingIconImageView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewBinding.videoRecordingIconImageView.setImageResource(R.drawable.ic_camera_main_btn_01_stop_pressed);
                    mViewBinding.videoRecordingIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_01_auto_pressed);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mViewBinding.videoRecordingIconImageView.setImageResource(R.drawable.ic_camera_main_btn_01_stop);
                    mViewBinding.videoRecordingIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_01_auto);
                    break;
            }
            return false;
        });

        mViewBinding.videoViewerIconImageView.setVisibility(INVISIBLE);
    }

    private void showQuickTakeRecordingStartView() {
        Logger.i(TAG, "showQuickTakeRecordingStartView");

        showQuickTakeRecordingStartResumeView();

        mViewModel.playVibration(SemVibrationIndex.START_RECORDING);
    }

    private void showRecordingPauseView() {
        Logger.i(TAG, "showRecordingPauseView");

        // During a lens change the pause layout and mRecordingState are left unchanged; the timer
        // still pauses through handleTimer.
        if (mIsLensStateChanging) {
            return;
        }

        mRecordingState = 2;

        mViewBinding.videoRecordingIconImageView.setVisibility(INVISIBLE);
        mViewBinding.videoViewerIconImageView.setVisibility(INVISIBLE);

        // The snapshot button follows the last value from setRecordingSnapshotAvailable.
        mViewBinding.videoCaptureIconImageView.setVisibility(mIsSnapshotAvailable ? VISIBLE : INVISIBLE);

        mViewBinding.videoStopIconImageView.setVisibility(VISIBLE);
        mViewBinding.videoPauseResumeIconImageView.setVisibility(VISIBLE);
        mViewBinding.videoPauseResumeIconImageView.setImageResource(R.drawable.ic_camera_main_btn_left_resume);
        mViewBinding.videoPauseResumeIconImageView.setContentDescription(getResources().getString(R.string.talkback_resume));

        mViewBinding.videoRecordingTimerCompositeView.setVisibility(VISIBLE);
        mViewBinding.videoRecordingTimerCompositeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_record_ic_pause, 0, 0, 0);
    }

    private void showRecordingResumeView() {
        Logger.i(TAG, "showRecordingResumeView");

        // Same guard as the pause layout: a resume during a lens change keeps the current layout.
        if (mIsLensStateChanging) {
            return;
        }

        showRecordingStartResumeView();
    }

    private void showRecordingStartResumeView() {
        // Shared by a fresh start and a resume; only showRecordingStartView adds the vibration and
        // screen id.
        mRecordingState = 3;

        mViewBinding.videoRecordingIconImageView.setVisibility(INVISIBLE);
        mViewBinding.videoViewerIconImageView.setVisibility(INVISIBLE);

        mViewBinding.videoRecordingTimerCompositeView.setVisibility(VISIBLE);
        mViewBinding.videoRecordingTimerCompositeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_record_ic_rec, 0, 0, 0);

        mViewBinding.videoCaptureIconImageView.setVisibility(mIsSnapshotAvailable ? VISIBLE : INVISIBLE);

        mViewBinding.videoPauseResumeIconImageView.setVisibility(VISIBLE);
        mViewBinding.videoPauseResumeIconImageView.setImageResource(R.drawable.ic_camera_main_btn_left_pause);
        mViewBinding.videoPauseResumeIconImageView.setContentDescription(getResources().getString(R.string.talkback_pause));

        mViewBinding.videoStopIconImageView.setVisibility(VISIBLE);

        mViewBinding.videoViewerProgressBar.setVisibility(INVISIBLE);
    }

    private void showRecordingStartView() {
        Logger.i(TAG, "showRecordingStartView");

        showRecordingStartResumeView();

        mViewModel.playVibration(SemVibrationIndex.START_RECORDING);
        SamsungAnalyticsLogUtil.setSAScreenId("CAM002");
    }

    private void showRecordingStopView() {
        Logger.i(TAG, "showRecordingStopView");

        // Compared before mRecordingState is reset, so the vibration plays only on a real change
        // from recording, quick take or paused to stopped.
        if (mRecordingState != 0) {
            mViewModel.playVibration(SemVibrationIndex.STOP_RECORDING);
        }

        mRecordingState = 0;

        mViewBinding.videoRecordingTimerCompositeView.setVisibility(INVISIBLE);

        mViewBinding.videoPauseResumeIconImageView.setVisibility(INVISIBLE);
        mViewBinding.videoStopIconImageView.setVisibility(INVISIBLE);
        mViewBinding.videoCaptureIconImageView.setVisibility(INVISIBLE);

        mViewBinding.videoRecordingIconImageView.setVisibility(VISIBLE);
        mViewBinding.videoRecordingIconImageView.setImageResource(R.drawable.ic_camera_main_btn_01_rec);
        mViewBinding.videoRecordingIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_01_auto);
        mViewBinding.videoRecordingIconImageView.setContentDescription(getResources().getString(R.string.talkback_start_recording));
        mViewBinding.videoRecordingIconImageView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewBinding.videoRecordingIconImageView.setImageResource(R.drawable.ic_camera_main_btn_01_rec_pressed);
                    mViewBinding.videoRecordingIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_01_auto_pressed);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mViewBinding.videoRecordingIconImageView.setImageResource(R.drawable.ic_camera_main_btn_01_rec);
                    mViewBinding.videoRecordingIconImageView.setBackgroundResource(R.drawable.ic_camera_main_btn_01_auto);
                    break;
            }
            return false;
        });

        // The thumbnail comes back only if a captured bitmap has been received; otherwise it stays
        // hidden.
        if (mViewModel.getBitmapLiveData().getValue() != null) {
            mViewBinding.videoViewerIconImageView.setVisibility(VISIBLE);
        }

        // Stopping here also writes "00:00:00", so the next recording starts from a zeroed
        // display.
        stopTimerHandler();

        SamsungAnalyticsLogUtil.setSAScreenId("CAM001");
    }

    /**
     * Recording values differ from quick take: START means a fresh start, with vibration and screen
     * id, and RESUME means a resume. Both end in mRecordingState 3.
     */
    private void showRecordingView(int state) {
        Logger.i(TAG, "showRecordingView: " + state);

        switch (state) {
            case RecordingState.START:
                showRecordingStartView();
                break;
            case RecordingState.PAUSE:
                showRecordingPauseView();
                break;
            case RecordingState.STOP:
                showRecordingStopView();
                break;
            case RecordingState.RESUME:
                showRecordingResumeView();
                break;
        }
    }

    private void showView(int contentViewType) {
        // Only the video content view type shows this view
        if (contentViewType == ContentViewType.VIDEO) {
            setVisibility(VISIBLE);
            updateContentView();
            // Only after the layout is updated is the view model told that this controller is
            // active.
            mViewModel.setControllerActiveness(true);
        } else {
            setVisibility(INVISIBLE);
            // Leaving the video view stops the timer and zeroes its text, even if recording states
            // are still active.
            stopTimerHandler();
        }
    }

    private void stopTimerHandler() {
        mTimerHandler.stop();
        setRecordingTimerText(0);
    }

    private void syncRecordingTimeOnPause(long timeMs) {
        Logger.i(TAG, "syncRecordingTimeOnPause");

        // Only the paused layout (state 2) takes this value; while running, the ticking timer owns
        // the display.
        if (mRecordingState != 2) {
            Logger.i(TAG, "syncRecordingTimeOnPause: return, not recording paused");
            return;
        }

        // Milliseconds are truncated to whole seconds, e.g. 61999 ms gives 61 and shows
        // "00:01:01"; the timer is moved there so a resume continues from the synced value.
        int seconds = (int) (timeMs / 1000);
        mTimerHandler.setTimer(seconds);
        onTimerPause(seconds);
    }

    private void updateView() {
        Logger.i(TAG, "updateView");
        showRecordingStopView();
    }

    private void visibleRecordingTimerIcon(boolean isVisible) {
        // Index 0 is the left compound drawable set by the layout methods; alpha 0 hides the icon
        // while keeping its space, so the timer text does not shift.
        mViewBinding.videoRecordingTimerCompositeView.getCompoundDrawables()[0].setAlpha(isVisible ? 255 : 0);
    }
}
