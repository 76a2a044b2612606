/*
 * Concrete login binding that finds the six id-bearing views under the root in one pass and hands
 * them to ActivityLoginBinding. The layout binds no variables, so setVariable accepts any id and
 * the rebind triggered by invalidateAll reaches an empty executeBindings.
 */
package com.solneto.screencapture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solneto.screencapture.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  /**
   * View ids map to slots 1 to 6 of the bindings array; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appIcon, 1);
    sViewsWithIds.put(R.id.editUserName, 2);
    sViewsWithIds.put(R.id.editPassword, 3);
    sViewsWithIds.put(R.id.ckbReadPrivacyAlready, 4);
    sViewsWithIds.put(R.id.btnLogin, 5);
    sViewsWithIds.put(R.id.btnGoRegister, 6);
  }

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 7: six id slots plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  /**
   * Views are read from the slot indices set above; for example, btnGoRegister comes from slot 6.
   * The tag on the slot 0 view is cleared before setRootTag runs on the root.
   */
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]);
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
