package com.zenrivio.vpn.ui.vzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.vpn.ui.vzw.BR;
import com.zenrivio.vpn.ui.vzw.R;

/**
 * Binds the title, description and recommended text of a protect-me row; the radio button is only
 * mapped and its checked state is never bound here.
 */
public class VpnProtectMeSettingListItemBindingImpl extends VpnProtectMeSettingListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vpn_protect_setting_container, 4);
        // Slots 4 and 5 come from ids, and slots 1 to 3 are the tagged text views.
        sViewsWithIds.put(R.id.rbnSelectedItem, 5);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.CardView mboundView0;

    public VpnProtectMeSettingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 to 3 for tagged views and 4 and 5 for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VpnProtectMeSettingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[5]
            , (com.android.mcafee.widget.TextView) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.RelativeLayout) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.android.mcafee.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVpnSettingProtectDesc.setTag(null);
        this.tvVpnSettingProtectRecommended.setTag(null);
        this.vpnSettingTitle.setTag(null);
        setRootTag(root);
        // Schedules an initial pass so the texts are set, or cleared, before the row is first
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit; 0x1 is the model bit, and both are covered by the 0x3
                // mask.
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
        // Any variable id other than itemModel is refused with false.
        if (BR.itemModel == variableId) {
            setItemModel((com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // The field is set before the bit is marked, so the rebind reads the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No model fields are observed, so edits inside the model need another setItemModel call.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so concurrent sets trigger a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelVpnProtectSettingRecommendedText = null;
        com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel itemModel = mItemModel;
        java.lang.String itemModelVpnProtectSettingDesc = null;
        java.lang.String itemModelVpnProtectSettingTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every string null, which clears the texts.
                if (itemModel != null) {
                    // read itemModel.vpnProtectSettingRecommendedText
                    itemModelVpnProtectSettingRecommendedText = itemModel.getVpnProtectSettingRecommendedText();
                    // read itemModel.vpnProtectSettingDesc
                    itemModelVpnProtectSettingDesc = itemModel.getVpnProtectSettingDesc();
                    // read itemModel.vpnProtectSettingTitle
                    itemModelVpnProtectSettingTitle = itemModel.getVpnProtectSettingTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnSettingProtectDesc, itemModelVpnProtectSettingDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnSettingProtectRecommended, itemModelVpnProtectSettingRecommendedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpnSettingTitle, itemModelVpnProtectSettingTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
