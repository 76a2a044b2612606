/*
 * Binding base for the media store music list layout; its single exposed view is a RecyclerView
 * kept in a final field.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScActivityMediaStoreMusicsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  protected ScActivityMediaStoreMusicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }
}
