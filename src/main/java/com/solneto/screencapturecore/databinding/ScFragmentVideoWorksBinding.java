/*
 * Abstract binding base that exposes a single ViewPager; its constructor forwards the shared
 * arguments to ViewDataBinding and stores the pager reference.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ScFragmentVideoWorksBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  protected ScFragmentVideoWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
