/*
 * Holds the two views of a caption row as final fields set by the constructor.
 * VideoAddCaptionActivity fills tvZimu with the time range and text, and deletes the row through
 * ivDelete.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScItemZimuBinding extends ViewDataBinding {
  @NonNull
  public final Button ivDelete;

  @NonNull
  public final TextView tvZimu;

  protected ScItemZimuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button ivDelete,
      TextView tvZimu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvZimu = tvZimu;
  }
}
