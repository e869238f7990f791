/*
 * Photo-mode screen of the watch camera controller, built as a ConstraintLayout that turns
 * view-model LiveData into changes to the shutter button, timer, thumbnail, progress bars and
 * capture animations. setViewModel must run before observeLiveData, because it inflates
 * mViewBinding through initView and every observer callback dereferences both the binding and the
 * view model. Long-exposure and night captures start an animation whose start and end callbacks
 * hide or restore the shutter. The night countdown subscription is kept in mDisposables until the
 * animation ends or stopCapture cancels it. Single take mode posts mEnableSingleTakeStopButton on
 * the shutter view, and cancel paths remove it from that same view.
 */
package com.samsung.android.watch.cameracontroller.ui.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.databinding.ContentPhotoViewBinding;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnErrorUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.ContentViewType;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.SemVibrationIndex;
import com.samsung.android.watch.cameracontroller.model.WrapBitmap;
import com.samsung.android.watch.cameracontroller.ui.util.AnimationEndListener;
import com.samsung.android.watch.cameracontroller.ui.util.CircularDotAnimationHelper;
import com.samsung.android.watch.cameracontroller.ui.util.FillMoonAnimationHelper;
import com.samsung.android.watch.cameracontroller.ui.util.ShootingModeHelper;
import com.samsung.android.watch.cameracontroller.util.Logger;
import com.samsung.android.watch.cameracontroller.util.ResourceUtil;
import com.samsung.android.watch.cameracontroller.util.SamsungAnalyticsLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;

public class PhotoContentView extends ConstraintLayout {
    private static final String TAG = "PhotoContentView";
    /**
     * Delay in milliseconds before a started single take can be stopped. It is posted in
     * singleTakeStartShutterClick and removed in cancelSingleTake and singleTakeCancelCapture.
     */
    private static final int SINGLE_TAKE_STOP_AVAILABLE_MIN_TIME = 4000;

    /**
     * Holds the night countdown subscription while its animation runs. clear() in
     * cancelFillMoonAnimation disposes it but keeps the container usable, while dispose() in
     * destroy makes RxJava dispose anything added afterwards straight away.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final Context mContext;
    private PreviewViewModel mViewModel;
    private ContentPhotoViewBinding mViewBinding;

    /**
     * Runs once the minimum single take time has passed. It re-enables the shutter at full opacity
     * but hides it, so the stop button shown through the view model takes its place and the
     * progress bar goes away.
     */
    private final Runnable mEnableSingleTakeStopButton = () -> {
        mViewBinding.photoShutterIconImageView.setEnabled(true);
        mViewBinding.photoShutterIconImageView.setAlpha(1.0f);
        mViewBinding.photoShutterIconImageView.setVisibility(View.INVISIBLE);
        mViewModel.setSingleTakeRecordingStopButtonVisibility(true);
        mViewModel.setPhotoShutterProgressbarVisibility(false);
    };

    public PhotoContentView(Context context) {
        super(context);
        mContext = context;
    }

    public PhotoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * After this call, a countdown added by a later night animation is disposed as soon as it is
     * added, so its text stops counting down.
     */
    public void destroy() {
        mDisposables.dispose();
    }

