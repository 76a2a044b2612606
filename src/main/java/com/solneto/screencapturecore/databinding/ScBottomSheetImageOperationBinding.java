/*
 * Exposes the image-operation bottom sheet's two LinearLayouts, llDelete and llShare, as final
 * fields. Both are assigned once by the constructor, after ViewDataBinding receives the root view
 * and the observed-field count.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScBottomSheetImageOperationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llShare;

  protected ScBottomSheetImageOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDelete,
      LinearLayout llShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDelete = llDelete;
    this.llShare = llShare;
  }
}
