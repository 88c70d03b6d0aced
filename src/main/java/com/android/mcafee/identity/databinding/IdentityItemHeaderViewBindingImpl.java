/*
 * Concrete binding for the header layout, with one view and one variable. mapBindings runs with a
 * single slot and no id table, so only the root is found, by its tag. The dirty flags define bit
 * 0x1 and bit 0x2 (headerModel). invalidateAll sets 0x2, setVariable routes the headerModel id to
 * the setter, and executeBindings clears the flags without writing to the view.
 */
package com.android.mcafee.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.BR;

public class IdentityItemHeaderViewBindingImpl extends IdentityItemHeaderViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view with an id is mapped; the root alone fills the array.
        sViewsWithIds = null;
    }

    public IdentityItemHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 allows slot 0 only, the root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IdentityItemHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.LinearLayout) bindings[0]
            );
        // Clears the tag used to locate the root during mapping.
        this.itemHeaderContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which the mapping below labels headerModel.
                mDirtyFlags = 0x2L;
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
        // Only BR.headerModel is consumed; for any other id, the model stays unchanged and the
        // call returns false.
        if (BR.headerModel == variableId) {
            // A non-null value of another type throws ClassCastException here; null passes through
            // and clears the model.
            setHeaderModel((com.android.mcafee.identity.ui.data.IdentitySettingsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderModel(@Nullable com.android.mcafee.identity.ui.data.IdentitySettingsModel HeaderModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mHeaderModel = HeaderModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flags, because no view reads headerModel.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): headerModel
    flag mapping end*/
}