    /**
     * Each observer is tied to the owner's lifecycle, so updates stop while the owner is inactive.
     * The binding's lifecycle owner is set first so that data-bound expressions in the layout also
     * react to LiveData.
     */
    public void observeLiveData(LifecycleOwner owner) {
        mViewBinding.setLifecycleOwner(owner);
        mViewModel.getBitmapLiveData().observe(owner, this::setThumbnailImage);
        mViewModel.getVisibleQuickViewProgressBarLiveData().observe(owner, this::setQuickViewProgressBarVisibility);
        mViewModel.getErrorStateChangedLiveData().observe(owner, this::handleError);
        mViewModel.getDynamicShotCaptureDurationLiveData().observe(owner, this::startDynamicCaptureAnimation);
        mViewModel.getVisibleContentViewLiveData().observe(owner, this::showView);
        // Only the emission matters here; the emitted value is ignored, as it is for the
        // stop-capture and picture-taken observers.
        mViewModel.getStartCaptureLiveData().observe(owner, state -> playBlinkAnimation());
        mViewModel.getStopCaptureLiveData().observe(owner, state -> stopCapture());
        mViewModel.getSingleTakeShutterClickLiveData().observe(owner, this::singleTakeStartShutterClick);
        mViewModel.getSingleTakeStoppingLiveData().observe(owner, this::singleTakeStopping);
        mViewModel.getSingleTakeCancelCaptureLiveData().observe(owner, this::singleTakeCancelCapture);
        mViewModel.getProShutterClickLiveData().observe(owner, this::proShutterClick);
        mViewModel.getTakingPictureViewLiveData().observe(owner, this::setTakingPictureTextViewVisibility);
        mViewModel.getPhotoShutterStateLiveData().observe(owner, this::changePhotoShutterState);
        mViewModel.getVisibleQuickViewLiveData().observe(owner, this::setPhotoViewVisibility);
        mViewModel.getVisibleShutterViewLiveData().observe(owner, this::setShutterViewVisibility);
        mViewModel.getTimerLiveData().observe(owner, this::setPhotoTimer);
        mViewModel.getTimerStartLiveData().observe(owner, this::setPhotoTimerStartText);
        mViewModel.getVisibleTimerStartViewLiveData().observe(owner, this::setPhotoTimerStartViewVisibility);
        mViewModel.getVisibleTimerIconViewLiveData().observe(owner, this::setPhotoTimerIconViewVisibility);
        mViewModel.getPictureTakenLiveData().observe(owner, state -> updateShutterIcon());
        mViewModel.getSingleTakeRecordingStopButtonVisibilityLiveData().observe(owner, this::setSingleTakeRecordingStopButtonVisibility);
        mViewModel.getPhotoShutterProgressbarVisibilityLiveData().observe(owner, this::setShutterProgressbarVisibility);
    }

    /**
     * Cancels both dynamic capture animations and restores the default auto shutter image.
     * showView calls it before hiding, so animations do not keep running on an invisible view.
     */
    public void reset() {
        FillMoonAnimationHelper.cancel(mViewBinding.photoNightShutterInnerCircleIconImageView);
        CircularDotAnimationHelper.cancel(mViewBinding.photoProLongExposureShutterIconImageView);
        mViewBinding.photoShutterIconImageView.setImageResource(R.drawable.ic_camera_main_btn_01_auto);
    }

    /**
     * The view model is stored before initView, because initView hands it to the binding and sets
     * listeners that call it.
     */
    public void setViewModel(PreviewViewModel vm) {
        mViewModel = vm;
        initView();
    }

    /**
     * A duration of zero or less is ignored. Pro mode runs the circular dot animation with no
     * countdown. Every other mode runs the fill-moon animation together with a per-tick countdown
     * in the night timer text.
     */
    public void startDynamicCaptureAnimation(long duration) {
        Logger.i(TAG, "startDynamicCaptureAnimation: duration=" + duration);
        if (duration <= 0) {
            return;
        }

        String mode = mViewModel.getModeLiveData().getValue();
        if (ShootingModeHelper.isProMode(mode)) {
            startLongEvShotShutterProgress(duration);
        } else {
            // Ticks are observed on the main thread because they touch views. The countdown lives
            // only in the text, which the start callback sets to the duration. Example with
            // duration 3, if the observable emits 0 to 3: tick 0 makes the text visible, ticks 1
            // and 2 turn "3" into "2" and then "1", and tick 3 reads 1 and hides it.
            startFillMoonShotShutterProgress(mViewModel.getTimerIntervalObservable((int) duration + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> {
                    // The current number is parsed back from the TextView each tick, so the text
                    // must hold a plain integer whenever a tick arrives.
                    long time = Long.parseLong(mViewBinding.photoNightTimerTextView.getText().toString());
                    if (second == 0) {
                        mViewBinding.photoNightTimerTextView.setVisibility(View.VISIBLE);
                    } else if (time == 1) {
                        mViewBinding.photoNightTimerTextView.setVisibility(View.INVISIBLE);
                    } else {
                        mViewBinding.photoNightTimerTextView.setText(String.valueOf(time - 1));
                    }
                }), duration);
        }
    }

