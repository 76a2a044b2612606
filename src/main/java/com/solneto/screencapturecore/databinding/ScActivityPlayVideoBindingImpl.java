/*
 * Binding for the video playback layout. The static id table gives playerView, toolbar, ivBackIcon
 * and tvTitle slots 1 to 4. mapBindings fills a five-slot array from the inflated tree, and the
 * constructor casts each slot into the matching base field.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapturecore.R;

public class ScActivityPlayVideoBindingImpl extends ScActivityPlayVideoBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is kept for the root, which is why 5 slots are requested below.
    sViewsWithIds.put(R.id.playerView, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.ivBackIcon, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
  }

  public ScActivityPlayVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ScActivityPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: ivBackIcon is slot 3,
    // playerView slot 1, toolbar slot 2 and tvTitle slot 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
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
    // There are no variables and so no dirty state; false is returned every time.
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
