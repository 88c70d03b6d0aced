/*
 * Binds a settings row to a SettingDataModel, but only the title text is driven by the model. The
 * icon, arrow and divider are located through sViewsWithIds and left as the layout defines them.
 * setItemModel sets dirty bit 0x1 and the constructor's invalidateAll sets 0x2. executeBindings
 * then consumes both bits under the lock and writes the title from getCardTitle, or null when no
 * model is set.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vzwmms.BR;
import com.zenrivio.vzwmms.R;

public class SettingListItemViewBindingImpl extends SettingListItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 hold views without expressions. Slots 0 (the container) and 1 (the title)
        // are the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_card_icon, 2);
        sViewsWithIds.put(R.id.img_card_right_arrow, 3);
        sViewsWithIds.put(R.id.bottomDivider, 4);
    }

    public SettingListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.View) bindings[4]
            , (com.android.mcafee.widget.ImageView) bindings[2]
            , (com.android.mcafee.widget.ImageView) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[1]
            , (com.android.mcafee.widget.LinearLayout) bindings[0]
            );
        // Only the two bound views had tags used for mapping. The unbound views were found by id
        // and keep their tags.
        this.itemTitle.setTag(null);
        this.settingItemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh, so the title is written on the first pass even without a model.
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
        // Returns false for any variable id other than itemModel, so the caller knows it was not
        // applied.
        if (BR.itemModel == variableId) {
            setItemModel((com.android.mcafee.ui.dashboard.settings.SettingDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.android.mcafee.ui.dashboard.settings.SettingDataModel ItemModel) {
        // Stored before the dirty bit is set so the scheduled pass sees it.
        this.mItemModel = ItemModel;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits together keeps a concurrent setItemModel from being
            // dropped.
            mDirtyFlags = 0;
        }
        java.lang.String itemModelCardTitle = null;
        com.android.mcafee.ui.dashboard.settings.SettingDataModel itemModel = mItemModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a model the title stays null, which clears any earlier text on a reused
                // row.
                if (itemModel != null) {
                    // read itemModel.cardTitle
                    itemModelCardTitle = itemModel.getCardTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemModelCardTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
