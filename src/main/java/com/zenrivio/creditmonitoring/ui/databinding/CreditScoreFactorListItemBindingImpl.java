/*
 * Concrete binding for the credit score factor list item. The constructor maps six layout slots by
 * view id, passes five views to the parent, tags the root and requests a first rebind. There are
 * no model variables or watched fields, so the dirty mask holds a single bit. invalidateAll sets
 * that bit, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.LinearLayout;
import com.zenrivio.creditmonitoring.ui.R;

public class CreditScoreFactorListItemBindingImpl extends CreditScoreFactorListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root, and these five ids fill slots 1 to 5 of the six-slot array.
        sViewsWithIds.put(R.id.creditScoreItemContainer, 1);
        sViewsWithIds.put(R.id.scoreFactorTitle, 2);
        sViewsWithIds.put(R.id.arrow, 3);
        sViewsWithIds.put(R.id.scoreFactorDesc, 4);
        sViewsWithIds.put(R.id.bulletDesc, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CreditScoreFactorListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreditScoreFactorListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: slot 3 is arrow, 5 is bulletDesc, 1 is
        // creditScoreItemContainer, 4 is scoreFactorDesc and 2 is scoreFactorTitle.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.ImageView) bindings[3]
            , (com.android.mcafee.widget.LinearLayout) bindings[5]
            , (com.android.mcafee.widget.LinearLayout) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping, so it stands for a full rebind.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask under the lock and updates no views, because this layout binds no
        // expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
