/*
 * Maps the six views of credit_freezes_faq_list_item into the fields of
 * CreditFreezesFaqListItemBinding and tracks whether a rebind is pending. The FAQ model reaches
 * mItemModel through setItemModel or setVariable. executeBindings only clears the dirty flags, so
 * this binding does not fill the title, description or arrow from the model.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.LinearLayout;
import com.zenrivio.creditmonitoring.ui.BR;
import com.zenrivio.creditmonitoring.ui.R;

public class CreditFreezesFaqListItemBindingImpl extends CreditFreezesFaqListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // View ids go to slots 1 to 5, and the root layout is slot 0, which gives the count of 6
    // passed to mapBindings.
    sViewsWithIds.put(R.id.faqItemContainer, 1);
    sViewsWithIds.put(R.id.faqListTitle, 2);
    sViewsWithIds.put(R.id.faqArrow, 3);
    sViewsWithIds.put(R.id.bulletDesc, 4);
    sViewsWithIds.put(R.id.faqListDesc, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CreditFreezesFaqListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CreditFreezesFaqListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes bulletDesc, faqArrow, faqItemContainer, faqListDesc and faqListTitle in
    // that order, so the slots are read as 4, 3, 1, 5, 2.
    super(bindingComponent, root, 0
        , (com.android.mcafee.widget.LinearLayout) bindings[4]
        , (com.android.mcafee.widget.ImageView) bindings[3]
        , (com.android.mcafee.widget.LinearLayout) bindings[1]
        , (com.android.mcafee.widget.TextView) bindings[5]
        , (com.android.mcafee.widget.TextView) bindings[2]
        );
    this.rootLayout = (com.android.mcafee.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings used to locate the root layout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 2 marks a pending full rebind; setting the model adds no bit.
        mDirtyFlags = 2;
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
    // Only the itemModel variable is accepted; any other id returns false and stores nothing.
    if (BR.itemModel == variableId) {
      setItemModel((com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel.IdentityCreditFreezeFAQITem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemModel(
      @Nullable com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel.IdentityCreditFreezeFAQITem ItemModel) {
    // Only the field changes; no dirty bit or rebind follows, so the views keep their current
    // content.
    this.mItemModel = ItemModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind, which makes hasPendingBindings return false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
