/*
 * Binds one notification-setting list row to a VpnNotificationModel by copying the model's icon,
 * title, option title and description into an image view and three text views. setItemModel and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later snapshots and clears those bits, reads the model once and pushes the
 * values into the views. View content is written only in executeBindings.
 */
package com.zenrivio.vpn.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.vpn.ui.BR;
import com.zenrivio.vpn.ui.R;

public class VpnNotificationSettingListItemBindingImpl extends VpnNotificationSettingListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 5 and 6 are looked up by view id; mapBindings fills slots 0 to 4 of the
        // 7-entry array from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vpn_setting_container, 5);
        sViewsWithIds.put(R.id.switchNotificationCheck, 6);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.LinearLayout mboundView0;
    @NonNull
    private final com.android.mcafee.widget.ImageView mboundView1;

    public VpnNotificationSettingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover every index used below, 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VpnNotificationSettingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.android.mcafee.widget.TextView) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[4]
            , (com.android.mcafee.widget.LinearLayout) bindings[5]
            , (com.android.mcafee.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.android.mcafee.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.android.mcafee.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVpnNotificationDesc.setTag(null);
        this.tvVpnNotificationText.setTag(null);
        this.vpnSettingTitle.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run, so this replaces its all-ones value with
        // 0x2 and queues the first pass even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1, but the 0x2 pass reads the
                // model anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit, model change or full invalidation, is waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the itemModel id is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.itemModel == variableId) {
            setItemModel((com.zenrivio.vpn.ui.viewmodel.VpnNotificationModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.zenrivio.vpn.ui.viewmodel.VpnNotificationModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 records the model change; e.g. flags 0x2 after construction become 0x3, and
            // the next executeBindings clears both.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about itemModel now, but the views change only when the requested
        // executeBindings runs.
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
            // Copying and zeroing the flags under one lock lets a setItemModel call made during
            // the pass set 0x1 again and trigger another run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrivio.vpn.ui.viewmodel.VpnNotificationModel itemModel = mItemModel;
        java.lang.String itemModelVpnNotificationOptionTitle = null;
        java.lang.String itemModelVpnNotificationTitle = null;
        java.lang.String itemModelVpnNotificationDesc = null;
        android.graphics.drawable.Drawable itemModelVpnNotificationIcon = null;

        // Mask 0x3 covers both bits, so either 0x1 or 0x2 enters here; with flags 0 nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four values stay null, so the views are cleared instead of
                // keeping an earlier row's data.
                if (itemModel != null) {
                    // read itemModel.vpnNotificationTitle
                    itemModelVpnNotificationTitle = itemModel.getVpnNotificationTitle();
                    // read itemModel.vpnNotificationOptionTitle
                    itemModelVpnNotificationOptionTitle = itemModel.getVpnNotificationOptionTitle();
                    // read itemModel.vpnNotificationDesc
                    itemModelVpnNotificationDesc = itemModel.getVpnNotificationDesc();
                    // read itemModel.vpnNotificationIcon
                    itemModelVpnNotificationIcon = itemModel.getVpnNotificationIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemModelVpnNotificationIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnNotificationDesc, itemModelVpnNotificationDesc);
            // The option title goes to tvVpnNotificationText while the main title goes to
            // vpnSettingTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnNotificationText, itemModelVpnNotificationOptionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpnSettingTitle, itemModelVpnNotificationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
