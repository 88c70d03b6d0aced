/*
 * Concrete binding for a setting row: it maps the layout into five view references, tracks pending
 * changes in a dirty bit set, and on a binding pass writes the model's card title into the title
 * text. setItemModel and invalidateAll set bits and schedule a rebind. executeBindings takes and
 * clears those bits under the object lock, so a change made during a pass is picked up by a later
 * pass. A null model sets the title to null.
 */
package com.android.mcafee.ui.framework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.framework.BR;
import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;

public class SettingListItemViewBindingImpl extends SettingListItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views take slots 2 to 4, after the root container at slot 0 and the bound title at
     * slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_card_icon, 2);
        sViewsWithIds.put(R.id.img_card_right_arrow, 3);
        sViewsWithIds.put(R.id.bottomDivider, 4);
    }

    public SettingListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots in all: container, title, icon, arrow and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingListItemViewBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.View) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Only the bound title and the root carry binding tags, and those tags are cleared once
        // the views are referenced.
        this.itemTitle.setTag(null);
        this.settingItemContainer.setTag(null);
        setRootTag(root);
        // A full rebind at construction makes the first pass write the title even before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the assignment replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the start value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than itemModel, so callers can tell the variable is
        // absent from this layout.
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
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the new model before the rebind is scheduled.
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, pairing with the locked writes in the
            // setter and in invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelCardTitle = null;
        com.android.mcafee.ui.dashboard.settings.SettingDataModel itemModel = mItemModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (itemModel != null) {
                    // read itemModel.cardTitle
                    itemModelCardTitle = itemModel.getCardTitle();
                }
        }

        // Example: a model whose title is some string puts that string in the title; setting the
        // model back to null puts null there on the next pass.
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
