/*
 * Concrete binding for app_list_item. It locates the seven id-bearing views plus the root CardView
 * and passes them to the base class, with no variables to bind. Its dirty-flag bookkeeping only
 * tracks the initial full-rebind request, and executeBindings just clears that flag because there
 * are no expressions to evaluate.
 */
package com.zenrivio.vpn.ui.vzw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vpn.ui.vzw.R;

public class AppListItemBindingImpl extends AppListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each view id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so the
   * array size of 8 is the root plus seven ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.relative_layout, 1);
    sViewsWithIds.put(R.id.img_card_view, 2);
    sViewsWithIds.put(R.id.app_icon, 3);
    sViewsWithIds.put(R.id.app_name, 4);
    sViewsWithIds.put(R.id.app_package, 5);
    sViewsWithIds.put(R.id.learn_more, 6);
    sViewsWithIds.put(R.id.toggle_button, 7);
  }
  // views
  @NonNull
  private final com.android.mcafee.widget.CardView mboundView0;

  public AppListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 8 must equal the highest slot index plus one. Adding an id slot without raising
    // it would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AppListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.android.mcafee.widget.ImageView) bindings[3]
        , (com.android.mcafee.widget.TextView) bindings[4]
        , (com.android.mcafee.widget.TextView) bindings[5]
        , (com.android.mcafee.widget.CardView) bindings[2]
        , (com.android.mcafee.widget.TextView) bindings[6]
        , (com.android.mcafee.widget.RelativeLayout) bindings[1]
        , (com.android.mcafee.widget.ImageView) bindings[7]
        );
    this.mboundView0 = (com.android.mcafee.widget.CardView) bindings[0];
    // The root's layout tag is cleared once it has been mapped, and setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag and stands for a full rebind, since there is no variable to
        // track.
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
    // This returns true for every variable id without storing anything, because the layout
    // declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
