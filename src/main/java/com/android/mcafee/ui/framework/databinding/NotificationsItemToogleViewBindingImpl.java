/*
 * Resolves the five views of the toggle notifications item layout and passes them to its abstract
 * parent. Four children are looked up by id into slots 1 to 4, and slot 0 is the container.
 * Because no variables are bound, the dirty mask only tracks the initial invalidation, and
 * executeBindings simply resets it.
 */
package com.android.mcafee.ui.framework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;

public class NotificationsItemToogleViewBindingImpl extends NotificationsItemToogleViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Each id is tied to the slot the constructor reads; for example, img_card_right_arrow goes to
    // slot 4, the first view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_item_icon, 1);
    sViewsWithIds.put(R.id.itemTitle, 2);
    sViewsWithIds.put(R.id.itemSubTitle, 3);
    sViewsWithIds.put(R.id.img_card_right_arrow, 4);
  }

  private long mDirtyFlags = -1L;

  public NotificationsItemToogleViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the container and four children resolved by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NotificationsItemToogleViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    // Only the container holds a binding tag; the id-mapped children need no clearing.
    this.settingItemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag and means a full rebind.
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is pushed to the views; resetting the mask lets hasPendingBindings report false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
