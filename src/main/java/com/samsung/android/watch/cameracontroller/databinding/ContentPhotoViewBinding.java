/*
 * Gives typed access to the content_photo_view layout's shutter, timer, progress, viewer and stop
 * views, plus a PreviewViewModel slot used when those controls are clicked. The constructor only
 * stores views that the concrete subclass has located. The static factories inflate the layout or
 * attach to an existing view through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id. When no component is given, they use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewViewModel;
import com.samsung.android.watch.cameracontroller.ui.widget.StrokedTextView;

public abstract class ContentPhotoViewBinding extends ViewDataBinding {
  /**
   * These are public final fields, so callers can drive the views directly; the subclass wires
   * only the shutter, viewer and stop icons to the model.
   */
  @NonNull
  public final FrameLayout photoCaptureBlinkAnimView;

  @NonNull
  public final ImageView photoNightShutterInnerCircleIconImageView;

  @NonNull
  public final ImageView photoNightShutterOuterCircleIconImageView;

  @NonNull
  public final TextView photoNightTimerTextView;

  @NonNull
  public final ImageView photoProLongExposureShutterIconImageView;

  @NonNull
  public final ImageView photoShutterIconImageView;

  @NonNull
  public final ProgressBar photoShutterProgressbar;

  /**
   * Typed as the app's StrokedTextView, so the layout must use that widget here or the subclass's
   * cast throws ClassCastException.
   */
  @NonNull
  public final StrokedTextView photoTakingPictureTextView;

  @NonNull
  public final ImageView photoTimerIconImageView;

  @NonNull
  public final TextView photoTimerStartTextView;

  @NonNull
  public final ImageView photoViewerIconImageView;

  @NonNull
  public final ProgressBar photoViewerProgressBar;

  @NonNull
  public final ImageView recordingStopImageView;

  /**
   * Read by the subclass at the moment a click arrives, so a model set after inflation still
   * receives clicks.
   */
  @Bindable
  protected PreviewViewModel mViewModel;

  /**
   * Takes thirteen view arguments in field order; the subclass passes local field count 0 because
   * nothing on the model is observed.
   */
  protected ContentPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout photoCaptureBlinkAnimView, ImageView photoNightShutterInnerCircleIconImageView,
      ImageView photoNightShutterOuterCircleIconImageView, TextView photoNightTimerTextView,
      ImageView photoProLongExposureShutterIconImageView, ImageView photoShutterIconImageView,
      ProgressBar photoShutterProgressbar, StrokedTextView photoTakingPictureTextView,
      ImageView photoTimerIconImageView, TextView photoTimerStartTextView,
      ImageView photoViewerIconImageView, ProgressBar photoViewerProgressBar,
      ImageView recordingStopImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoCaptureBlinkAnimView = photoCaptureBlinkAnimView;
    this.photoNightShutterInnerCircleIconImageView = photoNightShutterInnerCircleIconImageView;
    this.photoNightShutterOuterCircleIconImageView = photoNightShutterOuterCircleIconImageView;
    this.photoNightTimerTextView = photoNightTimerTextView;
    this.photoProLongExposureShutterIconImageView = photoProLongExposureShutterIconImageView;
    this.photoShutterIconImageView = photoShutterIconImageView;
    this.photoShutterProgressbar = photoShutterProgressbar;
    this.photoTakingPictureTextView = photoTakingPictureTextView;
    this.photoTimerIconImageView = photoTimerIconImageView;
    this.photoTimerStartTextView = photoTimerStartTextView;
    this.photoViewerIconImageView = photoViewerIconImageView;
    this.photoViewerProgressBar = photoViewerProgressBar;
    this.recordingStopImageView = recordingStopImageView;
  }

  /**
   * The subclass stores the model and schedules a rebind; the click listeners need no rewiring
   * because they read the field at click time.
   */
  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

  @Nullable
  public PreviewViewModel getViewModel() {
    // Null until setViewModel is called; clicks are dropped while it is null.
    return mViewModel;
  }

  @NonNull
  public static ContentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPhotoViewBinding>inflateInternal(inflater, R.layout.content_photo_view, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree is inflated detached, without a container's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPhotoViewBinding>inflateInternal(inflater, R.layout.content_photo_view, null, false, component);
  }

  public static ContentPhotoViewBinding bind(@NonNull View view) {
    // For a view already inflated from content_photo_view; the result is cast to this binding
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPhotoViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentPhotoViewBinding)bind(component, view, R.layout.content_photo_view);
  }
}
