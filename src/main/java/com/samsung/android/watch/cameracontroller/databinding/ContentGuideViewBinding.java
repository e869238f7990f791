/*
 * Declares typed references to the content_guide_view layout's two text views, image and
 * guideline, plus a PreviewViewModel slot. The concrete subclass fills that slot through
 * setViewModel and reads it when it binds text. Factories inflate the layout or bind an existing
 * view of it through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id,
 * so what they return is the concrete class.
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel;

public abstract class ContentGuideViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView guideImageView;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final Guideline horizontal939;

  @Bindable
  protected PreviewViewModel mViewModel;

  protected ContentGuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonText, ImageView guideImageView, TextView guideText,
      Guideline horizontal939) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.guideImageView = guideImageView;
    this.guideText = guideText;
    this.horizontal939 = horizontal939;
  }

  /**
   * The subclass implementation also flags the binding dirty and schedules a rebind, so both texts
   * follow the new model.
   */
  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

  @Nullable
  public PreviewViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null.
    return mViewModel;
  }

  @NonNull
  public static ContentGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the root-less variant below, using the default
    // component when none is given.
    return ViewDataBinding.<ContentGuideViewBinding>inflateInternal(inflater, R.layout.content_guide_view, root, attachToRoot, component);
  }

  @NonNull
  public static ContentGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentGuideViewBinding>inflateInternal(inflater, R.layout.content_guide_view, null, false, component);
  }

  public static ContentGuideViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentGuideViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from content_guide_view; the cast expects that layout's
    // concrete binding.
    return (ContentGuideViewBinding)bind(component, view, R.layout.content_guide_view);
  }
}
