/*
 * Abstract binding base exposing one image view; the constructor forwards the shared arguments to
 * ViewDataBinding and then stores that reference.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScItemGifBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gifView;

  protected ScItemGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gifView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifView = gifView;
  }
}
