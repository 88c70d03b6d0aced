/*
 * Turns an AlertAdapterValue into the key and value texts of one alert detail row. setItemModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the instance lock. When bit 0x1 or 0x2 is present, it reads the key and
 * value and writes both text views. A value containing the substring "true" or "null" is shown as
 * "Not Available", and any other value, including null, is passed through as it is.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.mcafee.widget.LinearLayout;
import com.zenrivio.creditmonitoring.ui.BR;

public class AlertDetailItemsBindingImpl extends AlertDetailItemsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * With no id map, mapBindings finds the views only through the binding tags in the layout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2. Bit 0x1
   * means the model changed, and 0x2 means a full rebind was requested.
   */
  private long mDirtyFlags = -1L;

  public AlertDetailItemsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: index 0 is the root layout, 1 is the key text and 2 is the value text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AlertDetailItemsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.android.mcafee.widget.TextView) bindings[1]
        , (com.android.mcafee.widget.TextView) bindings[2]
        );
    this.rootLayout = (com.android.mcafee.widget.LinearLayout) bindings[0];
    // Clears the tags mapBindings used to locate these three views.
    this.rootLayout.setTag(null);
    this.txtKey.setTag(null);
    this.txtValue.setTag(null);
    // Stores this binding on the root view so it can be fetched from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only the itemModel variable is accepted; any other id returns false and changes nothing.
    if (BR.itemModel == variableId) {
      setItemModel((com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel.AlertAdapterValue) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemModel(
      @Nullable com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel.AlertAdapterValue ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      // The bit is set under the lock so it cannot interleave with executeBindings taking and
      // clearing the flags.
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
      // Taking and zeroing the flags in one step means a change made while the views are being
      // written sets fresh bits and gets another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemModelKey = null;
    java.lang.String itemModelValue = null;
    boolean itemModelValueContainsTrue = false;
    com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel.AlertAdapterValue itemModel = mItemModel;
    boolean itemModelValueContainsNull = false;
    java.lang.String txtValuecreditAlertDetailAdapterValuesGetData = null;
    boolean creditAlertDetailAdapterValuesGetData = false;

    // Mask 0x3 covers the model-changed bit and the full-rebind bit, the only two triggers this
    // row has.
    if ((dirtyFlags & 0x3L) != 0) {

        if (itemModel != null) {
          // read itemModel.key
          itemModelKey = itemModel.getKey();
          // read itemModel.value
          itemModelValue = itemModel.getValue();
        }

        // This is a substring test, so "untrue" matches as well as "true". A null model leaves the
        // value null and the flag false.
        if (itemModelValue != null) {
          // read itemModel.value.contains(@{"true"})
          itemModelValueContainsTrue = itemModelValue.contains("true");
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemModelValueContainsTrue) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }
    }

    // "null" is only checked when the value does not contain "true"
    if ((dirtyFlags & 0x10L) != 0) {
        if (itemModelValue != null) {
          // read itemModel.value.contains(@{"null"})
          itemModelValueContainsNull = itemModelValue.contains("null");
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        // Worked cases: "true" gives true, so the row shows "Not Available". "null" fails the
        // first test, takes the 0x10 branch, matches and also shows "Not Available". "742" matches
        // neither and shows "742". A null model leaves both tests false, so null is written.
        creditAlertDetailAdapterValuesGetData = ((itemModelValueContainsTrue) ? (true) : (itemModelValueContainsNull));

        if ((dirtyFlags & 0x3L) != 0) {
            if(creditAlertDetailAdapterValuesGetData) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // read (itemModel.value.contains(@{"true"})) ? @{"Not Available"} :(itemModel.value.contains(@{"null"})) ? @{"Not Available"} :itemModel.value
        txtValuecreditAlertDetailAdapterValuesGetData = ((creditAlertDetailAdapterValuesGetData) ? ("Not Available") : (itemModelValue));
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // Both texts are written together on either trigger; the key is never altered and is null
      // when there is no model.
      TextViewBindingAdapter.setText(this.txtKey, itemModelKey);
      TextViewBindingAdapter.setText(this.txtValue, txtValuecreditAlertDetailAdapterValuesGetData);
    }
  }
}
