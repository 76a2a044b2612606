/*
 * Binding for the about page. A static table maps each view id to a slot in the array that
 * mapBindings fills while walking the inflated tree. The constructor casts each slot into the base
 * field of matching type, then clears the root's tag, links the root to this binding and asks for
 * an empty rebind.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapturecore.R;

public class ScActivityAboutBindingImpl extends ScActivityAboutBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 belongs to the root, so the four ids take slots 1 to 4 and mapBindings is asked for 5
    // slots.
    sViewsWithIds.put(R.id.tvAppIcon, 1);
    sViewsWithIds.put(R.id.tvAppDesc, 2);
    sViewsWithIds.put(R.id.tvKefuqq, 3);
    sViewsWithIds.put(R.id.adview, 4);
  }

  public ScActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ScActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: adview is slot 4, tvAppDesc
    // slot 2, tvAppIcon slot 1 and tvKefuqq slot 3.
    super(bindingComponent, root, 0
        , (com.solneto.xbqad.csj.TTExpressBannerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]);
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
    // The layout has no variables, so every id is reported as handled and nothing is stored.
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
