/*
 * Concrete binding for a settings row. setItemModel stores the model, marks dirty bit 0, notifies
 * observers and requests a rebind, and executeBindings later copies the model's icon and title
 * into imgCardIcon and itemTitle. mapBindings places the views in a seven-slot array: slots 0 to 2
 * are found by binding tags and slots 3 to 6 by the ids in sViewsWithIds. After its initializer,
 * every access to mDirtyFlags happens under the instance lock.
 */
package com.zenrivio.vsm.ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vsm.ui.BR;
import com.zenrivio.vsm.ui.R;
import com.zenrivio.vsm.ui.model.VSMSettingsModel;

public class VsmSettingItemBindingImpl extends VsmSettingItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views without a bound expression are found by id: description, arrow icon, animation view
    // and allow label fill slots 3 to 6.
    sViewsWithIds.put(R.id.itemDesc, 3);
    sViewsWithIds.put(R.id.img_card_arrow_icon, 4);
    sViewsWithIds.put(R.id.vsmFileScanOnOffSwitch, 5);
    sViewsWithIds.put(R.id.tvAllow, 6);
  }
  // views
  @NonNull
  private final com.android.mcafee.widget.LinearLayout mboundView0;

  public VsmSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VsmSettingItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.android.mcafee.widget.ImageView) bindings[4]
        , (com.android.mcafee.widget.ImageView) bindings[1]
        , (com.android.mcafee.widget.TextView) bindings[3]
        , (com.android.mcafee.widget.TextView) bindings[2]
        , (com.android.mcafee.widget.TextView) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        );
    // Slots 1 and 2 hold the views with bound expressions. Their tags and the root's tag are
    // cleared once mapBindings has located them.
    this.imgCardIcon.setTag(null);
    this.itemTitle.setTag(null);
    this.mboundView0 = (com.android.mcafee.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      setItemModel((VSMSettingsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemModel(@Nullable VSMSettingsModel ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      // OR-ing keeps any invalidate bit already pending, so an earlier invalidateAll is not lost
      // if the model is set before the rebind runs.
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
    // Takes a snapshot of the flags and clears them under the lock. A setter that runs during this
    // pass sets fresh bits and schedules another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable itemModelVSMSettingIcon = null;
    String tvFileScanTitleValue = null;
    VSMSettingsModel itemModel = mItemModel;

    // Mask 0x3 covers both the model bit 0x1 and the invalidate bit 0x2. For example, after only
    // setItemModel, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the views refresh.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model the icon and title stay null, so the views get no drawable and null text
      // rather than keeping their old values.
      if (itemModel != null) {
        // read itemModel.getVSMSettingIcon()
        itemModelVSMSettingIcon = itemModel.getVSMSettingIcon();
        // read itemModel.getVSMSettingTitle()
        tvFileScanTitleValue = itemModel.getVSMSettingTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.imgCardIcon, itemModelVSMSettingIcon);
      TextViewBindingAdapter.setText(this.itemTitle, tvFileScanTitleValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemModel
      flag 1 (0x2L): null
    flag mapping end*/
}
