/*
 * Binding base for the add-caption layout. It holds the add-caption and save buttons and a
 * RecyclerView as final fields, which the subclass passes in.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScActivityVideoAddCaptionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddCaption;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView recyclerview;

  protected ScActivityVideoAddCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddCaption,
      Button btnSave,
      RecyclerView recyclerview) {
    // Each view is stored once; the fields are final and marked non-null, so the subclass has to
    // pass a view for each of them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddCaption = btnAddCaption;
    this.btnSave = btnSave;
    this.recyclerview = recyclerview;
  }
}
