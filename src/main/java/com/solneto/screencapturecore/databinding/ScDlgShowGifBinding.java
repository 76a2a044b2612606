/*
 * Holds the show-GIF dialog's single ImageView, ivGif, as a final field set by the constructor
 * after ViewDataBinding gets the root view and the observed-field count.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScDlgShowGifBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGif;

  protected ScDlgShowGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGif) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGif = ivGif;
  }
}
