/*
 * Connects an AboutUsDataModel to the about-us list item views. Setting the model sets a dirty bit
 * and requests a rebind. executeBindings later copies the model's value text, title text and icon
 * drawable into two text views and the image view. A long bit mask, read and written under this
 * object's lock, records what changed: bit 0x1 for the model and bit 0x2 for a full invalidation.
 */
package com.android.mcafee.ui.framework.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.mcafee.ui.dashboard.settings.AboutUsDataModel;
import com.android.mcafee.ui.framework.BR;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

public class AboutusListItemViewBindingImpl extends AboutusListItemViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public AboutusListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects the 4 bound views into an array, in the slot order the private constructor reads
    // them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AboutusListItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // Clears the tags the views were located by, so the tags are free for other use.
    this.ivPopOutAboutUsItem.setTag(null);
    this.rlAboutUSCell.setTag(null);
    this.tvAboutUsItemValue.setTag(null);
    this.tvTitleAboutUsItem.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass fills the views even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: an earlier model bit is absorbed, because a full rebind reads
        // the model anyway.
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
      // Only BR.itemModel is accepted; any other id returns false so the caller can tell this
      // layout has no such variable.
      if (BR.itemModel == variableId) {
        setItemModel((AboutUsDataModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItemModel(@Nullable AboutUsDataModel ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      // OR keeps a pending 0x2 bit, and the lock pairs with the read-and-clear in executeBindings.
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
      // Taking and clearing the mask in one locked step means a change made while views update
      // sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AboutUsDataModel itemModel = mItemModel;
    String cardValueItemModelGetCardValue = null;
    String cardTitleItemModelGetCardTitle = null;
    Drawable itemModelGetCardIconId = null;

    // Mask 0x3 covers both bits; for example, a model set right after construction leaves 0x2 |
    // 0x1 = 0x3, and either bit alone also passes.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model all three values stay null, so the views receive null text and a null
        // drawable.
        if (itemModel != null) {
          // read itemModel.cardValue
          cardValueItemModelGetCardValue = itemModel.getCardValue();
          // read itemModel.cardTitle
          cardTitleItemModelGetCardTitle = itemModel.getCardTitle();
          // read itemModel.cardIconId
          itemModelGetCardIconId = itemModel.getCardIconId();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Views are written only when some bit was dirty, so a pass with a clear mask leaves them
      // untouched.
      ImageViewBindingAdapter.setImageDrawable(this.ivPopOutAboutUsItem, itemModelGetCardIconId);
      TextViewBindingAdapter.setText(this.tvAboutUsItemValue, cardValueItemModelGetCardValue);
      TextViewBindingAdapter.setText(this.tvTitleAboutUsItem, cardTitleItemModelGetCardTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): itemModel
      flag 1 (0x2L): null
    flag mapping end*/
}
