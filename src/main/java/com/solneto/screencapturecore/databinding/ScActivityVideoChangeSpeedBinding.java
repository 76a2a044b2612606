package com.solneto.screencapturecore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScActivityVideoChangeSpeedBinding extends ViewDataBinding {
  protected ScActivityVideoChangeSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
