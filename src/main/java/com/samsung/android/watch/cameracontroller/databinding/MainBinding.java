/*
 * Exposes the PreviewContentView of the main layout and creates or wraps that layout. inflate
 * builds a new tree and bind wraps one already inflated. Every overload ends in ViewDataBinding
 * keyed on R.layout.main, and the subclass passes the view in through the constructor.
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.ui.preview.PreviewContentView;

public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final PreviewContentView previewContentFrame;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewContentView previewContentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewContentFrame = previewContentFrame;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters. The default DataBindingComponent is used.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.main, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the new tree is attached to nothing.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.main, null, false, component);
  }

  @NonNull
  public static MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because bind is keyed on R.layout.main.
   */
  @NonNull
  @Deprecated
  public static MainBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainBinding)bind(component, view, R.layout.main);
  }
}
