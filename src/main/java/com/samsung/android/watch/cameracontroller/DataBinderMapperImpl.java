/*
 * Turns a layout resource id and an inflated root view into the matching binding class for the
 * seven binding layouts this module handles. A resource id is first mapped to a small local code,
 * then a switch on that code checks the root view's tag string before building the binding. A
 * reverse table turns such a tag back into a resource id, and a second small table turns property
 * ids back into names. collectDependencies adds the base adapters mapper from the data binding
 * library so its layouts are resolved too.
 */
package com.samsung.android.watch.cameracontroller;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.watch.cameracontroller.databinding.AfterDenyActivityBindingImpl;
import com.samsung.android.watch.cameracontroller.databinding.ContentGuideViewBindingImpl;
import com.samsung.android.watch.cameracontroller.databinding.ContentPhotoViewBindingImpl;
import com.samsung.android.watch.cameracontroller.databinding.ContentPreviewBindingImpl;
import com.samsung.android.watch.cameracontroller.databinding.ContentVideoViewBindingImpl;
import com.samsung.android.watch.cameracontroller.databinding.GuideActivityBindingImpl;
import com.samsung.android.watch.cameracontroller.databinding.MainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_AFTERDENYACTIVITY = 1;

  private static final int LAYOUT_CONTENTGUIDEVIEW = 2;

  private static final int LAYOUT_CONTENTPHOTOVIEW = 3;

  private static final int LAYOUT_CONTENTPREVIEW = 4;

  private static final int LAYOUT_CONTENTVIDEOVIEW = 5;

  private static final int LAYOUT_GUIDEACTIVITY = 6;

  private static final int LAYOUT_MAIN = 7;

  /**
   * Maps resource ids to the codes 1 to 7; SparseIntArray.get returns 0 for an absent key, so 0
   * means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.after_deny_activity, LAYOUT_AFTERDENYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_guide_view, LAYOUT_CONTENTGUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_photo_view, LAYOUT_CONTENTPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_preview, LAYOUT_CONTENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_video_view, LAYOUT_CONTENTVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_activity, LAYOUT_GUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main, LAYOUT_MAIN);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts fall through to null: a resource id missing from the table gives 0, the
    // check fails, and the method returns null without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AFTERDENYACTIVITY: {
          // The tag must equal this exact string; any other tag on a known layout throws
          // IllegalArgumentException naming the layout and the tag received.
          if("layout/after_deny_activity_0".equals(tag)) {
            return new AfterDenyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for after_deny_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTGUIDEVIEW: {
          if("layout/content_guide_view_0".equals(tag)) {
            return new ContentGuideViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_guide_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPHOTOVIEW: {
          if("layout/content_photo_view_0".equals(tag)) {
            return new ContentPhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPREVIEW: {
          if("layout/content_preview_0".equals(tag)) {
            return new ContentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTVIDEOVIEW: {
          if("layout/content_video_view_0".equals(tag)) {
            return new ContentVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEACTIVITY: {
          if("layout/guide_activity_0".equals(tag)) {
            return new GuideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN: {
          if("layout/main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its layout resource id; null and unknown tags both give
   * 0.
   */
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for ids 0 and 1; SparseArray.get yields null for any other id.
   */
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The capacity of 1 matches the single dependency mapper added below.
   */
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder class keeps the name table from being built until convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The inverse of INTERNAL_LAYOUT_ID_LOOKUP's keys: each tag string maps to its layout resource
   * id, and the table is built on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/after_deny_activity_0", R.layout.after_deny_activity);
      sKeys.put("layout/content_guide_view_0", R.layout.content_guide_view);
      sKeys.put("layout/content_photo_view_0", R.layout.content_photo_view);
      sKeys.put("layout/content_preview_0", R.layout.content_preview);
      sKeys.put("layout/content_video_view_0", R.layout.content_video_view);
      sKeys.put("layout/guide_activity_0", R.layout.guide_activity);
      sKeys.put("layout/main_0", R.layout.main);
    }
  }
}
