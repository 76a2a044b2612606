/*
 * Concrete binding for sc_fragment_screenshot. It maps the root and three views into a 4-slot
 * array, casts each slot to its field type and passes them to the parent constructor. The layout
 * has no expressions to evaluate, so invalidateAll, hasPendingBindings and executeBindings only
 * set, read and clear mDirtyFlags under the instance lock.
 */
package com.solneto.screencapture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solneto.screencapture.R;

public class ScFragmentScreenshotBindingImpl extends ScFragmentScreenshotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, tv_tip maps to slot 1, which the private constructor casts to TextView and
        // passes as tvTip.
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
    }

    public ScFragmentScreenshotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: slot 0 for the root plus the three entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScFragmentScreenshotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.solneto.xbqcore.view.RecyclerViewEmptySupport) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        // Stores this binding on the root so a later bind on that view reuses it.
        setRootTag(root);
        // Makes hasPendingBindings true until the first executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since executeBindings reads no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
