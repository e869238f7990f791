/*
 * Binds content_guide_view to a PreviewViewModel: guideText shows the value of the model's
 * main-text LiveData, and buttonText the value of its button-text LiveData. State lives in the
 * mDirtyFlags bit set. setViewModel, the two LiveData observers (through onFieldChange) and
 * invalidateAll each set a bit and schedule a rebind. executeBindings reads and clears the bits
 * under the lock, then rereads only the texts whose masks are hit. Each pass re-registers
 * observers on whatever LiveData the model currently returns, so swapping models moves observation
 * to the new LiveData.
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

public class ContentGuideViewBindingImpl extends ContentGuideViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the guideline and the image are found by id; the root (slot 0) and the two text
        // views (slots 1 and 2) are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_93_9, 3);
        sViewsWithIds.put(R.id.guide_image_view, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContentGuideViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, guideText, buttonText, guideline, image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentGuideViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one per observed LiveData: 0 for main text and 1 for button text,
        // the same ids used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.buttonText.setTag(null);
        this.guideText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; it is in both masks 0xd and 0xe, so a full pass
                // rereads both texts.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel variable is known; any other id returns false, so the caller can tell
        // it was not applied.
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
            // Bit 0x4 is in both masks, so a new model rereads both LiveData and re-registers both
            // observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot: a change on the LiveData in slot 0 marks the main text, and
        // one in slot 1 the button text; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetGuideContentViewMainText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGetGuideContentViewButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetGuideContentViewMainText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGetGuideContentViewMainText, int fieldId) {
        // 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the main text, but it sets bit 0x2, which is in mask 0xe and not in 0xd, so
     * only buttonText is refreshed.
     */
    private boolean onChangeViewModelGetGuideContentViewButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGetGuideContentViewButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change arriving during this pass
            // sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetGuideContentViewMainText = null;
        java.lang.String viewModelGetGuideContentViewButtonTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetGuideContentViewButtonText = null;
        com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel viewModel = mViewModel;
        java.lang.String viewModelGetGuideContentViewMainTextGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    // Example: the main-text LiveData fires, so flags are 0x1; 0x1 & 0xd is
                    // nonzero while 0x1 & 0xe is zero, so only the main text is read and set.
                    if((dirtyFlags & 0xdL) != 0) {
                        // read viewModel.getGuideContentViewMainText()
                        viewModelGetGuideContentViewMainText = (viewModel != null) ? viewModel.getGuideContentViewMainText() : null;

                        // Points observer slot 0 at whatever LiveData the model now returns; a
                        // null model passes null, which drops the previous observer.
                        updateLiveDataRegistration(0, viewModelGetGuideContentViewMainText);

                        // A null LiveData, or one holding no value, leaves the text null, and that
                        // null is passed to setText as is.
                        if(viewModelGetGuideContentViewMainText != null) {
                            // read viewModel.getGuideContentViewMainText().getValue()
                            viewModelGetGuideContentViewMainTextGetValue = viewModelGetGuideContentViewMainText.getValue();
                        }
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        // read viewModel.getGuideContentViewButtonText()
                        viewModelGetGuideContentViewButtonText = (viewModel != null) ? viewModel.getGuideContentViewButtonText() : null;

                        updateLiveDataRegistration(1, viewModelGetGuideContentViewButtonText);

                        if(viewModelGetGuideContentViewButtonText != null) {
                            // read viewModel.getGuideContentViewButtonText().getValue()
                            viewModelGetGuideContentViewButtonTextGetValue = viewModelGetGuideContentViewButtonText.getValue();
                        }
                    }

        }
        // setText runs only when the button-text mask was hit; otherwise the view keeps its last
        // text.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonText, viewModelGetGuideContentViewButtonTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideText, viewModelGetGuideContentViewMainTextGetValue);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x8 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getGuideContentViewMainText()
        flag 1 (0x2L): viewModel.getGuideContentViewButtonText()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag mapping end
        */
}
