/*
 * Concrete binding for the service list item: it maps the inflated layout into view references,
 * keeps a bit set of pending changes, and copies the service model's fields onto the views when
 * the library runs a binding pass. setItemModel and invalidateAll set dirty bits and schedule a
 * rebind. executeBindings later takes and clears those bits under the object lock and, if bit 0x1
 * or 0x2 was set, reads every model getter once and writes all eight view properties. A null model
 * yields null texts and drawables, a zero text colour, a visible status tag and a hidden setting
 * icon.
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

public class ServiceListItemViewBindingImpl extends ServiceListItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array: views that have ids but no binding
     * expression get slots 6 to 12, after slot 0 for the root and slots 1 to 5 for the bound
     * views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_service_card, 6);
        sViewsWithIds.put(R.id.img_card_icon, 7);
        sViewsWithIds.put(R.id.vpnSwitchContainer, 8);
        sViewsWithIds.put(R.id.vpnOnOffSwitch, 9);
        sViewsWithIds.put(R.id.vpn_status_text, 10);
        sViewsWithIds.put(R.id.vpn_status_text_for_cellular_net, 11);
        sViewsWithIds.put(R.id.img_card_arrow, 12);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.CardView mboundView0;

    public ServiceListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: one root, five bound views and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ServiceListItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed here must match the base constructor's parameter order, e.g. slot
        // 5 is the status tag text and slot 12 the arrow image.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[12]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[8]
            );
        // The root and the five bound views were located by their layout tags; those tags are
        // cleared once the references are held.
        this.cardStatus.setTag(null);
        this.imgCardInfoIcon.setTag(null);
        this.imgCardSettingIcon.setTag(null);
        this.itemDesc.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (com.android.mcafee.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on that view returns this
        // instance.
        setRootTag(root);
        // Starts with a full rebind so the first pass shows the current model, or the defaults if
        // none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; the assignment replaces, rather than ORs into,
                // the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only itemModel is accepted; other ids return false so a caller can tell this layout
        // lacks that variable. A value of the wrong type fails with ClassCastException at the
        // cast.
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
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Marked under the same lock that executeBindings uses when it takes the flags, so a
            // change cannot be lost between its read and its reset.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners on this binding are told of the new model before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change is
        // ever handled here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets a change made during the pass
            // set fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelCardStatus = null;
        android.graphics.drawable.Drawable itemModelInfoIcon = null;
        java.lang.String itemModelCardTitle = null;
        java.lang.String itemModelCardDesc = null;
        boolean itemModelIsSettingIconVisible = false;
        int itemModelCardStatusVisibility = 0;
        int itemModelTAGTextColor = 0;
        android.graphics.drawable.Drawable itemModelCardStatusBackground = null;
        com.android.mcafee.ui.dashboard.services.ServiceDataModel itemModel = mItemModel;
        int itemModelIsSettingIconVisibleViewVISIBLEViewGONE = 0;

        // 0x3 covers a new model (0x1) or a full invalidation (0x2); every view write below
        // depends on both, so all getters are read together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults: null texts and drawables,
                // colour 0, visibility 0 (View.VISIBLE) for the status tag, and false for the
                // setting icon.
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
                    // read itemModel.isSettingIconVisible
                    itemModelIsSettingIconVisible = itemModel.isSettingIconVisible();
                }
            // Records which branch of the setting-icon choice was taken, 0x8 for visible and 0x4
            // for gone, in the local copy of the flags only.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemModelIsSettingIconVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read itemModel.isSettingIconVisible ? View.VISIBLE : View.GONE
                itemModelIsSettingIconVisibleViewVISIBLEViewGONE = ((itemModelIsSettingIconVisible) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: when isSettingIconVisible is true the setting icon gets View.VISIBLE; when it
        // is false it gets View.GONE, which removes the icon from layout rather than leaving a
        // blank space.
        if ((dirtyFlags & 0x3L) != 0) {

            // Background, text, colour and visibility of the status tag are all set on each pass,
            // so a model without a status still overwrites the values left by a previous model on
            // the same view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardStatus, itemModelCardStatusBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardStatus, itemModelCardStatus);
            this.cardStatus.setTextColor(itemModelTAGTextColor);
            this.cardStatus.setVisibility(itemModelCardStatusVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCardInfoIcon, itemModelInfoIcon);
            this.imgCardSettingIcon.setVisibility(itemModelIsSettingIconVisibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDesc, itemModelCardDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemModelCardTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
        flag 2 (0x4L): itemModel.isSettingIconVisible ? View.VISIBLE : View.GONE
        flag 3 (0x8L): itemModel.isSettingIconVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
