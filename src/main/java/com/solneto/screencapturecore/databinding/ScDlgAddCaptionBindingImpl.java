/*
 * Wires ScDlgAddCaptionBinding to an inflated dialog layout. mapBindings puts etStart, etEnd and
 * etContent in slots 1 to 3 of a four-slot array, and the private constructor casts each to
 * EditText and passes them up. The root is tagged with the binding; with no variables, the queued
 * rebind does nothing.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapturecore.R;

public class ScDlgAddCaptionBindingImpl extends ScDlgAddCaptionBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.etStart, 1);
    sViewsWithIds.put(R.id.etEnd, 2);
    sViewsWithIds.put(R.id.etContent, 3);
  }

  public ScDlgAddCaptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ScDlgAddCaptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go up in reverse (3, then 2, then 1), so etContent, etEnd and etStart land in the
    // superclass fields of the same names.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
