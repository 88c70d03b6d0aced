/*
 * Connects a TrustedWifiListModel to the row's two text views. setWifiItemModel marks the model
 * dirty and requests a rebind. executeBindings then takes and clears the dirty flags under the
 * lock and copies the model's title and subtitle into the views. invalidateAll forces the same
 * path with flag 0x2, so the first bind runs even before a model is set.
 */
package com.zenrivio.safewifi.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.safewifi.ui.BR;
import com.zenrivio.safewifi.ui.viewmodel.TrustedWifiListModel;

/**
 * Binds one trusted-network row to a TrustedWifiListModel: the title shows the nickname and the sub
 * text the network name.
 */
public class TrustedWifiListItemBindingImpl extends TrustedWifiListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.view.ViewGroup mboundView0;

    /**
     * Bit 0x1 marks a model change and 0x2 a full invalidation; starting with all bits set keeps
     * the binding pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TrustedWifiListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views: index 0 is the root group, 1 the title, 2 the sub text and
        // 3 the icon, in the order the casts below use them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TrustedWifiListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.ImageView) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[2]
            );
        // Clears the tags the layout views carried, so each view's tag starts out empty.
        this.imgCardSecIcon.setTag(null);
        this.itemTitle.setTag(null);
        this.itemsubText.setTag(null);
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x2 alone is enough, since
                // executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only wifiItemModel is known here; any other id returns false, so the caller can tell the
        // variable was not set.
        if (BR.wifiItemModel == variableId) {
            setWifiItemModel((TrustedWifiListModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWifiItemModel(@Nullable TrustedWifiListModel WifiItemModel) {
        this.mWifiItemModel = WifiItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wifiItemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        String subTitle = null;
        TrustedWifiListModel wifiItemModel = mWifiItemModel;
        // The mask 0x3 covers a model change and a full invalidation; with a null model both texts
        // are set to null, which clears the row.
        if ((dirtyFlags & 0x3L) != 0) {
            if (wifiItemModel != null) {
                title = wifiItemModel.getTrustedItemTitle();
                subTitle = wifiItemModel.getTrustedItemSubTitle();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(itemTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(itemsubText, subTitle);
        }
    }
}
