/*
 * Finds the fourteen views of a video list row once, by id, and hands them to the abstract base
 * class as typed fields. The static table assigns each view id a slot from 1 to 14, in table
 * order. mapBindings walks the root and fills a 15-element array, with slot 0 holding the root.
 * The private constructor then reorders the slots to match the base class's alphabetical
 * parameters. No variables are bound, so the rebind methods have nothing to apply.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapturecore.R;

public class ScItemVideoListBindingImpl extends ScItemVideoListBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivVideoImage, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvViewportSize, 3);
    sViewsWithIds.put(R.id.tvFileSize, 4);
    sViewsWithIds.put(R.id.tvResolution, 5);
    sViewsWithIds.put(R.id.tvFileSize2, 6);
    sViewsWithIds.put(R.id.tvDuration, 7);
    sViewsWithIds.put(R.id.tvRecordTime, 8);
    sViewsWithIds.put(R.id.tvOrientation, 9);
    sViewsWithIds.put(R.id.ivCopy, 10);
    sViewsWithIds.put(R.id.ivRemark, 11);
    sViewsWithIds.put(R.id.ivEdit, 12);
    sViewsWithIds.put(R.id.ivExport, 13);
    sViewsWithIds.put(R.id.ivDelete, 14);
  }

  public ScItemVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the root's slot 0 plus the 14 ids above; if an id is added to the table, this count
    // must grow with it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private ScItemVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The reordering works like this: ivCopy is the first parameter but sits in slot 10, and
    // ivDelete is the second but sits in slot 14. A wrong index here binds the wrong view or fails
    // the cast.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // The rebind this requests changes nothing in the views, because executeBindings is empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This returns false because there are no variables whose bindings could be waiting.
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
