/*
 * A ConstraintLayout that inflates a guide layout with a text, an image and one button, and shows
 * it only while the view model reports the guide content view type. setViewModel wires everything:
 * it binds the view model to the layout and observes three LiveData streams, the visible content
 * type for visibility, the guide type for updateContentView, and the error status, which can set
 * the guide type to NEED_TO_RESTART. updateContentView resolves the guide text and button label
 * from ResourceUtil and hands them to the view model. It then rebinds the button's click to the
 * view model action for that type, hides the timer and deactivates the controller.
 */
package com.samsung.android.watch.cameracontroller.ui.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.watch.cameracontroller.databinding.ContentGuideViewBinding;
import com.samsung.android.watch.cameracontroller.domain.receive.ReceiveOnErrorUseCase;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.ContentViewType;
import com.samsung.android.watch.cameracontroller.interfaces.Constants.GuideType;
import com.samsung.android.watch.cameracontroller.util.ResourceUtil;

public class GuideContentView extends ConstraintLayout {

    private static final String TAG = GuideContentView.class.getSimpleName();
    /**
     * Null until setViewModel runs, so updateContentView and the observers depend on setViewModel
     * being called first.
     */
    private PreviewViewModel mViewModel;
    /**
     * Created in init, which every constructor calls, so it is non-null once construction ends.
     */
    private ContentGuideViewBinding mViewBinding;

    public GuideContentView(Context context) {
        super(context);
        init();
    }

    public GuideContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setViewModel(PreviewViewModel viewModel, LifecycleOwner lifecycleOwner) {
        mViewModel = viewModel;
        // The binding gets both the view model and the lifecycle owner so that LiveData used by
        // the layout's binding expressions is observed only while that owner is active.
        mViewBinding.setViewModel(viewModel);
        mViewBinding.setLifecycleOwner(lifecycleOwner);

        // Observers are tied to lifecycleOwner and stop with it; each call to setViewModel
        // registers another set of observers.
        mViewModel.getVisibleContentViewLiveData().observe(lifecycleOwner, this::showView);
        mViewModel.getGuideContentTypeLiveData().observe(lifecycleOwner, this::updateContentView);
        mViewModel.getErrorStateChangedLiveData().observe(lifecycleOwner, this::handleError);
    }

    /**
     * Rebinds the single button's click listener for the given type, replacing the previous one.
     * Every call also hides the timer and deactivates the controller.
     */
    public void updateContentView(int type) {
        handleElementViewVisibility(type);
        // The pair's first id is the guide text and its second is the button label, as the
        // getString calls below use them.
        final Pair<Integer, Integer> stringResIdPair = ResourceUtil.getGuideResId(type);

        String content;
        String buttonName = getContext().getString(stringResIdPair.second);

        // Type 6: the guide text names the unsupported shooting mode
        if (type == GuideType.MODE_NOT_SUPPORTED) {
            String modeStr = ResourceUtil.findDisplayShootingModeName(getContext(), mViewModel.getModeLiveData().getValue());
            // For this type the first id is a format string whose argument is the display name of
            // the current mode from getModeLiveData.
            content = getContext().getString(stringResIdPair.first, modeStr);
        } else {
            content = getContext().getString(stringResIdPair.first);
        }

        // The strings are passed to the view model; this method never sets them on the widgets
        // itself.
        mViewModel.setGuideContentViewText(content, buttonName);

        // There is no default branch, so a type not listed leaves the button with the click
        // listener bound for the previous type.
        switch (type) {
            case GuideType.MODE_NOT_SUPPORTED_MORE:
            case GuideType.MODE_NOT_SUPPORTED:
                updateContentViewToNotSupported();
                break;
            case GuideType.CAMERA_TERMINATED:
                updateContentViewToCameraTerminated();
                break;
            case GuideType.MIRRORING_FAILED:
                updateContentViewToMirroringFailed();
                break;
            case GuideType.NEED_TO_RESTART:
                updateContentViewToNeedToRestartCamera();
                break;
            case GuideType.BT_DISCONNECTED:
            case GuideType.FINISH_ACTIVITY:
            case GuideType.MIRRORING_WITH_OTHER:
            case GuideType.VIDEO_CALL:
            case GuideType.BT_OFF:
                updateContentViewToFinishActivity();
                break;
            case GuideType.FOLDED_DEVICE:
                updateContentViewToFoldedDevice();
                break;
        }

        prepareNextContentView();
        mViewModel.setControllerActiveness(false);
    }

    private void updateContentViewToFoldedDevice() {
        mViewBinding.buttonText.setOnClickListener(view -> mViewModel.onFoldedDeviceButtonClicked());
    }

    private void updateContentViewToNeedToRestartCamera() {
        // The terminate request is sent before the open-camera callback, so the camera is asked to
        // close before it is reopened.
        mViewBinding.buttonText.setOnClickListener(view -> {
            mViewModel.requestCameraTerminate();
            mViewModel.onOpenCameraButtonClicked();
        });
    }

    private void handleElementViewVisibility(int type) {
        mViewBinding.guideText.setVisibility(VISIBLE);
        mViewBinding.buttonText.setVisibility(VISIBLE);
        // Every guide type shows both the text and the button; the image appears only for BT_OFF,
        // and INVISIBLE keeps its space in the layout.
        mViewBinding.buttonText.setSelected(true);
        mViewBinding.guideImageView.setVisibility((type == GuideType.BT_OFF)
                ? VISIBLE : INVISIBLE);
    }

    private void handleError(int status) {
        // Every other error status is ignored here and leaves the current guide unchanged.
        if (status == ReceiveOnErrorUseCase.Params.ERROR_CHANGING_SHOOTING_MODE_IS_NOT_AVAILABLE) {
            mViewModel.setGuideContentType(GuideType.NEED_TO_RESTART);
        }
    }

    private void init() {
        mViewBinding = ContentGuideViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Only dims the button to 0.6 alpha while pressed and restores full alpha on release or
        // cancel; returning false leaves the event unconsumed, so the click listener still fires.
        mViewBinding.buttonText.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.setAlpha(1);
                    break;
            }
            return false;
        });
    }

    private void prepareNextContentView() {
        mViewModel.hideTimerForNextContentView();
    }

    private void showView(int contentViewType) {
        // Only the guide content view type shows this view. INVISIBLE keeps its space in the parent
        // layout.
        if (contentViewType == ContentViewType.GUIDE) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }

    private void updateContentViewToCameraTerminated() {
        mViewBinding.buttonText.setOnClickListener(view -> mViewModel.onOpenCameraButtonClicked());
    }

    private void updateContentViewToFinishActivity() {
        mViewBinding.buttonText.setOnClickListener(view -> mViewModel.finishActivity());
    }

    private void updateContentViewToMirroringFailed() {
        mViewBinding.buttonText.setOnClickListener(view -> mViewModel.onMirroringFailedOKButtonClicked());
    }

    private void updateContentViewToNotSupported() {
        mViewBinding.buttonText.setOnClickListener(view -> mViewModel.requestSwitchToPhoto());
    }
}
