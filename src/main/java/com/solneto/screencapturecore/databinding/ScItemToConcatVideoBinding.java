package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScItemToConcatVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  protected ScItemToConcatVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
  }
}
