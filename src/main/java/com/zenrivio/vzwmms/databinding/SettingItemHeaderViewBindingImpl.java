/*
 * Binds the settings header row to a SettingDataModel, copying only its card title into the header
 * text view. setHeaderModel stores the model and sets dirty bit 0x1, and the constructor's
 * invalidateAll sets 0x2. executeBindings then snapshots and clears those bits under the lock and,
 * if either is set, writes the title. A null model clears the text.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vzwmms.BR;

public class SettingItemHeaderViewBindingImpl extends SettingItemHeaderViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public SettingItemHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container (the root) and 1 is the header text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingItemHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.TextView) bindings[1]
            , (com.android.mcafee.widget.LinearLayout) bindings[0]
            );
        // Both tags were only needed to locate the views during mapping.
        this.itemHeader.setTag(null);
        this.itemHeaderContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. Any pending 0x1 is covered because
                // executeBindings checks the 0x3 mask.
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
        // Any other variable id is rejected with false and the model is left unchanged.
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
        // Assigned before the flag is raised, so the next pass reads this model.
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a model set during the pass raise a new bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String headerModelCardTitle = null;
        com.android.mcafee.ui.dashboard.settings.SettingDataModel headerModel = mHeaderModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the title null, so the header text is cleared rather than
                // keeping a previous row's value.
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
