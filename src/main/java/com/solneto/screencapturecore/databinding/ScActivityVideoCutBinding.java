/*
 * Holds the cut screen's save Button and two EditTexts, etStart and etEnd, as final fields
 * assigned once by the constructor. The parameters come in the order btnSave, etEnd, etStart, so a
 * subclass must pass the two EditTexts in that order.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScActivityVideoCutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etEnd;

  @NonNull
  public final EditText etStart;

  protected ScActivityVideoCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave,
      EditText etEnd,
      EditText etStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etEnd = etEnd;
    this.etStart = etStart;
  }
}
