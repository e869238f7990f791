/*
 * Hosts the watch-side camera preview: it inflates the bound layout, forwards preview taps as
 * touch-focus requests and wires a view model to LiveData observers that drive mode names,
 * messages, guides, the gallery launch and screen-on state. init must run after construction and
 * takes one of two paths. When Bluetooth is off, or the phone camera was already found not to
 * support the controller, a dummy view model only shows a guide and can finish the activity.
 * Otherwise the activity-scoped view model is initialized, a Bluetooth receiver is registered and
 * every observer is attached. Lifecycle callbacks then start mirroring, observe child LiveData and
 * report whether the controller is running, while onDestroy or stopCommunicateWithPhone tear the
 * connection down.
 */
package com.samsung.android.watch.cameracontroller.ui.preview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.databinding.ContentPreviewBinding;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnErrorUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.Constants;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.GuideType;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.RecordingState;
import com.samsung.android.watch.cameracontroller.interfaces.PreviewActivityContext;
import com.samsung.android.watch.cameracontroller.model.GalleryModel;
import com.samsung.android.watch.cameracontroller.ui.util.AnimatorEndListener;
import com.samsung.android.watch.cameracontroller.util.Logger;
import com.samsung.android.watch.cameracontroller.util.ResourceUtil;
import com.samsung.android.watch.cameracontroller.util.SamsungAnalyticsLogUtil;

import java.util.ArrayList;
import java.util.Collections;

public class PreviewContentView extends FrameLayout implements LifecycleObserver {
    private static final String TAG = PreviewContentView.class.getSimpleName();
    /**
     * Static, so once set to false it stays false for every later instance in the process: their
     * init takes the dummy path and their onStart and onResume return early.
     */
    private static boolean mIsPhoneSupportController = true;

    private PreviewActivityContext mPreviewActivityContext;
    private ContentPreviewBinding mViewBinding;
    private PreviewViewModel mViewModel;

    /**
     * Set when Bluetooth is off at init or when a disconnect is handled, and cleared by the next
     * ACL-connected broadcast.
     */
    private boolean mIsBTDisconnected = false;
    /**
     * Follows the quick-view progress and single-take shutter LiveData values, is set when
     * quick-take recording starts and is cleared when a picture is taken; while set, taps do not
     * request focus.
     */
    private boolean mIsTouchFocusBlocked;
    private Animator mFocusImageAnimator;

    private LifecycleOwner mLifeCycleOwner;

    /**
     * Kept as fields so removeCallbacks cancels exactly the instance that postDelayed scheduled.
     */
    private final Runnable mHideModeNameAfterChangeModeRunnable = this::hideModeNameAfterChangeMode;
    private final Runnable mHideMessageTextRunnable = this::hideMessageText;
    /**
     * Guards the one-time child LiveData observation done on the first resume that finds Bluetooth
     * on.
     */
    private boolean mIsObserveLiveData = false;

    public PreviewContentView(Context context) {
        super(context);
        // Only inflation and listeners happen here; mViewModel stays null until init is called.
        initView();
    }

