/*
 * Holds references to one text view and six buttons found in an inflated layout. A static table
 * maps seven view ids to array slots. The public constructor has the data binding library walk the
 * root view and fill an eight-slot array. The private constructor then casts each slot to its
 * widget type and hands the results to the parent. No variables or observable fields are bound, so
 * the rebind cycle that the constructor starts does nothing.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapturecore.R;

public class ScFloatWindowToolpanelBindingImpl extends ScFloatWindowToolpanelBinding {
  /**
   * Slot 0 is kept for the root, so the ids take slots 1 to 7; for example, the btnHide view lands
   * in bindings[7] and the tvTime view in bindings[1].
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTime, 1);
    sViewsWithIds.put(R.id.btnScreenshot, 2);
    sViewsWithIds.put(R.id.btnStartRecord, 3);
    sViewsWithIds.put(R.id.btnPauseRecord, 4);
    sViewsWithIds.put(R.id.btnResumeRecord, 5);
    sViewsWithIds.put(R.id.btnStopRecord, 6);
    sViewsWithIds.put(R.id.btnHide, 7);
  }

  public ScFloatWindowToolpanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ScFloatWindowToolpanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[1]);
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
