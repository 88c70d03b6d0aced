/*
 * Generated subclass for the risk sites details row; it keeps the root LinearLayout and a dirty
 * mask but binds nothing into views. The constructor's invalidateAll sets the mask to 2L and
 * requests a rebind. executeBindings then resets it to 0, and no later call raises it again.
 */
package com.zenrivio.pdc.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.pdc.ui.model.PDCBrokerSiteDetails;

public class RiskSitesDetailsItemBindingImpl extends RiskSitesDetailsItemBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public RiskSitesDetailsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root, into bindings[0]; the two nulls mean there are
        // no includes and no views kept by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RiskSitesDetailsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so it is not read again as a binding tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.zenrivio.pdc.ui.BR.RiskDetailsSites == variableId) {
            setRiskDetailsSites((PDCBrokerSiteDetails) variable);
            return true;
        }
        return false;
    }

    /**
     * Only keeps the item for getRiskDetailsSites. No change notice or rebind follows, so setting
     * it never makes hasPendingBindings true.
     */
    @Override
    public void setRiskDetailsSites(@Nullable PDCBrokerSiteDetails RiskDetailsSites) {
        this.mRiskDetailsSites = RiskDetailsSites;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