    public PreviewContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Registered only on the full path of init. Repeated disconnect events are absorbed by the
     * guard in onAclDisconnected.
     */
    BroadcastReceiver mBtConnectionStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i(TAG, "onReceive: " + intent.toUri(0));
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                onAclDisconnected();
            }
            else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra defaults to -1, which is not STATE_OFF, so nothing happens;
                // STATE_ON and transitional states are ignored as well.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    onAclDisconnected();
                }
            }
            else {
                // Given the registered filter only ACL_CONNECTED reaches this branch; after a
                // disconnect the phone state is requested again before the flag is cleared.
                if (mIsBTDisconnected) {
                    mViewModel.requestCurrentState();
                }
                mIsBTDisconnected = false;
            }
        }
    };

    private void visibleMirroringView(boolean shouldVisible) {
        Logger.i(TAG, "visibleMirroringView: " + shouldVisible);
        // true reveals the live video by hiding the cover and progress bar; false covers the
        // surface and shows the progress bar.
        if (shouldVisible) {
            Log.i("VerificationLog", "Executed");
            mViewBinding.videoSurfaceViewCover.setVisibility(INVISIBLE);
            mViewBinding.mirroringProgressBar.setVisibility(INVISIBLE);
        } else {
            mViewBinding.videoSurfaceViewCover.setVisibility(VISIBLE);
            mViewBinding.mirroringProgressBar.setVisibility(VISIBLE);
        }
    }

    public void init(PreviewActivityContext previewActivityContext, LifecycleOwner lifeCycleOwner) {
        mPreviewActivityContext = previewActivityContext;
        mLifeCycleOwner = lifeCycleOwner;

        Logger.i(TAG, "init");

        // Bluetooth is checked once here; later changes arrive through the receiver or the check
        // posted from onResume.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            mIsBTDisconnected = true;
        }

        // Dummy path: no receiver, no data binding of the view model, only the finish observer and
        // the guide view, then an early return.
        if (!mIsPhoneSupportController || mIsBTDisconnected) {
            mViewModel = new DummyPreviewViewModel();
            mViewModel.getFinishActivityLiveData()
                    .observe(mLifeCycleOwner, unused -> finishActivity());
            mViewBinding.guideContentView.setViewModel(mViewModel, mLifeCycleOwner);

            if (mIsBTDisconnected) {
                mViewModel.setGuideContentType(GuideType.BT_OFF);
            }
            else {
                showPhoneCameraNotSupportControllerGuideScreen();
            }

            return;
        }

        registerBtConnectionChangeReceiver();

        // Scoped to the activity, so the same instance is returned for the activity's lifetime,
        // including configuration changes.
        mViewModel = new ViewModelProvider(mPreviewActivityContext.getActivity()).get(PreviewViewModel.class);

        mViewBinding.setViewModel(mViewModel);
        mViewBinding.setLifecycleOwner(mLifeCycleOwner);
        mViewBinding.guideContentView.setViewModel(mViewModel, mLifeCycleOwner);

        // The view model is initialized before the child views receive it; their binding is
        // posted, so it runs in a later main-loop message rather than during init.
        mViewModel.init(getContext().getApplicationContext());
        mPreviewActivityContext.getMainHandler().post(() -> {
            mViewBinding.photoContentView.setViewModel(mViewModel);
            mViewBinding.videoContentView.setViewModel(mViewModel);
        });

        // Every observer is bound to mLifeCycleOwner, so LiveData stops delivering once that owner
        // is destroyed.
        mViewModel.getVisibleBTDisconnectedViewLiveData()
                .observe(mLifeCycleOwner, unused -> onAclDisconnected());
        mViewModel.getFinishActivityLiveData()
                .observe(mLifeCycleOwner, unused -> finishActivity());
        mViewModel.getPhoneCameraNotSupportControllerLiveData()
                .observe(mLifeCycleOwner, unused -> showPhoneCameraNotSupportControllerGuideScreen());
        mViewModel.getFinishActivityGuideLiveData()
                .observe(mLifeCycleOwner, this::showFinishActivityGuideScreen);

        mViewModel.getModeLiveData()
                .observe(mLifeCycleOwner, this::showModeName);
        mViewModel.getHideModeNameLiveData()
                .observe(mLifeCycleOwner, unused -> hideModeName());
        mViewModel.getGalleryModelLiveData()
                .observe(mLifeCycleOwner, this::startGalleryActivity);
        mViewModel.getVisibleMirroringViewLiveData()
                .observe(mLifeCycleOwner, this::visibleMirroringView);
        mViewModel.getErrorStateChangedLiveData()
                .observe(mLifeCycleOwner, this::handleError);
        // Both LiveData booleans feed the same flag, so whichever changes last decides whether
        // taps request focus.
        mViewModel.getVisibleQuickViewProgressBarLiveData()
                .observe(mLifeCycleOwner, this::blockTouchFocus);
        mViewModel.getSingleTakeShutterClickLiveData()
                .observe(mLifeCycleOwner, this::blockTouchFocus);
        mViewModel.getCancelModeNameChangingLiveData()
                .observe(mLifeCycleOwner, unused -> cancelModeNameAfterChangeMode());
        mViewModel.getQuickTakeRecordingStateLiveData()
                .observe(mLifeCycleOwner, recordingState -> {
                    if (recordingState == RecordingState.START) {
                        blockTouchFocus(true);
                    }
                });
        mViewModel.getPictureTakenLiveData()
                .observe(mLifeCycleOwner, unused -> blockTouchFocus(false));
        mViewModel.getKeepScreenOnLiveData()
                .observe(mLifeCycleOwner, this::changeKeepScreenOn);

        // The view model's callback handles back presses and is removed automatically when the
        // owner is destroyed.
        mPreviewActivityContext.getActivity().getOnBackPressedDispatcher().addCallback(
                mLifeCycleOwner,
                mViewModel.getOnBackPressedCallback()
        );
    }

    public void initView() {
        mViewBinding = ContentPreviewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Each ACTION_DOWN while the preview plays and focus is not blocked sends the tap together
        // with the container and surface sizes, so the view model can map it to preview
        // coordinates. It then shows the focus image and logs an analytics event. Returning true
        // consumes every event, including ignored ones.
        mViewBinding.main.setOnTouchListener((v, event) -> {
            if (mViewModel.isPreviewPlaying() && !mIsTouchFocusBlocked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mViewModel.requestTouchFocus(v.getWidth(), v.getHeight(), event.getX(), event.getY(),
                        mViewBinding.videoSurfaceView.getWidth(), mViewBinding.videoSurfaceView.getHeight());
                showFocusImageView(event.getX(), event.getY());
            SamsungAnalyticsLogUtil.sendSALog("CAM0004");
            }

            return true;
        });
        mViewBinding.videoSurfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Logger.i(TAG, "onSurfaceTextureAvailable: vm=" + (mViewModel == null ? "null" : "valid"));
                // The null check covers the surface becoming available before init sets
                // mViewModel.
                if (mViewModel != null) {
                    mViewModel.setPreviewSurfaceCreated(true);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                Logger.i(TAG, "onSurfaceTextureSizeChanged: " + width + " x " + height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Logger.i(TAG, "onSurfaceTextureDestroyed: vm=" + (mViewModel == null ? "null" : "valid"));
                if (mViewModel != null) {
                    mViewModel.setPreviewSurfaceCreated(false);
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        unregisterBtConnectionChangeReceiver();
        // Unregistering first stops broadcasts from calling into the view model during teardown.
        mViewModel.onPreviewContentViewDestroy();
        mViewBinding.photoContentView.destroy();
        mViewBinding.videoContentView.destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.i(TAG, "onPause");
        mViewModel.setIsControllerRunning(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.i(TAG, "onResume");
        // This runs before the support check, so the dummy view model also receives the running
        // state.
        mViewModel.setIsControllerRunning(true);

        if (!mIsPhoneSupportController) {
            return;
        }

        if (mPreviewActivityContext != null) {
            // Bluetooth is rechecked on each resume because it may have been turned off while
            // paused; if it is off, the disconnect guide is shown and child observation is
            // skipped.
            mPreviewActivityContext.getMainHandler().post(() -> {
                if(!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    onAclDisconnected();
                    return;
                }
                if(!mIsObserveLiveData) {
                    Logger.i(TAG, "onResume: observeLiveData");
                    mViewBinding.photoContentView.observeLiveData(mLifeCycleOwner);
                    mViewBinding.videoContentView.observeLiveData(mLifeCycleOwner);
                    mIsObserveLiveData = true;
                }
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.i(TAG, "onStart");

        if (!mIsPhoneSupportController) {
            return;
        }

        // Mirroring starts only while connected, with no guide on screen and no preview already
        // playing, so returning to the foreground does not restart a running stream.
        if (!mIsBTDisconnected && mViewBinding.guideContentView.getVisibility() != VISIBLE) {
            if (!mViewModel.isPreviewPlaying()) {
                mViewModel.startWFDMirroring(mViewBinding.videoSurfaceView);
            }
        }
    }

    private void blockTouchFocus(boolean isBlocked) {
        mIsTouchFocusBlocked = isBlocked;
    }

    private void cancelModeNameAfterChangeMode() {
        // Unlike hideModeNameAfterChangeMode, this cancels the pending hide without calling
        // doAfterModeChange.
        mViewBinding.cameraModeTextView.removeCallbacks(mHideModeNameAfterChangeModeRunnable);
        mViewBinding.cameraModeTextView.setVisibility(INVISIBLE);
    }

    /**
     * Toggles the window's keep-screen-on flag; without an activity context the request is only
     * logged.
     */
    private void changeKeepScreenOn(boolean keepScreenOn) {
        if (mPreviewActivityContext != null) {
            if (keepScreenOn) {
                mPreviewActivityContext.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                mPreviewActivityContext.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            Logger.w(TAG, "changeKeepScreenOn: skip, activity==null");
        }
    }

    private void finishActivity() {
        if (mPreviewActivityContext != null) {
            mPreviewActivityContext.getActivity().finish();
        }
    }

    private void handleError(int error) {
        Logger.i(TAG, "handleError: " + error);
        // Only recording and capture errors show a message. Every other code is logged and ignored.
        switch (error) {
            case ReceiveOnErrorUseCase.Params.ERROR_RECORDING:
            case ReceiveOnErrorUseCase.Params.ERROR_CAPTURE_NOT_AVAILABLE: {
                String errorMessage = getContext().getString(R.string.error_check_your_phone);
                showTextMessage(errorMessage);
                break;
            }
        }
    }

    public void hideMessageText() {
        mViewBinding.cameraMessageTextView.setVisibility(INVISIBLE);
    }

    private void hideModeName() {
        Logger.i(TAG, "hideModeName");
        mViewBinding.cameraModeTextView.setVisibility(INVISIBLE);
    }

    private void hideModeNameAfterChangeMode() {
        Logger.i(TAG, "hideModeNameAfterChangeMode");
        // Removes any still-pending copy, then hides the name and tells the view model the mode
        // change has finished.
        mViewBinding.cameraModeTextView.removeCallbacks(mHideModeNameAfterChangeModeRunnable);
        mViewBinding.cameraModeTextView.setVisibility(INVISIBLE);
        mViewModel.doAfterModeChange();
    }

    private void onAclDisconnected() {
        // The Bluetooth-off guide type acts as the "already handled" marker, so a second disconnect
        // event does nothing. A null value counts as not yet handled.
        if (mViewModel.getGuideContentTypeLiveData().getValue() == null
                || mViewModel.getGuideContentTypeLiveData().getValue() != GuideType.BT_OFF) { // prevent repeated call
            mViewBinding.photoContentView.reset();
            mViewBinding.videoContentView.reset();
            mViewModel.setGuideContentType(GuideType.BT_OFF);
            // The flag lets the next ACL-connected broadcast request fresh state from the phone.
            mIsBTDisconnected = true;
            mViewModel.setBtDisconnected();
        }
    }

    private void registerBtConnectionChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        Context context = getContext();
        if (context != null) {
            // Registered on the application context, so the registration is not tied to this
            // view's context.
            context.getApplicationContext().registerReceiver(mBtConnectionStateChangeReceiver, filter);
        }
    }

    private void showFinishActivityGuideScreen(int guideType) {
        // The connection is torn down before the guide type is set, so the guide appears with no
        // receiver or mirroring left running.
        stopCommunicateWithPhone();
        mViewModel.setGuideContentType(guideType);
    }

    private void showFocusImageView(float x, float y) {
        // A running animator is canceled and stripped of its listeners, so its end callback cannot
        // hide the image meant for the new tap.
        if (mFocusImageAnimator != null && (mFocusImageAnimator.isStarted() || mFocusImageAnimator.isRunning())) {
            Logger.i(TAG, "showFocusImageView: destroy running animation");
            mFocusImageAnimator.cancel();
            mFocusImageAnimator.removeAllListeners();
        }

        mViewBinding.touchFocusImageView.setVisibility(VISIBLE);
        // Centers the image on the tap: a 40-pixel-wide image tapped at x=100 gets setX(80).
        mViewBinding.touchFocusImageView.setX(x - mViewBinding.touchFocusImageView.getWidth()/2f);
        mViewBinding.touchFocusImageView.setY(y - mViewBinding.touchFocusImageView.getHeight()/2f);

        // Alpha goes from 1 to 1, so nothing fades; the animator serves only as a 1500 ms timer
        // whose end hides the image.
        mFocusImageAnimator = ObjectAnimator.ofFloat(mViewBinding.touchFocusImageView, View.ALPHA, 1f, 1f)
                .setDuration(1500);
        mFocusImageAnimator.addListener((AnimatorEndListener) animation ->
                mViewBinding.touchFocusImageView.setVisibility(INVISIBLE));
        mFocusImageAnimator.start();
    }

    private void showModeName(String modeName) {
        Logger.i(TAG, "setModeName: " + modeName);

        final String modeNameToDisplay = ResourceUtil.findDisplayShootingModeName(getContext(), modeName);
        // Only a different display name restarts the hide timer; repeating the current mode leaves
        // the pending hide and the timer icon untouched.
        if (!modeNameToDisplay.contentEquals(mViewBinding.cameraModeTextView.getText())) {
            mViewBinding.cameraModeTextView.removeCallbacks(mHideModeNameAfterChangeModeRunnable);
            mViewBinding.cameraModeTextView.setVisibility(VISIBLE);
            mViewBinding.cameraModeTextView.setText(modeNameToDisplay);
            mViewBinding.cameraModeTextView.postDelayed(mHideModeNameAfterChangeModeRunnable, Constants.MESSAGE_DISPLAY_DURATION);

            // Hide the timer icon when the mode changes.
            mViewModel.setTimerIconViewLiveData(false);
        }
    }

    private void showPhoneCameraNotSupportControllerGuideScreen() {
        // Sets the static flag before tearing down, so this and later instances skip their onStart
        // and onResume work and take the dummy path in init.
        mIsPhoneSupportController = false;
        showFinishActivityGuideScreen(GuideType.FINISH_ACTIVITY);
    }

    private void showTextMessage(String message) {
        // A new message replaces the old one and restarts the hide delay rather than stacking
        // timers.
        mViewBinding.cameraMessageTextView.removeCallbacks(mHideMessageTextRunnable);
        mViewBinding.cameraMessageTextView.setVisibility(VISIBLE);
        mViewBinding.cameraMessageTextView.setText(message);
        mViewBinding.cameraMessageTextView.postDelayed(mHideMessageTextRunnable, Constants.MESSAGE_DISPLAY_DURATION);
    }

    private void startGalleryActivity(GalleryModel galleryModel) {

        Intent gotoIntent = new Intent(Intent.ACTION_VIEW);
        gotoIntent.setComponent(new ComponentName(
                "com.samsung.android.gallery.watch",
                "com.samsung.android.gallery.watch.activity.external.GalleryWatchExternalActivity"));

        gotoIntent.putExtra("from-Camera", true);
        // Types and URIs are both reversed, so entries at the same index stay paired; after
        // reversal the formerly last URI becomes the intent data.
        ArrayList<Integer> typeList = galleryModel.getTypes();
        Collections.reverse(typeList);
        gotoIntent.putIntegerArrayListExtra("cameraThumbnailTypeList", typeList);

        ArrayList<Uri> uriList = galleryModel.getUris();
        Collections.reverse(uriList);
        gotoIntent.putExtra("useUriList", true);
        gotoIntent.putParcelableArrayListExtra("uriListData", uriList);
        // With an empty list no data or type is set, but the intent is still started.
        if (!uriList.isEmpty()) {
            gotoIntent.setDataAndType(uriList.get(0), "image/*");
        }
        Context context = getContext();
        if (context != null) {
            Context appContext = context.getApplicationContext();
            // Each URI gets an explicit read grant for the gallery package, in addition to the
            // flag on the intent.
            uriList.forEach(itemUri -> {
                appContext.grantUriPermission("com.samsung.android.gallery.watch", itemUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            });
        }

        gotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (mPreviewActivityContext != null) {
            mPreviewActivityContext.getActivity().startActivity(gotoIntent);
        }
    }

    private void stopCommunicateWithPhone() {
        // Broadcasts are stopped first, then the player is released and mirroring stopped, and the
        // view model is destroyed last because the earlier steps call into it.
        unregisterBtConnectionChangeReceiver();
        mViewModel.destroyPlayerManager();
        mViewModel.stopWFDMirroring();
        mViewModel.destroy();
    }

    /**
     * unregister BT connection change receiver
     */
    private void unregisterBtConnectionChangeReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // as on the dummy path or on a second call; that exception is logged and ignored.
        try {
            Context context = getContext();
            if (context != null) {
                context.getApplicationContext().unregisterReceiver(mBtConnectionStateChangeReceiver);
            }
        } catch (Exception e) {
            Logger.w(TAG, "unregisterBtConnectionChangeReceiver: skip, " + e);
        }
    }
}
