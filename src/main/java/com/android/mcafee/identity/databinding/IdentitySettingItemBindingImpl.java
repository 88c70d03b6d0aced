/*
 * Fills the settings row from an IdentitySettingsModel. setItemModel stores the model, sets dirty
 * bit 0x1, notifies itemModel observers and requests a rebind. invalidateAll sets bit 0x2 for a
 * full rebind. executeBindings takes and clears both bits under the lock, reads the icon and title
 * from the model, and pushes them into the image and text views. Only the arrow icon is found by
 * id; the container, icon and title fill slots 0–2 as the views with binding expressions.
 */
package com.android.mcafee.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.mcafee.identity.BR;
import com.android.mcafee.identity.R;

public class IdentitySettingItemBindingImpl extends IdentitySettingItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 3 holds the arrow icon, which has no expression; slots 0–2 are taken by the bound
        // views.
        sViewsWithIds.put(R.id.img_card_arrow_icon, 3);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.LinearLayout containerLayout;

    public IdentitySettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container 0, icon 1, title 2, arrow 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IdentitySettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.ImageView) bindings[3]
            , (com.android.mcafee.widget.ImageView) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[2]
            );
        // Clears the tags on the bound views once mapBindings has captured them.
        this.imgCardIcon.setTag(null);
        this.itemTitle.setTag(null);
        // The root container is kept in a private field because the parent class exposes no field
        // for it.
        this.containerLayout = (com.android.mcafee.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemModel == variableId) {
            setItemModel((com.android.mcafee.identity.ui.data.IdentitySettingsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.android.mcafee.identity.ui.data.IdentitySettingsModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // OR keeps any pending full-rebind bit; for example, right after construction the
            // flags go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the new model before the views are refreshed on the
        // scheduled rebind.
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a setItemModel that arrives
        // during binding sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable itemModelIdentitySettingIcon = null;
        // The field is read once, so both getters use the same model even if it is replaced
        // meanwhile.
        com.android.mcafee.identity.ui.data.IdentitySettingsModel itemModel = mItemModel;
        java.lang.String itemModelIdentitySettingTitle = null;

        // The mask 0x3 covers both bits, so either a new model or a full rebind rereads the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both values stay null, so the icon and title are cleared
                // rather than left showing an old item.
                if (itemModel != null) {
                    // read itemModel.identitySettingIcon
                    itemModelIdentitySettingIcon = itemModel.getIdentitySettingIcon();
                    // read itemModel.identitySettingTitle
                    itemModelIdentitySettingTitle = itemModel.getIdentitySettingTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs under the same mask as the reads, so a null drawable here clears the
            // image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCardIcon, itemModelIdentitySettingIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemModelIdentitySettingTitle);
        }
    }
    // dirty flags: 0x1L item model changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
