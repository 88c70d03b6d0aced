/*
 * Implements the about-us list-item binding with a bitmask of dirty flags. Setting the model or
 * invalidating sets flag bits and requests a rebind. executeBindings later takes a snapshot of the
 * mask under a lock, clears it, and, when either bit is set, pushes the model's title, value and
 * icon into the views. Access to the mask is synchronized on the instance, so a setter called on
 * another thread cannot lose a flag.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.vzwmms.BR;

public class AboutusListItemViewBindingImpl extends AboutusListItemViewBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone; all four views are found by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AboutusListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array by tag index, and the private constructor pulls the
        // typed views from those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AboutusListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, slot 1 the icon, slot 2 the value text and slot 3 the
        // title text. This order must match the tags in the layout.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.ImageView) bindings[1]
            , (com.android.mcafee.widget.RelativeLayout) bindings[0]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate views, leaving them free for other uses.
        this.ivPopOutAboutUsItem.setTag(null);
        this.rlAboutUSCell.setTag(null);
        this.tvAboutUsItemValue.setTag(null);
        this.tvTitleAboutUsItem.setTag(null);
        setRootTag(root);
        // Forces the first pass so the views are bound even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone, which still passes executeBindings' 0x3 mask, so with a null
                // model the views are bound to null text and no icon.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including right after construction or a model change
            // before the rebind has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the itemModel variable is accepted; any other id leaves the state unchanged and
        // returns false.
        if (BR.itemModel == variableId) {
            setItemModel((com.android.mcafee.ui.dashboard.settings.AboutUsDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.android.mcafee.ui.dashboard.settings.AboutUsDataModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. For example, after one pass clears the mask to
            // 0, this call makes it 0x1, and 0x1 & 0x3 is nonzero, so the next pass rebinds.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the itemModel property changed, before the
        // rebind is requested.
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed field by field, so changes inside it are not picked up until
        // setItemModel is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared atomically, so a setter that runs during this pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelCardValue = null;
        java.lang.String itemModelCardTitle = null;
        com.android.mcafee.ui.dashboard.settings.AboutUsDataModel itemModel = mItemModel;
        android.graphics.drawable.Drawable itemModelCardIconId = null;

        // 0x3 covers both the model bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three values null, which clears the texts and the icon
                // instead of keeping stale content.
                if (itemModel != null) {
                    // read itemModel.cardValue
                    itemModelCardValue = itemModel.getCardValue();
                    // read itemModel.cardTitle
                    itemModelCardTitle = itemModel.getCardTitle();
                    // read itemModel.cardIconId
                    itemModelCardIconId = itemModel.getCardIconId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The three views are always updated together, so a change to any single model field
            // rewrites all of them.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPopOutAboutUsItem, itemModelCardIconId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAboutUsItemValue, itemModelCardValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleAboutUsItem, itemModelCardTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
