/*
 * Concrete binding that pulls nine child views out of the layout by id and exposes them through
 * the parent's fields. sViewsWithIds gives each id a slot from 1 to 9, and mapBindings fills a
 * ten-slot array with the root at slot 0. The private constructor reads the slots in the parent's
 * parameter order. Data binding does no work here, because every rebind hook is empty.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapturecore.R;

public class ScItemLocalVideoBindingImpl extends ScItemLocalVideoBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivVideoImage, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDuration, 3);
    sViewsWithIds.put(R.id.tvViewportSize, 4);
    sViewsWithIds.put(R.id.ivCopy, 5);
    sViewsWithIds.put(R.id.ivRemark, 6);
    sViewsWithIds.put(R.id.ivEdit, 7);
    sViewsWithIds.put(R.id.ivExport, 8);
    sViewsWithIds.put(R.id.ivDelete, 9);
  }

  public ScItemLocalVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 is slot 0 plus the nine table entries, so the highest index, 9, still fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ScItemLocalVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the table, not the parameter list: ivCopy reads bindings[5], ivDelete reads
    // bindings[9] and ivEdit reads bindings[7].
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]);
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
