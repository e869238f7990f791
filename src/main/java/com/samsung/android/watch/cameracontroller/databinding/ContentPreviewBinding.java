/*
 * Holds typed references to the ten views of the content_preview layout and to the
 * PreviewViewModel bound to it. A caller gets an instance in one of two ways: an inflate overload
 * builds the layout, and a bind overload wraps a tree already inflated from it. Every overload
 * ends in ViewDataBinding.inflateInternal or bind, keyed on R.layout.content_preview. The concrete
 * subclass looks up the views and passes them in through the constructor. Only the subclass's
 * setViewModel writes mViewModel.
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.ui.preview.GuideContentView;
import com.samsung.android.watch.cameracontroller.ui.preview.PhotoContentView;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel;
import com.samsung.android.watch.cameracontroller.ui.preview.VideoContentView;
import com.samsung.android.watch.cameracontroller.ui.videoPlayer.VideoSurfaceView;

public abstract class ContentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraMessageTextView;

  @NonNull
  public final TextView cameraModeTextView;

  @NonNull
  public final GuideContentView guideContentView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final LinearLayout mirroringProgressBar;

  @NonNull
  public final PhotoContentView photoContentView;

  @NonNull
  public final ImageView touchFocusImageView;

  @NonNull
  public final VideoContentView videoContentView;

  @NonNull
  public final VideoSurfaceView videoSurfaceView;

  @NonNull
  public final FrameLayout videoSurfaceViewCover;

  @Bindable
  protected PreviewViewModel mViewModel;

  /**
   * The subclass passes each view already looked up and cast, in exactly this parameter order, and
   * passes 0 for _localFieldCount.
   */
  protected ContentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cameraMessageTextView, TextView cameraModeTextView,
      GuideContentView guideContentView, FrameLayout main, LinearLayout mirroringProgressBar,
      PhotoContentView photoContentView, ImageView touchFocusImageView,
      VideoContentView videoContentView, VideoSurfaceView videoSurfaceView,
      FrameLayout videoSurfaceViewCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraMessageTextView = cameraMessageTextView;
    this.cameraModeTextView = cameraModeTextView;
    this.guideContentView = guideContentView;
    this.main = main;
    this.mirroringProgressBar = mirroringProgressBar;
    this.photoContentView = photoContentView;
    this.touchFocusImageView = touchFocusImageView;
    this.videoContentView = videoContentView;
    this.videoSurfaceView = videoSurfaceView;
    this.videoSurfaceViewCover = videoSurfaceViewCover;
  }

  /**
   * Implemented by ContentPreviewBindingImpl, which stores the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

  @Nullable
  public PreviewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot true, the inflated tree
   * is added to root. With false, root only supplies layout parameters.
   */
  @NonNull
  public static ContentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the root-less overload below; component may be null and is
   * handed to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ContentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPreviewBinding>inflateInternal(inflater, R.layout.content_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new tree is not attached to any container.
   */
  @NonNull
  public static ContentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPreviewBinding>inflateInternal(inflater, R.layout.content_preview, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from content_preview, instead of inflating a new
   * one.
   */
  @NonNull
  public static ContentPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for R.layout.content_preview.
    return (ContentPreviewBinding)bind(component, view, R.layout.content_preview);
  }
}
