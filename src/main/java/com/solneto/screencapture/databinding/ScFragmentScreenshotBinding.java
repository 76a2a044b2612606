/*
 * Holds the four views of sc_fragment_screenshot as final fields: the root ConstraintLayout, a tip
 * TextView, a RecyclerViewEmptySupport list and an empty-state ImageView. It offers the same
 * inflate and bind entry points as the record-screen binding. Every entry point passes
 * R.layout.sc_fragment_screenshot to the library, which supplies the subclass that finds the views
 * and calls the protected constructor.
 */
package com.solneto.screencapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.screencapture.R;
import com.solneto.xbqcore.view.RecyclerViewEmptySupport;

public abstract class ScFragmentScreenshotBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final RecyclerViewEmptySupport recyclerview;

  @NonNull
  public final TextView tvTip;

  /**
   * Arguments are positional, in the order container, emptyView, recyclerview, tvTip, and the
   * subclass casts its slots to match. Passing two views of compatible types in the wrong order
   * would bind the wrong view without any error.
   */
  protected ScFragmentScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView emptyView, RecyclerViewEmptySupport recyclerview,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ScFragmentScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScFragmentScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScFragmentScreenshotBinding>inflateInternal(inflater, R.layout.sc_fragment_screenshot, root, attachToRoot, component);
  }

  @NonNull
  public static ScFragmentScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not applied until the view is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScFragmentScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScFragmentScreenshotBinding>inflateInternal(inflater, R.layout.sc_fragment_screenshot, null, false, component);
  }

  /**
   * view should be the root inflated from sc_fragment_screenshot, since the lookup goes by that
   * layout id.
   */
  public static ScFragmentScreenshotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScFragmentScreenshotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScFragmentScreenshotBinding)bind(component, view, R.layout.sc_fragment_screenshot);
  }
}