    /**
     * Refreshing the content view only means refreshing the shutter icon, which updateShutterIcon
     * may skip while a timer or animation is still running.
     */
    public void updateContentView() {
        updateShutterIcon();
    }

    /**
     * Disposing the countdown first stops ticks from rewriting the timer text after it has been
     * hidden. The quick-view visibility is posted, so showing the thumbnail happens on a later
     * main-thread pass rather than inside this call.
     */
    private void cancelFillMoonAnimation() {
        Logger.i(TAG, "cancelFillMoonAnimation");
        mDisposables.clear();
        mViewBinding.photoTakingPictureTextView.setVisibility(View.INVISIBLE);
        mViewBinding.photoNightTimerTextView.setVisibility(View.INVISIBLE);
        FillMoonAnimationHelper.cancel(mViewBinding.photoNightShutterInnerCircleIconImageView);
        mViewModel.getVisibleQuickViewLiveData().postValue(true);
    }

    /**
     * Removing the pending runnable stops the stop button from appearing after the cancel.
     * updateShutterIcon then brings back the enabled shutter, unless a timer or animation is still
     * marked as running.
     */
    private void cancelSingleTake() {
        mViewBinding.photoShutterIconImageView.removeCallbacks(mEnableSingleTakeStopButton);
        mViewBinding.photoShutterProgressbar.setVisibility(View.INVISIBLE);
        updateShutterIcon();
    }

    /**
     * Sets the pressed or normal shutter image for each of the normal, single take and night
     * checks that the mode passes. Normal and night share the auto drawables. A null mode, or one
     * that passes none of the checks, leaves the image unchanged.
     */
    private void changePhotoShutterState(boolean pressed) {
        String mode = mViewModel.getModeLiveData().getValue();

        Optional.ofNullable(mode)
            .filter(ShootingModeHelper::isNormalMode)
            .map(m -> pressed ? R.drawable.ic_camera_main_btn_01_auto_pressed
                : R.drawable.ic_camera_main_btn_01_auto)
            .ifPresent(this::setPhotoShutterImageResource);

        Optional.ofNullable(mode)
            .filter(ShootingModeHelper::isSingleTakeMode)
            .map(m -> pressed ? R.drawable.camera_bt_single_take_pressed
                : R.drawable.camera_bt_single_take_normal)
            .ifPresent(this::setPhotoShutterImageResource);

        Optional.ofNullable(mode)
            .filter(ShootingModeHelper::isNightMode)
            .map(m -> pressed ? R.drawable.ic_camera_main_btn_01_auto_pressed
                : R.drawable.ic_camera_main_btn_01_auto)
            .ifPresent(this::setPhotoShutterImageResource);
    }

