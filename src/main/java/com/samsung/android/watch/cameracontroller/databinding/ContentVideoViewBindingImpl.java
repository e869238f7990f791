/*
 * Binds content_video_view so that taps on four icons reach PreviewViewModel. The constructor
 * collects the views, creates one OnClickListener per icon numbered 1 to 4, and calls
 * invalidateAll. The first executeBindings then sees flag 0x2 and attaches the listeners. Each tap
 * comes back through _internalCallbackOnClick with its number. That method reads mViewModel at
 * that moment and calls the matching model method, or does nothing when no model is set.
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.BR;
import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.generated.callback.OnClickListener;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel;

public class ContentVideoViewBindingImpl extends ContentVideoViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without click handling are looked up by id, into slots 5 to 9. Slots 1 to 4
        // hold the four clickable icons, which mapBindings finds from their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_capture_blink_anim_view, 5);
        sViewsWithIds.put(R.id.video_recording_timer_composite_view, 6);
        sViewsWithIds.put(R.id.guideline_center_vertical, 7);
        sViewsWithIds.put(R.id.video_capture_icon_image_view, 8);
        sViewsWithIds.put(R.id.video_viewer_progress_bar, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own number. executeBindings
     * attaches them as follows: 1 to the pause/resume icon, 2 to the stop icon, 3 to the recording
     * icon and 4 to the viewer icon.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ContentVideoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, the tagged icons at 1 to 4, and the id-mapped views at 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentVideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[7]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[9]
            );
        // The root ConstraintLayout has no public field, so it is held privately here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags of the four icons were only needed to locate them; they are cleared once the
        // views are in hand.
        this.videoPauseResumeIconImageView.setTag(null);
        this.videoRecordingIconImageView.setTag(null);
        this.videoStopIconImageView.setTag(null);
        this.videoViewerIconImageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2, the flag that
                // attaches the click listeners.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 is not acted on by executeBindings. Taps still reach the new model, because
            // the click handler reads mViewModel when it fires.
            mDirtyFlags |= 0x1L;
        }
        // @Bindable observers of viewModel hear of the change.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings, which clears the flag again.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change made while bindings run for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreviewViewModel viewModel = mViewModel;
        // Only a full invalidation attaches listeners. Example: after setViewModel the word is
        // 0x1, so 0x1 & 0x2 is 0 and the listeners already in place are kept.
        if ((dirtyFlags & 0x2L) != 0) {
            this.videoPauseResumeIconImageView.setOnClickListener(mCallback1);
            this.videoRecordingIconImageView.setOnClickListener(mCallback3);
            this.videoStopIconImageView.setOnClickListener(mCallback2);
            this.videoViewerIconImageView.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number each OnClickListener was given in the constructor.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                PreviewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, the tap is dropped without error.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onVideoPauseClicked();
                }
                break;
            }
            // The stop icon (case 2) and the recording icon (case 3) both lead to
            // onVideoRecordingClicked.
            case 2: {
                // localize variables for thread safety
                PreviewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onVideoRecordingClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                PreviewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onVideoRecordingClicked();
                }
                break;
            }
            // The viewer icon goes to onThumbnailClicked.
            case 4: {
                // localize variables for thread safety
                PreviewViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onThumbnailClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
