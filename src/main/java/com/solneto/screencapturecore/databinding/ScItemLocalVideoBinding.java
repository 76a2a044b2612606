/*
 * Abstract binding base holding nine view references from one layout: five buttons, an image view
 * and three text views. The constructor forwards the shared arguments to ViewDataBinding and
 * assigns each final field from the parameter of the same name. A subclass must pass its casts in
 * this parameter order.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScItemLocalVideoBinding extends ViewDataBinding {
  @NonNull
  public final Button ivCopy;

  @NonNull
  public final Button ivDelete;

  @NonNull
  public final Button ivEdit;

  @NonNull
  public final Button ivExport;

  @NonNull
  public final Button ivRemark;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewportSize;

  /**
   * Five parameters are Buttons and three are TextViews, so a swapped argument compiles yet wires
   * the wrong view.
   */
  protected ScItemLocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button ivCopy,
      Button ivDelete,
      Button ivEdit,
      Button ivExport,
      Button ivRemark,
      ImageView ivVideoImage,
      TextView tvDuration,
      TextView tvTitle,
      TextView tvViewportSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivExport = ivExport;
    this.ivRemark = ivRemark;
    this.ivVideoImage = ivVideoImage;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvViewportSize = tvViewportSize;
  }
}
