/*
 * Concrete binding for sc_fragment_record. It walks the inflated hierarchy once, collects the root
 * and 23 views that carry ids into a 24-slot array, and passes them to the abstract parent's
 * constructor. sViewsWithIds maps each view id to its slot, and slot 0 holds the root container.
 * executeBindings has nothing to evaluate, so the rebind cycle only moves mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.solneto.screencapture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solneto.screencapture.R;

public class ScFragmentRecordBindingImpl extends ScFragmentRecordBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor. For example,
        // R.id.button_pause maps to slot 23, which is cast to Button and passed as the first view
        // argument, buttonPause.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.titlebar, 2);
        sViewsWithIds.put(R.id.ll_toggle_float_window, 3);
        sViewsWithIds.put(R.id.labelToggleFloatWindow, 4);
        sViewsWithIds.put(R.id.switchToggleFloatWindow, 5);
        sViewsWithIds.put(R.id.rl_record_button, 6);
        sViewsWithIds.put(R.id.sg_record_quality, 7);
        sViewsWithIds.put(R.id.rb_common_quality, 8);
        sViewsWithIds.put(R.id.rb_standard_quality, 9);
        sViewsWithIds.put(R.id.rb_high_quality, 10);
        sViewsWithIds.put(R.id.rb_super_quality, 11);
        sViewsWithIds.put(R.id.sg_screen_orientation, 12);
        sViewsWithIds.put(R.id.rb_record_vertical, 13);
        sViewsWithIds.put(R.id.rb_record_horizontal, 14);
        sViewsWithIds.put(R.id.rl_enable_voice, 15);
        sViewsWithIds.put(R.id.iv_enable_voice_icon, 16);
        sViewsWithIds.put(R.id.tv_enable_voice_desc, 17);
        sViewsWithIds.put(R.id.resolve_drawoverlay, 18);
        sViewsWithIds.put(R.id.btn_resolve_drawoverlay, 19);
        sViewsWithIds.put(R.id.v_recording_container, 20);
        sViewsWithIds.put(R.id.tv_recording_time, 21);
        sViewsWithIds.put(R.id.button_stop, 22);
        sViewsWithIds.put(R.id.button_pause, 23);
    }

    public ScFragmentRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: slot 0 for the root plus the 23 entries in sViewsWithIds. A view
        // mapped to a higher slot would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its declared view type, so if the layout changes a view's class,
     * construction fails here with a ClassCastException.
     */
    private ScFragmentRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.solneto.xbqcore.view.SegmentedGroup) bindings[7]
            , (com.solneto.xbqcore.view.SegmentedGroup) bindings[12]
            , (android.widget.Switch) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            );
        // The root's plain tag is cleared once mapBindings has read the hierarchy.
        this.container.setTag(null);
        // Stores this binding on the root so a later bind or getBinding on that view returns it
        // instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right away, so hasPendingBindings is true
        // until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes 1.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not happen while holding this
        // object's monitor.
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
        // Reports any variable id as handled and stores nothing, because executeBindings reads no
        // variables.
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
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
