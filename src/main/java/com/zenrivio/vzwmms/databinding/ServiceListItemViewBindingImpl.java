/*
 * Binds one service list row to a ServiceDataModel. setItemModel stores the model, sets dirty bit
 * 0x1 and schedules a rebind. executeBindings then reads the model's getters and writes the
 * results into the status label, info icon, setting icon, description and title views. The dirty
 * bits in mDirtyFlags are shared between the setters and the binding pass and are only touched
 * under synchronized(this). The constructor calls invalidateAll, so the first pass writes every
 * bound view even before a model is set.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vzwmms.BR;
import com.zenrivio.vzwmms.R;

public class ServiceListItemViewBindingImpl extends ServiceListItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry no binding expression, keyed by id, with their slot in the bindings
     * array (6 to 12). Slots 0 to 5 are absent here because they are the bound views whose tags
     * the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_service_card, 6);
        sViewsWithIds.put(R.id.img_card_icon, 7);
        sViewsWithIds.put(R.id.vpnSwitchContainer, 8);
        sViewsWithIds.put(R.id.vpn_status_text, 9);
        sViewsWithIds.put(R.id.vpnOnOffSwitch, 10);
        sViewsWithIds.put(R.id.vpn_status_text_for_cellular_net, 11);
        sViewsWithIds.put(R.id.img_card_arrow, 12);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.CardView mboundView0;

    public ServiceListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 13 covers slots 0 through 12, so it must grow if a slot number above
        // 12 is ever added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ServiceListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. Each cast must match the view type actually at that
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.TextView) bindings[5]
            , (com.android.mcafee.widget.ImageView) bindings[12]
            , (com.android.mcafee.widget.ImageView) bindings[7]
            , (com.android.mcafee.widget.ImageView) bindings[2]
            , (com.android.mcafee.widget.ImageView) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[1]
            , (com.android.mcafee.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.android.mcafee.widget.TextView) bindings[9]
            , (com.android.mcafee.widget.TextView) bindings[11]
            , (com.android.mcafee.widget.LinearLayout) bindings[8]
            );
        // These tags are only needed while mapBindings locates the bound views, so they are
        // cleared once the views are held in fields.
        this.cardStatus.setTag(null);
        this.imgCardInfoIcon.setTag(null);
        this.imgCardSettingIcon.setTag(null);
        this.itemDesc.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (com.android.mcafee.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later bind call on the same root can find it
        // instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It replaces rather than ORs into the flags because
                // executeBindings treats 0x2 and 0x1 alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than itemModel, so a caller setting variables generically
        // can tell this layout does not use that variable.
        if (BR.itemModel == variableId) {
            setItemModel((com.android.mcafee.ui.dashboard.services.ServiceDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.android.mcafee.ui.dashboard.services.ServiceDataModel ItemModel) {
        // The model is stored before the dirty bit is set, so a pass triggered by the flag always
        // sees the new model.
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
            // Snapshotting and clearing under the lock means a setItemModel call arriving mid-pass
            // sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelCardStatus = null;
        java.lang.String itemModelCardTitle = null;
        android.graphics.drawable.Drawable itemModelCardStatusBackground = null;
        java.lang.String itemModelCardDesc = null;
        boolean itemModelIsSettingIconVisible = false;
        android.graphics.drawable.Drawable itemModelInfoIcon = null;
        int itemModelCardStatusVisibility = 0;
        int itemModelTAGTextColor = 0;
        int itemModelSettingIconVisibilityInt8Int0 = 0;
        com.android.mcafee.ui.dashboard.services.ServiceDataModel itemModel = mItemModel;

        // 0x3 is true for either a new model (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemModel != null) {
                    // read itemModel.cardStatus
                    itemModelCardStatus = itemModel.getCardStatus();
                    // read itemModel.cardTitle
                    itemModelCardTitle = itemModel.getCardTitle();
                    // read itemModel.TAGTextColor
                    itemModelTAGTextColor = itemModel.getTAGTextColor();
                    // read itemModel.cardStatusVisibility
                    itemModelCardStatusVisibility = itemModel.getCardStatusVisibility();
                    // read itemModel.cardDesc
                    itemModelCardDesc = itemModel.getCardDesc();
                    // read itemModel.cardStatusBackground
                    itemModelCardStatusBackground = itemModel.getCardStatusBackground();
                    // read itemModel.infoIcon
                    itemModelInfoIcon = itemModel.getInfoIcon();
                    // read itemModel.settingIconVisible
                    itemModelIsSettingIconVisible = itemModel.isSettingIconVisible();
                }
            // Records which branch of the setting-icon ternary was taken, in the local copy only:
            // 0x8 for visible and 0x4 for gone, following the flag mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemModelIsSettingIconVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (itemModel.settingIconVisible) ? View.VISIBLE : View.GONE
                itemModelSettingIconVisibilityInt8Int0 = ((itemModelIsSettingIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null model every view is still written, with the defaults above. Text and
        // drawables become null, the text color becomes 0, the status visibility becomes 0
        // (View.VISIBLE), and the setting icon becomes GONE because the flag defaults to false.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardStatus, itemModelCardStatusBackground
            );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardStatus, itemModelCardStatus);
            // setTextColor takes a packed ARGB value, so getTAGTextColor must return a color, not
            // a resource id. A value of 0 is fully transparent.
            this.cardStatus.setTextColor(itemModelTAGTextColor);
            // Passed straight to setVisibility, so getCardStatusVisibility must return
            // View.VISIBLE, INVISIBLE or GONE.
            this.cardStatus.setVisibility(itemModelCardStatusVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCardInfoIcon, itemModelInfoIcon);
            this.imgCardSettingIcon.setVisibility(itemModelSettingIconVisibilityInt8Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDesc, itemModelCardDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemModelCardTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
        flag 2 (0x4L): itemModel.settingIconVisible? View.VISIBLE : View.GONE
        flag 3 (0x8L): itemModel.settingIconVisible? View.VISIBLE : View.GONE
    flag mapping end*/
}
