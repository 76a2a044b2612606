/*
 * Abstract binding base exposing one button, one text view and one recycler view. The constructor
 * forwards the shared arguments to ViewDataBinding, then stores the three final references, which
 * subclasses supply already cast.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScFragmentLocalVideoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnImport;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  protected ScFragmentLocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnImport,
      TextView emptyView,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnImport = btnImport;
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
  }
}
