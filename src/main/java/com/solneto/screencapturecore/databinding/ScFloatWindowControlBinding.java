/*
 * Holds the floating control window's single TextView, tvTime, as a final field. It is set by the
 * constructor once ViewDataBinding has the root view and the observed-field count.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScFloatWindowControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  protected ScFloatWindowControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }
}
