/*
 * Holds typed references to the views of the after_deny_activity layout, and static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and that call builds
 * and returns the concrete subclass. The constructor only stores the views it is handed. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.R;

/**
 * Exposes only view fields; unlike the bindings that carry a view model, it declares no variable
 * setter.
 */
public abstract class AfterDenyActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout afterDenyActivity;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final ConstraintLayout permissions;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button settings;

  /**
   * Called by the concrete subclass with views it has already located in the inflated tree;
   * ViewDataBinding sizes its observer slots from the local field count.
   */
  protected AfterDenyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout afterDenyActivity, Button cancel, ImageView locationIcon,
      TextView permissionText, ConstraintLayout permissions, ScrollView scrollView,
      Button settings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterDenyActivity = afterDenyActivity;
    this.cancel = cancel;
    this.locationIcon = locationIcon;
    this.permissionText = permissionText;
    this.permissions = permissions;
    this.scrollView = scrollView;
    this.settings = settings;
  }

  @NonNull
  public static AfterDenyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AfterDenyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AfterDenyActivityBinding>inflateInternal(inflater, R.layout.after_deny_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AfterDenyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is neither attached anywhere nor given a container's
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AfterDenyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AfterDenyActivityBinding>inflateInternal(inflater, R.layout.after_deny_activity, null, false, component);
  }

  public static AfterDenyActivityBinding bind(@NonNull View view) {
    // For a view whose tree was already inflated from after_deny_activity; the result is cast to
    // this type, so the view is expected to come from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AfterDenyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AfterDenyActivityBinding)bind(component, view, R.layout.after_deny_activity);
  }
}
