/*
 * Maps the six views of credit_alert_list_item into the fields of CreditAlertListItemBinding and
 * keeps the dirty-flag bookkeeping, but binds no data. setAlert and setVariable store the Alerts
 * model, while executeBindings only clears the flags. Changing the alert therefore leaves what the
 * row shows unchanged.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.CardView;
import com.zenrivio.creditmonitoring.data.Alerts;
import com.zenrivio.creditmonitoring.ui.BR;
import com.zenrivio.creditmonitoring.ui.R;

public class CreditAlertListItemBindingImpl extends CreditAlertListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 come from view ids, and the root card is slot 0, which gives the count of 6
    // passed to mapBindings.
    sViewsWithIds.put(R.id.parentView, 1);
    sViewsWithIds.put(R.id.typeBureau, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.creationDate, 4);
    sViewsWithIds.put(R.id.alertType, 5);
  }

  @NonNull
  private final CardView rootCard;

  private long mDirtyFlags = -1L;

  public CreditAlertListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CreditAlertListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes alertType, creationDate, divider, parentView and typeBureau in that
    // order, so the slots are read as 5, 4, 3, 1, 2.
    super(bindingComponent, root, 0
        , (com.android.mcafee.widget.TextView) bindings[5]
        , (com.android.mcafee.widget.TextView) bindings[4]
        , (com.android.mcafee.widget.TextView) bindings[3]
        , (com.android.mcafee.widget.RelativeLayout) bindings[1]
        , (com.android.mcafee.widget.TextView) bindings[2]
        );
    this.rootCard = (com.android.mcafee.widget.CardView) bindings[0];
    this.rootCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 2 marks a pending full rebind; setAlert sets no bit of its own.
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
    // Only BR.alert is accepted; any other id returns false and stores nothing.
    if (BR.alert == variableId) {
      setAlert((com.zenrivio.creditmonitoring.data.Alerts) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlert(@Nullable Alerts Alert) {
    // No dirty bit, property notification or rebind follows, so the new value is visible only
    // through getAlert.
    this.mAlert = Alert;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole rebind, and afterwards hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
