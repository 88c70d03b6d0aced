/*
 * Concrete binding that copies a VpnNotificationModel into the notification setting row: an icon
 * into an ImageView without an id, and three strings into the title, option-text and description
 * TextViews. Setting the model sets dirty bit 0x1 and requests a rebind. executeBindings later
 * snapshots and clears the flags under a lock and rewrites all four views if either the model bit
 * or the initial full-rebind bit 0x2 is set. Every read and write of mDirtyFlags is synchronized
 * on this, so a flag set during a rebind is not lost.
 */
package com.zenrivio.vpn.ui.vzw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vpn.ui.vzw.BR;
import com.zenrivio.vpn.ui.vzw.R;

public class VpnNotificationSettingListItemBindingImpl extends VpnNotificationSettingListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the container and the Lottie switch have ids, so they take slots 5 and 6. Slots 1 to 4
    // hold the icon, title, description and option text, which are reached without ids, and slot 0
    // is the root, giving seven slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vpn_setting_container, 5);
    sViewsWithIds.put(R.id.switchNotificationCheck, 6);
  }
  // views
  @NonNull
  private final com.android.mcafee.widget.LinearLayout mboundView0;
  @NonNull
  private final com.android.mcafee.widget.ImageView mboundView1;

  public VpnNotificationSettingListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VpnNotificationSettingListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Tags on the views that receive bound values are cleared once those views have been mapped.
    this.mboundView1.setTag(null);
    this.tvVpnNotificationDesc.setTag(null);
    this.tvVpnNotificationText.setTag(null);
    this.vpnSettingTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. It leaves 0x1 clear, yet executeBindings still refreshes
        // every view because it tests against the 0x3 mask.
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
    // Any other id returns false, telling the caller this layout has no such variable. A model of
    // another type makes the cast throw ClassCastException.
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
        // OR-ing keeps a pending 0x2 bit, so setting a model right after construction still
        // refreshes every view once.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemModel);
    // The views are not updated inside this call. They change only when the requested rebind runs
    // executeBindings.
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
        // Snapshotting and clearing happen in one locked step. A setItemModel call arriving while
        // the views are being written therefore sets a fresh bit and triggers another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.zenrivio.vpn.ui.viewmodel.VpnNotificationModel ItemModel = mItemModel;
    java.lang.String vpnNotificationDescItemModelVpnNotificationDesc = null;
    java.lang.String vpnNotificationTextItemModelVpnNotificationOptionalText = null;
    android.graphics.drawable.Drawable ItemModelVpnNotificationIconMboundView1AndroidDrawableNull = null;
    java.lang.String vpnSettingTitleItemModelVpnNotificationText = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null, so the views below receive a null
                // drawable and null texts instead of keeping values from a previously bound model.
                if (ItemModel != null) {
                    // read itemModel.vpnNotificationDesc
                    vpnNotificationDescItemModelVpnNotificationDesc = ItemModel.getVpnNotificationDesc();
                    // read itemModel.vpnNotificationOptionTitle
                    vpnNotificationTextItemModelVpnNotificationOptionalText = ItemModel.getVpnNotificationOptionTitle();
                    // read itemModel.vpnNotificationIcon
                    ItemModelVpnNotificationIconMboundView1AndroidDrawableNull = ItemModel.getVpnNotificationIcon();
                    // read itemModel.vpnNotificationTitle
                    vpnSettingTitleItemModelVpnNotificationText = ItemModel.getVpnNotificationTitle();
                }
    }
    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 0x2, so all four views
    // are written. After only setItemModel on a clean binding the flags are 0x1, which also
    // passes.
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, ItemModelVpnNotificationIconMboundView1AndroidDrawableNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnNotificationDesc, vpnNotificationDescItemModelVpnNotificationDesc);
            // getVpnNotificationOptionTitle feeds tvVpnNotificationText, while
            // getVpnNotificationTitle feeds vpnSettingTitle on the next line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnNotificationText, vpnNotificationTextItemModelVpnNotificationOptionalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpnSettingTitle, vpnSettingTitleItemModelVpnNotificationText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemModel
      flag 1 (0x2L): null
    flag mapping end*/
}
