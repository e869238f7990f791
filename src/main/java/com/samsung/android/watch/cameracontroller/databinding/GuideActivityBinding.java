/*
 * Gives typed access to three views of the guide_activity layout, two text views and a guideline,
 * and creates or wraps that layout. The inflate overloads build a new tree, and the bind overloads
 * wrap an existing one. All of them route to ViewDataBinding with R.layout.guide_activity, and the
 * subclass passes the views in. No variable or view model is declared, so the binding offers view
 * lookup only.
 */
package com.samsung.android.watch.cameracontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.R;

public abstract class GuideActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView gpsButtonText;

  @NonNull
  public final TextView gpsGuideText;

  @NonNull
  public final Guideline gpsHorizontal939;

  /**
   * The subclass passes the views in this order: button text, guide text, guideline.
   */
  protected GuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gpsButtonText, TextView gpsGuideText, Guideline gpsHorizontal939) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpsButtonText = gpsButtonText;
    this.gpsGuideText = gpsGuideText;
    this.gpsHorizontal939 = gpsHorizontal939;
  }

  /**
   * With attachToRoot true, the tree is added to root; with false, root only supplies layout
   * parameters. The default component is used.
   */
  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuideActivityBinding>inflateInternal(inflater, R.layout.guide_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached.
   */
  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GuideActivityBinding>inflateInternal(inflater, R.layout.guide_activity, null, false, component);
  }

  @NonNull
  public static GuideActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on bind being keyed on R.layout.guide_activity.
   */
  @NonNull
  @Deprecated
  public static GuideActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (GuideActivityBinding)bind(component, view, R.layout.guide_activity);
  }
}
