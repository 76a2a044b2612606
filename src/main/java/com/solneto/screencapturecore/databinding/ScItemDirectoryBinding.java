/*
 * Abstract binding base exposing one text view; the constructor forwards the shared arguments to
 * ViewDataBinding and then stores the reference.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScItemDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  protected ScItemDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }
}
