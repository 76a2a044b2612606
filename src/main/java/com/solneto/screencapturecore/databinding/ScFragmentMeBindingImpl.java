/*
 * Concrete binding that pulls ten child views out of the layout by id and exposes them through the
 * parent's fields. sViewsWithIds gives each id a slot from 1 to 10, and mapBindings fills an
 * eleven-slot array with the root at slot 0. The private constructor then reorders the slots into
 * the parent's parameter order. No variables or observable fields exist, so the rebind hooks do
 * nothing.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapturecore.R;

public class ScFragmentMeBindingImpl extends ScFragmentMeBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivRecordIcon, 1);
    sViewsWithIds.put(R.id.tvAppName, 2);
    sViewsWithIds.put(R.id.tvUserId, 3);
    sViewsWithIds.put(R.id.tvVipInfo, 4);
    sViewsWithIds.put(R.id.rlBuyVip, 5);
    sViewsWithIds.put(R.id.llPrivacyPolicy, 6);
    sViewsWithIds.put(R.id.llUserAgreenment, 7);
    sViewsWithIds.put(R.id.llAboutUs, 8);
    sViewsWithIds.put(R.id.btnExitLogin, 9);
    sViewsWithIds.put(R.id.btnDeleteUserBySelf, 10);
  }

  public ScFragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 11 covers slot 0 plus the ten table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ScFragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are picked by table index, not by position: the first parameter, btnDeleteUserBySelf,
    // reads bindings[10], and the fourth, llAboutUs, reads bindings[8].
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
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
