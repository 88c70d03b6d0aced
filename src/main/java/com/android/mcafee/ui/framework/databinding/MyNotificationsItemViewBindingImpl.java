/*
 * Locates the five views of the notifications item layout and hands them to the abstract parent.
 * Four child views are found by resource id and placed in array slots 1 to 4, while slot 0 holds
 * the container. With no bound variables, the dirty mask only records the initial invalidation,
 * and executeBindings just clears it.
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

public class MyNotificationsItemViewBindingImpl extends MyNotificationsItemViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Maps each child id to its slot in the bindings array; for example, itemTitle lands in slot
    // 2, which the constructor passes as the title.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_item_icon, 1);
    sViewsWithIds.put(R.id.itemTitle, 2);
    sViewsWithIds.put(R.id.itemSubTitle, 3);
    sViewsWithIds.put(R.id.img_card_right_arrow, 4);
  }

  private long mDirtyFlags = -1L;

  public MyNotificationsItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the container plus the four children found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MyNotificationsItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    // Only the container carries a binding tag to clear; the children were found by id.
    this.settingItemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 stands for a full rebind, the only change this binding can record.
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
    // No view values are written; clearing the mask makes hasPendingBindings return false until
    // the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
