/*
 * Tracks pending work in a bit mask: 0x1 marks a new item model and 0x2 marks a full invalidation.
 * Setters and invalidateAll raise bits under the instance lock and then request a rebind.
 * hasPendingBindings reports any raised bit until executeBindings resets the mask.
 */
package com.zenrivio.pdc.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.pdc.ui.BR;
import com.zenrivio.pdc.ui.model.PDCSettingModel;

/**
 * Binds one settings row to its PDCSettingModel; the row layout binds no expression of its own, so
 * a rebind only clears the pending flags.
 */
public class PdcSettingItemBindingImpl extends PdcSettingItemBinding {

    /**
     * Starts with every bit set, so a fresh binding reports pending bindings until its first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PdcSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root, into bindings[0]; the two nulls mean there are
        // no includes and no views kept by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PdcSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the binding observes no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells generic callers that the variable does not
        // belong to this layout.
        if (BR.itemModel == variableId) {
            setItemModel((PDCSettingModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItemModel(@Nullable PDCSettingModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Example: right after construction the mask is 0x2; this call makes it 0x3, and the
            // next executeBindings sets it back to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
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
}
