/*
 * Attaches ScActivityVideoEditBinding to an inflated view tree. mapBindings looks up ten ids plus
 * the root into an eleven-slot array, and the private constructor casts each slot to its widget
 * type and forwards it in superclass parameter order. The root is then tagged with this binding
 * and a rebind is queued, though with no variables or observed fields that rebind changes nothing.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapturecore.R;

public class ScActivityVideoEditBindingImpl extends ScActivityVideoEditBinding {
  /**
   * Slot numbers run from 1 (playerView) to 10 (btnSpliceVideo); slot 0 is kept for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.playerView, 1);
    sViewsWithIds.put(R.id.btnCut, 2);
    sViewsWithIds.put(R.id.btnAddVoice, 3);
    sViewsWithIds.put(R.id.btnAddMusic, 4);
    sViewsWithIds.put(R.id.btnAddCaptions, 5);
    sViewsWithIds.put(R.id.btnChangeSpeed, 6);
    sViewsWithIds.put(R.id.btnMute, 7);
    sViewsWithIds.put(R.id.btnBackrun, 8);
    sViewsWithIds.put(R.id.btnTogif, 9);
    sViewsWithIds.put(R.id.btnSpliceVideo, 10);
  }

  public ScActivityVideoEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ScActivityVideoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, btnAddCaptions, the first superclass parameter, takes slot 5 because
    // sViewsWithIds maps R.id.btnAddCaptions to 5. playerView, the last parameter, takes slot 1.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[9]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]);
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
