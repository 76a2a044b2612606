/*
 * Keeps direct references to the add-voice screen's two Buttons and its CheckBox. They are
 * assigned once in the constructor, after ViewDataBinding is set up with the root view and the
 * count of observed fields, which the subclass shown here gives as 0.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScActivityVideoAddVoiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbKeepOriginal;

  protected ScActivityVideoAddVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRecord,
      Button btnSave,
      CheckBox cbKeepOriginal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecord = btnRecord;
    this.btnSave = btnSave;
    this.cbKeepOriginal = cbKeepOriginal;
  }
}
