/*
 * Concrete binding for dws_threats_list_item: the constructor finds the root and three child views
 * by ID, stores them through the superclass, and starts the one-bit dirty cycle that invalidateAll
 * opens and executeBindings closes.
 */
package com.android.mcafee.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.mcafee.identity.R;

/**
 * This binding has no variables. A rebind only clears the dirty flag.
 */
public class DwsThreatsListItemBindingImpl extends DwsThreatsListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index per ID: iv_icon 1, tv_asset_value 2, tv_title 3; changing one requires changing
        // the matching cast below.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_asset_value, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public DwsThreatsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four entries, one for the root and one per registered ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DwsThreatsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.android.mcafee.widget.ImageView) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[3]
            );
        // Clears the mapping tag left on the root.
        this.dwsThreatsListItem.setTag(null);

        setRootTag(root);
        // Sets the single bit and requests a rebind, so executeBindings runs on the next rebind
        // pass.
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
                // Stays true between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero ends the pending state; there is nothing else to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
