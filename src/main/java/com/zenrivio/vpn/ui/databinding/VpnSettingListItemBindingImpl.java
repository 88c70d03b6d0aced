/*
 * Binds one VPN settings list row: a VpnSettingsModel supplies a title string and an icon
 * drawable, which go into the row's TextView and ImageView. Setting the model or calling
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings later copies and
 * clears those bits under the object lock, reads the model and applies both values. Bit 0x1 tracks
 * the model and 0x2 forces a full refresh, so any set bit within 0x3 rewrites both views.
 * onFieldChange always returns false, so changes inside the model appear only after the model is
 * set again or the bindings are invalidated.
 */
package com.zenrivio.vpn.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.vpn.ui.BR;
import com.zenrivio.vpn.ui.R;

public class VpnSettingListItemBindingImpl extends VpnSettingListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The arrow has an id but no binding expression, so it is found by id and stored in slot
        // 3; slots 0 to 2 hold the root card, the icon and the title.
        sViewsWithIds.put(R.id.arrowRight, 3);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.CardView rootCard;

    public VpnSettingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the array mapBindings fills: card, icon, title and arrow at indexes
        // 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VpnSettingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; slots 3, 1 and 2 are cast to the arrow,
        // icon and title views the base class holds.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.ImageView) bindings[3]
            , (com.android.mcafee.widget.ImageView) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[2]
            );
        // The tags only served mapBindings to locate these views, so they are cleared once the
        // views are stored.
        this.imgCardIcon.setTag(null);
        this.itemTitle.setTag(null);
        this.rootCard = (com.android.mcafee.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks the row dirty so the first executeBindings pushes the current model, or nulls if
        // no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x2 alone still falls within the 0x3 mask, so
                // both views are rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vpnItemModel id is handled; any other id returns false so the caller knows the
        // variable was not taken.
        if (BR.vpnItemModel == variableId) {
            setVpnItemModel((com.zenrivio.vpn.ui.viewmodel.VpnSettingsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVpnItemModel(@Nullable com.zenrivio.vpn.ui.viewmodel.VpnSettingsModel VpnItemModel) {
        // Null is accepted; the next executeBindings then clears the title and the icon.
        this.mVpnItemModel = VpnItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls can share one pass.
        notifyPropertyChanged(BR.vpnItemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps any flag set later in this method
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.zenrivio.vpn.ui.viewmodel.VpnSettingsModel vpnItemModel = mVpnItemModel;
        java.lang.String vpnItemModelVpnSettingTitle = null;
        android.graphics.drawable.Drawable vpnItemModelVpnSettingIcon = null;

        // Example: after only setVpnItemModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // model's getters are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both locals stay null, so the adapters below clear the image
                // and the text.
                if (vpnItemModel != null) {
                    // read vpnItemModel.vpnSettingTitle
                    vpnItemModelVpnSettingTitle = vpnItemModel.getVpnSettingTitle();
                    // read vpnItemModel.vpnSettingIcon
                    vpnItemModelVpnSettingIcon = vpnItemModel.getVpnSettingIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCardIcon, vpnItemModelVpnSettingIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, vpnItemModelVpnSettingTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vpnItemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
