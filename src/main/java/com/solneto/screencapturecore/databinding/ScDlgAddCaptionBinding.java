/*
 * Holds the add-caption dialog's three EditTexts (etContent, etEnd and etStart) as final fields.
 * They are assigned once by the constructor, after ViewDataBinding is initialised with the root
 * view and the observed-field count.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScDlgAddCaptionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEnd;

  @NonNull
  public final EditText etStart;

  protected ScDlgAddCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      EditText etEnd,
      EditText etStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etEnd = etEnd;
    this.etStart = etStart;
  }
}
