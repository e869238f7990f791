/*
 * Connects three views of content_photo_view to PreviewViewModel clicks. The shutter icon, the
 * recording-stop icon and the viewer icon each get a listener tagged with a source id.
 * _internalCallbackOnClick turns that id into onShutterClicked, onSingleTakeStopClicked or
 * onThumbnailClicked on the current model. Nothing is observed, so the dirty flags only record a
 * new model (0x1) or a full invalidation (0x2), and the listeners are attached in executeBindings
 * on a full pass. Because clicks read mViewModel when they happen, replacing the model needs no
 * listener change.
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.BR;
import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel;

public class ContentPhotoViewBindingImpl extends ContentPhotoViewBinding implements com.samsung.android.watch.cameracontroller.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids for views without expressions, in slots 4 to 13; slot 0 is the root, and slots 1 to
        // 3 are the clickable icons, found through their binding tags.
        sViewsWithIds.put(R.id.photo_capture_blink_anim_view, 4);
        sViewsWithIds.put(R.id.photo_timer_icon_image_view, 5);
        sViewsWithIds.put(R.id.photo_night_shutter_inner_circle_icon_image_view, 6);
        sViewsWithIds.put(R.id.photo_night_shutter_outer_circle_icon_image_view, 7);
        sViewsWithIds.put(R.id.photo_pro_long_exposure_shutter_icon_image_view, 8);
        sViewsWithIds.put(R.id.photo_viewer_progress_bar, 9);
        sViewsWithIds.put(R.id.photo_shutter_progressbar, 10);
        sViewsWithIds.put(R.id.photo_timer_start_text_view, 11);
        sViewsWithIds.put(R.id.photo_night_timer_text_view, 12);
        sViewsWithIds.put(R.id.photo_taking_picture_text_view, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners for the viewer, stop and shutter views
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public ContentPhotoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, three tagged icons and ten views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContentPhotoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: e.g. slot 1 becomes
        // photoShutterIconImageView and slot 2 recordingStopImageView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            , (com.samsung.android.watch.cameracontroller.ui.widget.StrokedTextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.photoShutterIconImageView.setTag(null);
        this.photoViewerIconImageView.setTag(null);
        this.recordingStopImageView.setTag(null);
        setRootTag(root);
        // Source ids 3, 1 and 2 are the cases handled in _internalCallbackOnClick; each listener
        // is built with this binding as its Listener, the interface that declares that method.
        mCallback7 = new com.samsung.android.watch.cameracontroller.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.samsung.android.watch.cameracontroller.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.samsung.android.watch.cameracontroller.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 attaches the click listeners, so this is what makes the first pass
                // wire them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new model alone triggers a pass that
            // changes nothing; clicks still reach the new model because they read the field
            // themselves.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so no change ever arrives here to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel viewModel = mViewModel;
        // Example: after setViewModel alone the flags are 0x1; 0x1 & 0x2 is zero, so the listeners
        // already set are left in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.photoShutterIconImageView.setOnClickListener(mCallback5);
            this.recordingStopImageView.setOnClickListener(mCallback6);
            this.photoViewerIconImageView.setOnClickListener(mCallback7);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read into a local once, so the null check and the call use the same model even
                // if setViewModel runs in between.
                com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, the shutter click is ignored.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onShutterClicked();
                }
                break;
            }
            case 2: {
                com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSingleTakeStopClicked();
                }
                break;
            }
            case 3: {
                com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onThumbnailClicked();
                }
                break;
            }
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end
        */
}
