/*
 * Concrete binding for content_preview. It finds the ten views by id in a single tree walk, hands
 * them to ContentPreviewBinding, and tracks pending work in a dirty-flag word. No view in the
 * layout is bound to the model, so executeBindings only clears the flags. setViewModel just stores
 * the model, without marking anything dirty or requesting a rebind. Every read and write of
 * mDirtyFlags is guarded by the instance lock.
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.BR;
import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.ui.preview.GuideContentView;
import com.samsung.android.watch.cameracontroller.ui.preview.PhotoContentView;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel;
import com.samsung.android.watch.cameracontroller.ui.preview.VideoContentView;
import com.samsung.android.watch.cameracontroller.ui.videoPlayer.VideoSurfaceView;

public class ContentPreviewBindingImpl extends ContentPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root and slots 1
        // to 9 hold the views below it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_surface_view, 1);
        sViewsWithIds.put(R.id.photo_content_view, 2);
        sViewsWithIds.put(R.id.video_content_view, 3);
        sViewsWithIds.put(R.id.camera_message_text_view, 4);
        sViewsWithIds.put(R.id.camera_mode_text_view, 5);
        sViewsWithIds.put(R.id.touch_focus_image_view, 6);
        sViewsWithIds.put(R.id.video_surface_view_cover, 7);
        sViewsWithIds.put(R.id.mirroring_progress_bar, 8);
        sViewsWithIds.put(R.id.guide_content_view, 9);
    }

    public ContentPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array of 10 entries: the root plus the
        // nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the superclass parameter list. For example,
        // bindings[4] is the view with R.id.camera_message_text_view, and it becomes
        // cameraMessageTextView.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (GuideContentView) bindings[9]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (PhotoContentView) bindings[2]
            , (ImageView) bindings[6]
            , (VideoContentView) bindings[3]
            , (VideoSurfaceView) bindings[1]
            , (FrameLayout) bindings[7]
            );
        // main is the root in slot 0. Its tag is cleared before setRootTag marks the root with
        // this binding, so the root can be mapped back to it.
        this.main.setTag(null);
        setRootTag(root);
        // Runs after the field initializer of mDirtyFlags, so it replaces the all-ones start value
        // with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag that the mapping below labels null, the one not tied to any
                // variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the start value, means executeBindings has not run since the
            // last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller sees that the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PreviewViewModel ViewModel) {
        // Only the field is written: no flag is set, no rebind is requested, and no view in this
        // layout reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable is registered and there is
        // never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
