/*
 * Concrete binding for a layout that declares no variables and no observable fields, so the only
 * work is locating views. A static table gives each view id an array slot from 1 to 13. The public
 * constructor has mapBindings walk the root into a 14-slot array, then passes the cast entries to
 * the superclass. The dirty-flag methods keep the usual rebind cycle even though executeBindings
 * has nothing to apply.
 */
package com.android.mcafee.identity.vzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.mcafee.identity.vzw.R;

public class IdentityBreachesEmailsListFragmentBindingImpl extends IdentityBreachesEmailsListFragmentBinding {

    /**
     * Null because the layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are indexes into the bindings array; index 0 is not in the table and holds
        // the root, which is passed as frameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.loadingDataAnim, 2);
        sViewsWithIds.put(R.id.listContainer, 3);
        sViewsWithIds.put(R.id.emailListContainer, 4);
        sViewsWithIds.put(R.id.addEmailContainer, 5);
        sViewsWithIds.put(R.id.monitor_email_title, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.cardview, 8);
        sViewsWithIds.put(R.id.addEmailContainerLayout, 9);
        sViewsWithIds.put(R.id.itemTitle, 10);
        sViewsWithIds.put(R.id.identityEmailAssertAddLimitDesc, 11);
        sViewsWithIds.put(R.id.imgAddEmailAssetIcon, 12);
        sViewsWithIds.put(R.id.identityBreachesEmailsList, 13);
    }

    public IdentityBreachesEmailsListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at index 0 plus the 13 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IdentityBreachesEmailsListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: addEmailContainer is the
        // first parameter but slot 5, and toolbar is slot 1. Local field count 0 matches
        // onFieldChange observing nothing.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.LinearLayout) bindings[5]
            , (com.android.mcafee.widget.LinearLayout) bindings[9]
            , (com.android.mcafee.widget.CardView) bindings[8]
            , (com.android.mcafee.widget.LinearLayout) bindings[4]
            , (com.android.mcafee.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.android.mcafee.widget.TextView) bindings[11]
            , (com.android.mcafee.widget.ImageView) bindings[12]
            , (com.android.mcafee.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.view.View) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[7]
            );
        // Clears the tag left on the root by mapping; setRootTag then records this binding on the
        // root view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty flag so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; hasPendingBindings treats any nonzero value as
                // pending.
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
        // No variables are declared, so the id and value are ignored and true is returned for any
        // input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so clearing the flags is all that is needed to make
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
