/*
 * Concrete binding for the settings list item. It shows the item model's provider title in
 * itemCreditTitle. setItemModel stores the model, sets dirty bit 0x1L, notifies observers and
 * requests a rebind. invalidateAll sets bit 0x2L instead. executeBindings takes and clears the
 * mask under the instance lock, then writes the title if either bit was set.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.LinearLayout;
import com.zenrivio.creditmonitoring.data.CMSettingsModel;
import com.zenrivio.creditmonitoring.ui.BR;
import com.zenrivio.creditmonitoring.ui.R;

public class CreditMonitoringSettingsListItemBindingImpl extends CreditMonitoringSettingsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the arrow icon, at slot 2, has an id entry. The title at slot 1 is not in this map
        // but is still filled by mapBindings, and its tag is cleared after mapping.
        sViewsWithIds.put(R.id.img_card_right_arrow_icon, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CreditMonitoringSettingsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are root 0, title 1 and arrow 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreditMonitoringSettingsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.ImageView) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[1]
            );
        // The title is a bound view, and its tag is cleared once mapping has found it.
        this.itemCreditTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first executeBindings sees a complete binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.itemModel returns false and leaves the model unchanged.
        if (BR.itemModel == variableId) {
            setItemModel((CMSettingsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable CMSettingsModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Sets bit 0 (itemModel). For example, with an empty mask, the mask becomes 0x1L, and
            // 0x1L & 0x3L is non-zero, so the next executeBindings rewrites the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        // Schedules the pass that actually updates the view. Setting the field alone would not
        // change the screen.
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
            // Copy and clear under the lock. A setItemModel call that arrives during the view
            // update sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelCreditProviderTitle = null;
        com.zenrivio.creditmonitoring.data.CMSettingsModel itemModel = mItemModel;

        // 0x3L covers both the itemModel bit and the invalidate-all bit, so either a new model or
        // a full invalidation reads the title.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the title string null, and null is what gets passed to the
                // text adapter.
                if (itemModel != null) {
                    // read itemModel.creditProviderTitle
                    itemModelCreditProviderTitle = itemModel.getCreditProviderTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the TextView binding adapter rather than calling setText directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCreditTitle, itemModelCreditProviderTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
