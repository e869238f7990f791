/*
 * Typed handle on the content_video_view layout: nine views, four of them clickable icons, plus
 * the PreviewViewModel the taps are sent to. Instances come from two kinds of overload. The
 * inflate overloads build the layout, and the bind overloads wrap a tree already inflated from it.
 * Both kinds end in ViewDataBinding with R.layout.content_video_view. The subclass supplies the
 * views through the constructor and implements setViewModel, the only writer of mViewModel.
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel;

public abstract class ContentVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final FrameLayout videoCaptureBlinkAnimView;

  @NonNull
  public final ImageView videoCaptureIconImageView;

  @NonNull
  public final ImageView videoPauseResumeIconImageView;

  @NonNull
  public final ImageView videoRecordingIconImageView;

  @NonNull
  public final TextView videoRecordingTimerCompositeView;

  @NonNull
  public final ImageView videoStopIconImageView;

  @NonNull
  public final ImageView videoViewerIconImageView;

  @NonNull
  public final ProgressBar videoViewerProgressBar;

  /**
   * The subclass's click handler reads this field when a tap arrives, not at bind time, so
   * replacing the model redirects later taps.
   */
  @Bindable
  protected PreviewViewModel mViewModel;

  /**
   * The views arrive from the subclass in a fixed order. Swapping two arguments of the same type,
   * such as two ImageViews, would still compile but would put the wrong view in a field.
   */
  protected ContentVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineCenterVertical, FrameLayout videoCaptureBlinkAnimView,
      ImageView videoCaptureIconImageView, ImageView videoPauseResumeIconImageView,
      ImageView videoRecordingIconImageView, TextView videoRecordingTimerCompositeView,
      ImageView videoStopIconImageView, ImageView videoViewerIconImageView,
      ProgressBar videoViewerProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.videoCaptureBlinkAnimView = videoCaptureBlinkAnimView;
    this.videoCaptureIconImageView = videoCaptureIconImageView;
    this.videoPauseResumeIconImageView = videoPauseResumeIconImageView;
    this.videoRecordingIconImageView = videoRecordingIconImageView;
    this.videoRecordingTimerCompositeView = videoRecordingTimerCompositeView;
    this.videoStopIconImageView = videoStopIconImageView;
    this.videoViewerIconImageView = videoViewerIconImageView;
    this.videoViewerProgressBar = videoViewerProgressBar;
  }

  /**
   * The implementation also sets dirty flag 0x1, notifies BR.viewModel observers and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

  @Nullable
  public PreviewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters. The default DataBindingComponent is used.
   */
  @NonNull
  public static ContentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed to inflateInternal as given.
   */
  @NonNull
  @Deprecated
  public static ContentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentVideoViewBinding>inflateInternal(inflater, R.layout.content_video_view, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the new tree is attached to nothing.
   */
  @NonNull
  public static ContentVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentVideoViewBinding>inflateInternal(inflater, R.layout.content_video_view, null, false, component);
  }

  /**
   * Wraps a tree that was already inflated from content_video_view.
   */
  @NonNull
  public static ContentVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is keyed on R.layout.content_video_view.
    return (ContentVideoViewBinding)bind(component, view, R.layout.content_video_view);
  }
}
