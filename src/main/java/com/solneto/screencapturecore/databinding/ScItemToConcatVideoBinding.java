/*
 * Abstract binding base exposing two image views and a text view. The constructor forwards the
 * shared arguments to ViewDataBinding and then stores each reference, so subclasses must pass
 * already-cast views in parameter order.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScItemToConcatVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  protected ScItemToConcatVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete,
      ImageView ivThumb,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
  }
}
