/*
 * Concrete binding for the WiFi setting row. The constructor locates the views, clears their
 * marker tags and calls `invalidateAll` to schedule the first pass. State lives in `mDirtyFlags`:
 * bit `0x1` means the model was replaced and bit `0x2` means invalidate everything. Setters raise
 * these bits under the object lock and request a rebind. `executeBindings` then takes and clears
 * the flags, reads title, subtitle, icon and toggle icon from the model, and pushes them into the
 * four views.
 */
package com.zenrivio.safewifi.ui.vzw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.safewifi.ui.vzw.BR;
import com.zenrivio.safewifi.ui.vzw.R;

public class WifiSettingListItemBindingImpl extends WifiSettingListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final com.android.mcafee.widget.CardView rootCardView;
    /**
     * Starts as -1 with every bit set, so `hasPendingBindings` reports true before the first pass
     * runs.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        // Only `autoOnOffSwitch` is found by id, into slot 5. The remaining slots 0–4 are filled
        // from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.autoOnOffSwitch, 5);
    }

    public WifiSettingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots in the bindings array, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WifiSettingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are tracked, which is why `onFieldChange` always returns
        // false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.android.mcafee.widget.ImageView) bindings[1]
            , (com.android.mcafee.widget.ImageView) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[3]
            );
        // Clears the binding marker tags once the views are mapped, leaving the tags free for
        // other use.
        this.imgCardIcon.setTag(null);
        this.imgCardSecIcon.setTag(null);
        this.itemTitle.setTag(null);
        this.itemsubText.setTag(null);
        this.rootCardView = (com.android.mcafee.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Schedules the first `executeBindings` so the views reflect the initial null model.
        invalidateAll();
    }

    /**
     * @return true if the flag field in this binding class has any entries that are set. The flag
     * field values are determined at compile time by the Data Binding annotation processor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets all invalidation flags in the binding and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a pending `0x1` is dropped. That loses nothing,
                // because `0x2` alone still passes the `0x3` mask in `executeBindings`.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Rebinds all the expressions marked to be invalidated.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass then
        // marks bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        // Take and clear the dirty flags under lock
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String wifiItemModelWifiSettingSubTitle = null;
        java.lang.String wifiItemModelWifiSettingTitle = null;
        android.graphics.drawable.Drawable wifiItemModelWifiSettingIcon = null;
        com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel wifiItemModel = mWifiItemModel;
        android.graphics.drawable.Drawable wifiItemModelWifiSettingToggleIcon = null;

        // Example: after `setWifiItemModel`, the flags are `0x1`, and `0x1 & 0x3` is 1, so the
        // model is read. After `invalidateAll`, `0x2 & 0x3` is 2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model all four locals stay null, and those nulls are handed to the
            // adapters. `autoOnOffSwitch` is never bound here.
            if (wifiItemModel != null) {
                wifiItemModelWifiSettingIcon = wifiItemModel.getWifiSettingIcon();
                wifiItemModelWifiSettingSubTitle = wifiItemModel.getWifiSettingSubTitle();
                wifiItemModelWifiSettingTitle = wifiItemModel.getWifiSettingTitle();
                wifiItemModelWifiSettingToggleIcon = wifiItemModel.getWifiSettingToggleIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(imgCardIcon, wifiItemModelWifiSettingIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(imgCardSecIcon, wifiItemModelWifiSettingToggleIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(itemTitle, wifiItemModelWifiSettingTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(itemsubText, wifiItemModelWifiSettingSubTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller knows this layout does not
        // declare that variable.
        if (BR.wifiItemModel == variableId) {
            setWifiItemModel((com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWifiItemModel(@Nullable com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel WifiItemModel) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mWifiItemModel = WifiItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding's own `wifiItemModel` property before scheduling the
        // rebind that updates the views.
        notifyPropertyChanged(BR.wifiItemModel);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