    /**
     * Only recording and capture errors in single take mode cancel anything here. All other codes
     * are ignored.
     */
    private void handleError(int error) {
        if (error == ReceiveOnErrorUseCase.Params.ERROR_RECORDING || error == ReceiveOnErrorUseCase.Params.ERROR_CAPTURE_NOT_AVAILABLE) {
            // The mode is read when the error arrives, so an error that comes after leaving single
            // take mode changes nothing.
            String currentMode = mViewModel.getModeLiveData().getValue();
            if (ShootingModeHelper.isSingleTakeMode(currentMode)) {
                cancelSingleTake();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The binding is inflated with this view as parent and attached to it, so the layout
        // becomes this view's child content.
        mViewBinding = ContentPhotoViewBinding.inflate(inflater, this, true);
        mViewBinding.setViewModel(mViewModel);

        // Down shows a grey circle as press feedback. Up toggles the timer through the view model
        // and clears the feedback. Cancel only clears the feedback. Returning true consumes every
        // event, so ordinary click handling never runs for this icon, which is why accessibility
        // clicks are handled separately below.
        mViewBinding.photoTimerIconImageView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewBinding.photoTimerIconImageView.setBackground(
                            getResources().getDrawable(R.drawable.circle_grey, getContext().getTheme()));
                    break;
                case MotionEvent.ACTION_UP:
                    mViewModel.setTimerState();
                    mViewBinding.photoTimerIconImageView.setBackground(null);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mViewBinding.photoTimerIconImageView.setBackground(null);
                    break;
            }
            return true;
        });
        mViewBinding.photoTimerIconImageView.setClickable(true);
        // Because it is clickable, an accessibility click makes the view emit TYPE_VIEW_CLICKED.
        // That event is intercepted here to run the same timer toggle as ACTION_UP and is not
        // passed on. All other events go through the default path.
        mViewBinding.photoTimerIconImageView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    mViewModel.setTimerState();
                    mViewBinding.photoTimerIconImageView.setBackground(null);
                } else {
                    super.sendAccessibilityEventUnchecked(host, event);
                }
            }
        });

        // Returning false consumes nothing, so touches on the shutter continue to the view's
        // normal click and press handling.
        mViewBinding.photoShutterIconImageView.setOnTouchListener((v, event) -> {
            return false;
        });

        // To set shape as circle
        mViewBinding.photoViewerIconImageView.setBackground(new ShapeDrawable(new OvalShape()));

        // Clipping to the outline of the oval background is what makes the thumbnail image itself
        // round; the background alone would only draw an oval behind it.
        mViewBinding.photoViewerIconImageView.setClipToOutline(true);
    }

    /**
     * Shows the blink overlay and plays the animation on it. The listener hides the overlay again
     * at the end, so it is visible only while the animation runs. The animation is reloaded on
     * every call.
     */
    private void playBlinkAnimation() {
        mViewBinding.photoCaptureBlinkAnimView.setVisibility(View.VISIBLE);
        Animation iconAnimation = AnimationUtils.loadAnimation(mContext, R.anim.blink_animation);
        iconAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.photoCaptureBlinkAnimView.setVisibility(View.INVISIBLE);
            }
        });
        mViewBinding.photoCaptureBlinkAnimView.startAnimation(iconAnimation);
    }

    /**
     * The first value of the pair says whether capture is starting, and the second whether a
     * dynamic capture animation is already showing. When capture starts, the shutter progress bar
     * appears only if no animation is showing, together with the pressed icon. The thumbnail and
     * timer icon are hidden either way. When capture stops, the progress bar is hidden and the
     * timer icon comes back, but the thumbnail is left untouched.
     */
    private void proShutterClick(Pair<Boolean, Boolean> data) {
        boolean isStartCapture = data.first;
        boolean isDynamicCaptureAnimationShowing = data.second;
        Logger.i(TAG, "proShutterClick: isStartCapture=" + isStartCapture
                + ", isDynamicCaptureAnimationShowing=" + isDynamicCaptureAnimationShowing);
        if (isStartCapture) {
            if (isDynamicCaptureAnimationShowing) {
                mViewModel.setPhotoShutterProgressbarVisibility(false);
            } else {
                mViewModel.setPhotoShutterProgressbarVisibility(true);
                changePhotoShutterState(true);
            }
            mViewBinding.photoViewerIconImageView.setVisibility(View.INVISIBLE);
            mViewModel.setTimerIconViewLiveData(false);
        } else {
            mViewModel.setPhotoShutterProgressbarVisibility(false);
            mViewModel.setTimerIconViewLiveData(true);
        }
    }

    /**
     * Null or empty text means the countdown ended or was cleared, so vibration is cancelled. More
     * than 2 seconds plays TIMER, 1 or 2 plays TIMER with 2, and 0 or less plays TIMER_CAPTURE_DONE.
     * Text that is not a number only logs a warning.
     */
    private void processTimerVibration(String text) {
        if (text == null || text.isEmpty()) {
            mViewModel.cancelVibration();
            return;
        }

        try {
            int timerSeconds = Integer.parseInt(text);
            if (timerSeconds > 2) {
                mViewModel.playVibration(SemVibrationIndex.TIMER);
            } else if (timerSeconds > 0) {
                mViewModel.playVibration(SemVibrationIndex.TIMER, 2);
            } else {
                mViewModel.playVibration(SemVibrationIndex.TIMER_CAPTURE_DONE);
            }
        } catch (NumberFormatException e) {
            Logger.w(TAG, "processTimerVibration: unexpected format, " + text);
        }
    }

    /**
     * The content description follows the current mode rather than the image: single take mode
     * announces start recording, and every other mode, null included, announces take picture.
     */
    private void setPhotoShutterImageResource(int resourceId) {
        mViewBinding.photoShutterIconImageView.setImageResource(resourceId);

        String mode = mViewModel.getModeLiveData().getValue();
        mViewBinding.photoShutterIconImageView.setContentDescription(ShootingModeHelper.isSingleTakeMode(mode) ?
            getResources().getString(R.string.talkback_start_recording) : getResources().getString(R.string.talkback_take_picture));
    }

    /**
     * The value is a drawable id. The content description is derived from the same id, so the
     * spoken label matches the icon shown.
     */
    private void setPhotoTimer(int resourceId) {
        mViewBinding.photoTimerIconImageView.setImageResource(resourceId);
        mViewBinding.photoTimerIconImageView.setContentDescription(ResourceUtil.getTimerContentDescription(getContext(), resourceId));
    }

    private void setPhotoTimerIconViewVisibility(boolean isVisibilityVisible) {
        mViewBinding.photoTimerIconImageView.setVisibility(isVisibilityVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The text is shown first and the vibration is then chosen from the same string, so each
     * countdown step gives matching visual and haptic feedback.
     */
    private void setPhotoTimerStartText(String text) {
        mViewBinding.photoTimerStartTextView.setText(text);
        processTimerVibration(text);
    }

    private void setPhotoTimerStartViewVisibility(boolean isVisibilityVisible) {
        mViewBinding.photoTimerStartTextView.setVisibility(isVisibilityVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hiding the thumbnail also hides its loading progress bar, which is only shown over a visible
     * thumbnail.
     */
    private void setPhotoViewVisibility(boolean isVisibilityVisible) {
        mViewBinding.photoViewerIconImageView.setVisibility(isVisibilityVisible ? View.VISIBLE : View.INVISIBLE);
        if (!isVisibilityVisible) {
            mViewBinding.photoViewerProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void setQuickViewProgressBarVisibility(boolean isVisibilityVisible) {
        Logger.i(TAG, "setQuickViewProgressBarVisibility: " + isVisibilityVisible
            + ", photoView=" + mViewBinding.photoViewerIconImageView.getVisibility());
        // A request to show the progress bar while the thumbnail is hidden is sent back to the
        // view model as a hide, so the LiveData state matches the screen instead of leaving the
        // bar pending.
        if (isVisibilityVisible) {
            if (mViewBinding.photoViewerIconImageView.getVisibility() == VISIBLE) {
                mViewBinding.photoViewerProgressBar.setVisibility(VISIBLE);
            } else {
                mViewModel.hideQuickViewProgressBar();
            }
        } else {
            mViewBinding.photoViewerProgressBar.setVisibility(INVISIBLE);
        }
    }

    private void setShutterProgressbarVisibility(boolean isVisibilityVisible) {
        mViewBinding.photoShutterProgressbar.setVisibility(isVisibilityVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setShutterViewVisibility(boolean isVisibilityVisible) {
        mViewBinding.photoShutterIconImageView.setVisibility(isVisibilityVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setSingleTakeRecordingStopButtonVisibility(boolean isVisibilityVisible) {
        mViewBinding.recordingStopImageView.setVisibility(isVisibilityVisible ? VISIBLE : View.INVISIBLE);
    }

    private void setTakingPictureTextViewVisibility(boolean isVisibilityVisible) {
        mViewBinding.photoTakingPictureTextView.setVisibility(isVisibilityVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The thumbnail's current drawable is passed as the placeholder, so the previous image stays
     * in place while Glide loads the new bitmap.
     */
    private void setThumbnailImage(WrapBitmap bitmap) {
        Logger.i(TAG, "setThumbnailImage");
        Glide.with(getContext()).load(bitmap.get())
                .placeholder(mViewBinding.photoViewerIconImageView.getDrawable())
                .into(mViewBinding.photoViewerIconImageView);
    }

    /**
     * Only the photo content view type shows the view. Any other value cancels running animations
     * through reset() and hides it.
     */
    private void showView(int contentViewType) {
        if (contentViewType == ContentViewType.PHOTO) {
            setVisibility(VISIBLE);
            updateContentView();
            mViewModel.setControllerActiveness(true);
            SamsungAnalyticsLogUtil.setSAScreenId("CAM001");
        } else {
            reset();
            setVisibility(INVISIBLE);
        }
    }

    /**
     * The argument is not used. This cancels the pending stop-button switch, hides the progress
     * bar and restores the shutter as enabled, fully opaque and visible. Unlike cancelSingleTake,
     * it does not go through updateShutterIcon.
     */
    private void singleTakeCancelCapture(boolean error) {
        mViewBinding.photoShutterIconImageView.removeCallbacks(mEnableSingleTakeStopButton);
        mViewModel.setPhotoShutterProgressbarVisibility(false);

        mViewBinding.photoShutterIconImageView.setEnabled(true);
        mViewBinding.photoShutterIconImageView.setAlpha(1.0f);
        mViewBinding.photoShutterIconImageView.setVisibility(View.VISIBLE);
    }

    /**
     * The argument is not used. The shutter is disabled and dimmed to half opacity, and after
     * SINGLE_TAKE_STOP_AVAILABLE_MIN_TIME the posted runnable swaps it for the stop button. The
     * thumbnail is hidden while recording.
     */
    private void singleTakeStartShutterClick(boolean isRecording) {
        Logger.i(TAG, "singleTakeStartShutterClick");
        mViewBinding.photoShutterIconImageView.setEnabled(false);
        mViewBinding.photoShutterIconImageView.setAlpha(0.5f);
        mViewBinding.photoShutterIconImageView.postDelayed(mEnableSingleTakeStopButton, SINGLE_TAKE_STOP_AVAILABLE_MIN_TIME);
        mViewModel.setPhotoShutterProgressbarVisibility(true);
        mViewBinding.photoViewerIconImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * While stopping, the dimmed and disabled shutter comes back and the stop button is hidden.
     * The picture-taken observer later calls updateShutterIcon, which re-enables the shutter.
     */
    private void singleTakeStopping(boolean isStopping) {
        Logger.i(TAG, "singleTakeStopping");
        mViewBinding.photoShutterIconImageView.setEnabled(false);
        mViewBinding.photoShutterIconImageView.setAlpha(0.5f);
        mViewBinding.photoShutterIconImageView.setVisibility(View.VISIBLE);
        mViewModel.setSingleTakeRecordingStopButtonVisibility(false);
    }

    /**
     * The first callback runs as the animation starts and the second when it ends. The countdown
     * disposable is added to mDisposables only at start, so cancelFillMoonAnimation can dispose
     * it. remove() at the end also disposes it, which stops any ticks still pending.
     */
    private void startFillMoonShotShutterProgress(Disposable disposable, long duration) {
        FillMoonAnimationHelper.start(mViewBinding.photoNightShutterInnerCircleIconImageView, duration, () -> {
            mViewBinding.photoShutterIconImageView.setVisibility(View.INVISIBLE);
            mViewModel.setTimerIconViewLiveData(false);
            mViewBinding.photoNightShutterOuterCircleIconImageView.setVisibility(View.VISIBLE);
            // This seeds the countdown that startDynamicCaptureAnimation's ticks parse and
            // decrement.
            mViewBinding.photoNightTimerTextView.setText(String.valueOf(duration));
            mViewBinding.photoTakingPictureTextView.setVisibility(View.VISIBLE);
            mViewModel.getVisibleQuickViewProgressBarLiveData().postValue(false);
            mDisposables.add(disposable);
        }, () -> {
            // Resetting the duration LiveData after the animation ends lets the same duration
            // start a new capture animation later.
            updateShutterIcon();
            mViewModel.resetDynamicShotCaptureDurationLiveData();
            mViewModel.setTimerIconViewLiveData(true);
            mViewBinding.photoNightShutterOuterCircleIconImageView.setVisibility(View.INVISIBLE);
            mViewBinding.photoNightTimerTextView.setVisibility(View.INVISIBLE);
            mViewModel.getVisibleQuickViewLiveData().postValue(true);
            mDisposables.remove(disposable);
        });
    }

    /**
     * Follows the same start pattern as the fill-moon path, but there is no countdown subscription
     * and no outer circle. The second and third callbacks carry out the same restore steps.
     */
    private void startLongEvShotShutterProgress(long duration) {
        CircularDotAnimationHelper.start(mViewBinding.photoProLongExposureShutterIconImageView, duration, () -> {
            mViewBinding.photoShutterIconImageView.setVisibility(View.INVISIBLE);
            mViewModel.setTimerIconViewLiveData(false);
            mViewBinding.photoNightTimerTextView.setText(String.valueOf(duration));
            mViewBinding.photoTakingPictureTextView.setVisibility(View.VISIBLE);
            mViewModel.getVisibleQuickViewProgressBarLiveData().postValue(false);
        }, () -> {
            updateShutterIcon();
            mViewModel.resetDynamicShotCaptureDurationLiveData();
            mViewModel.setTimerIconViewLiveData(true);
            mViewBinding.photoNightTimerTextView.setVisibility(View.INVISIBLE);
            mViewModel.getVisibleQuickViewLiveData().postValue(true);
        }, () -> {
            updateShutterIcon();
            mViewModel.resetDynamicShotCaptureDurationLiveData();
            mViewModel.setTimerIconViewLiveData(true);
            mViewBinding.photoNightTimerTextView.setVisibility(View.INVISIBLE);
            mViewModel.getVisibleQuickViewLiveData().postValue(true);
        });
    }

    /**
     * Only modes other than single take cancel the fill-moon animation and its countdown. Posting
     * PHOTO afterwards makes showView run again, which shows the view and refreshes the shutter
     * icon.
     */
    private void stopCapture() {
        String currentMode = mViewModel.getModeLiveData().getValue();
        if (!ShootingModeHelper.isSingleTakeMode(currentMode)) {
            cancelFillMoonAnimation();
        }

        mViewModel.getVisibleContentViewLiveData().postValue(ContentViewType.PHOTO);
    }

    /**
     * The timer text, the pro long-exposure view and the night inner circle act as running flags
     * through their visibility. While any of them is shown, restoring the shutter would draw over
     * the animation, so nothing happens. Otherwise the enabled shutter is shown, the stop button
     * and capturing text are hidden, and the view model re-checks the shutter state.
     */
    private void updateShutterIcon() {
        // The timer counts as running only when its text view is both visible and non-empty, so a
        // visible but cleared timer does not block the restore.
        if (mViewBinding.photoTimerStartTextView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mViewBinding.photoTimerStartTextView.getText())) {
            Logger.i(TAG, "updateShutterIcon: skip, timer running");
        } else if (mViewBinding.photoProLongExposureShutterIconImageView.getVisibility() == View.VISIBLE) {
            Logger.i(TAG, "updateShutterIcon: skip, pro long exposure running");
        } else if(mViewBinding.photoNightShutterInnerCircleIconImageView.getVisibility() == View.VISIBLE) {
            Logger.i(TAG, "updateShutterIcon: skip, fill moon animation running");
        } else {
            Logger.i(TAG, "updateShutterIcon");
            mViewBinding.photoShutterIconImageView.setVisibility(View.VISIBLE);
            mViewBinding.photoShutterIconImageView.setEnabled(true);
            mViewBinding.photoShutterIconImageView.setAlpha(1.0f);
            mViewModel.setSingleTakeRecordingStopButtonVisibility(false);
            mViewBinding.photoTakingPictureTextView.setVisibility(View.INVISIBLE);
            mViewModel.checkShutterState();
        }
    }
}
