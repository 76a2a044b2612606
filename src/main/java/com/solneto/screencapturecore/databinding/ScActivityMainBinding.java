/*
 * Binding base for the main activity layout; it exposes the PageNavigationView tab as a final,
 * non-null field that is set once in the constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class ScActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final PageNavigationView tab;

  protected ScActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageNavigationView tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
  }
}
