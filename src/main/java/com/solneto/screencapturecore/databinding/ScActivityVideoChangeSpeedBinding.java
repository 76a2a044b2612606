/*
 * Exposes the change-speed screen's save Button and its RadioGroup as final fields. Both are set
 * once by the constructor, after ViewDataBinding receives the root view and the observed-field
 * count.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScActivityVideoChangeSpeedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final RadioGroup rgSpeed;

  protected ScActivityVideoChangeSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave,
      RadioGroup rgSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.rgSpeed = rgSpeed;
  }
}
