/*
 * Keeps the splice screen's add-video and save Buttons and its RecyclerView as final fields. They
 * are set once in the constructor, after ViewDataBinding is given the root view and the number of
 * observed fields, which the subclass shown here sets to 0.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScActivityVideoSpliceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddVideo;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView recyclerview;

  protected ScActivityVideoSpliceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddVideo,
      Button btnSave,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddVideo = btnAddVideo;
    this.btnSave = btnSave;
    this.recyclerview = recyclerview;
  }
}
