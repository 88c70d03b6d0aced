/*
 * Binds one Wi-Fi setting list row to a WifiSettingModel by copying the model's icon, toggle icon,
 * title and subtitle into two image views and two text views. Setting the model through
 * setWifiItemModel or setVariable marks bit 0x1 dirty and asks for a rebind, and invalidateAll
 * marks bit 0x2. executeBindings takes and clears those bits under the instance lock, reads the
 * four getters once and writes them to the views. A null model clears all four views. The view at
 * slot 5 is passed to the superclass as a Lottie animation view and is not bound here.
 */
package com.zenrivio.safewifi.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.safewifi.ui.BR;
import com.zenrivio.safewifi.ui.R;

public class WifiSettingListItemBindingImpl extends WifiSettingListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only autoOnOffSwitch needs an id lookup, and it lands in slot 5 of the bindings array,
        // which matches the cast of bindings[5] below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.autoOnOffSwitch, 5);
    }
    @NonNull
    private final com.android.mcafee.widget.CardView mboundView0;

    public WifiSettingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: the root card at 0, the four bound views at 1 to 4, and the
        // switch at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WifiSettingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.android.mcafee.widget.ImageView) bindings[1]
            , (com.android.mcafee.widget.ImageView) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[3]
            );
        // The layout tags are only needed to locate views during mapBindings, so clearing them
        // frees each view's tag.
        this.imgCardIcon.setTag(null);
        this.imgCardSecIcon.setTag(null);
        this.itemTitle.setTag(null);
        this.itemsubText.setTag(null);
        this.mboundView0 = (com.android.mcafee.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(root);
        // Forces a first bind even before any model is set, so the views start cleared with null
        // drawables and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces every pending bit, including the all-ones start value.
                // 0x2 alone is enough because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any set or invalidate until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.wifiItemModel == variableId) {
            setWifiItemModel((com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel) variable);
        }
        else {
            // Any other variable id is rejected with false, so the caller knows this binding has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWifiItemModel(@Nullable com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel WifiItemModel) {
        // Only the flag update is locked; the model reference itself is written outside the lock.
        this.mWifiItemModel = WifiItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wifiItemModel);
        // Schedules executeBindings instead of running it now, so several sets in a row cost one
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together means a set that arrives during binding adds fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String wifiItemModelWifiSettingSubTitle = null;
        android.graphics.drawable.Drawable wifiItemModelWifiSettingIcon = null;
        com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel wifiItemModel = mWifiItemModel;
        android.graphics.drawable.Drawable wifiItemModelWifiSettingToggleIcon = null;
        java.lang.String wifiItemModelWifiSettingTitle = null;

        // Example: after setWifiItemModel the flags are 0x1, and 0x1 & 0x3 = 1, which is not 0, so
        // the model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four locals stay null, and the views below are cleared.
                if (wifiItemModel != null) {
                    // read wifiItemModel.wifiSettingSubTitle
                    wifiItemModelWifiSettingSubTitle = wifiItemModel.getWifiSettingSubTitle();
                    // read wifiItemModel.wifiSettingIcon
                    wifiItemModelWifiSettingIcon = wifiItemModel.getWifiSettingIcon();
                    // read wifiItemModel.wifiSettingToggleIcon
                    wifiItemModelWifiSettingToggleIcon = wifiItemModel.getWifiSettingToggleIcon();
                    // read wifiItemModel.wifiSettingTitle
                    wifiItemModelWifiSettingTitle = wifiItemModel.getWifiSettingTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCardIcon, wifiItemModelWifiSettingIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCardSecIcon, wifiItemModelWifiSettingToggleIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, wifiItemModelWifiSettingTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemsubText, wifiItemModelWifiSettingSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wifiItemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
