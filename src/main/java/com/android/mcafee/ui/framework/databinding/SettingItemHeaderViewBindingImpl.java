/*
 * Concrete binding for the setting header: it maps the two-view layout, tracks pending changes in
 * a dirty bit set, and on each binding pass copies the model's card title into the header text.
 * setHeaderModel and invalidateAll set bits and schedule a rebind, and executeBindings takes and
 * clears them under the object lock. With no model the header text is set to null.
 */
package com.android.mcafee.ui.framework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.framework.BR;

public class SettingItemHeaderViewBindingImpl extends SettingItemHeaderViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public SettingItemHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the container at 0, which is also the root, and the header text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingItemHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.TextView) bindings[1]
            , (com.android.mcafee.widget.LinearLayout) bindings[0]
            );
        this.itemHeader.setTag(null);
        this.itemHeaderContainer.setTag(null);
        // Registers this binding on the root view so later bind calls on it return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind and replaces the all-ones start value.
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
        // Only headerModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.headerModel == variableId) {
            setHeaderModel((com.android.mcafee.ui.dashboard.settings.SettingDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderModel(@Nullable com.android.mcafee.ui.dashboard.settings.SettingDataModel HeaderModel) {
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            // Set under the same lock that executeBindings uses, so the change cannot fall between
            // its read and its reset of the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are never handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerModelCardTitle = null;
        com.android.mcafee.ui.dashboard.settings.SettingDataModel headerModel = mHeaderModel;

        // Either a new model (0x1) or a full invalidation (0x2) causes the title to be read again;
        // no other bit has any effect here.
        if ((dirtyFlags & 0x3L) != 0) {



                if (headerModel != null) {
                    // read headerModel.cardTitle
                    headerModelCardTitle = headerModel.getCardTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemHeader, headerModelCardTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerModel
        flag 1 (0x2L): null
    flag mapping end*/
}
