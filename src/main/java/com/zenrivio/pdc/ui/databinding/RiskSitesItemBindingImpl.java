/*
 * Concrete binding for risk_sites_item. The constructor maps the inflated tree into an array
 * indexed by the slots in sViewsWithIds, passes four entries to the parent constructor and keeps
 * slot 0, the root CardView, for itself. mDirtyFlags records whether a rebind is pending:
 * invalidateAll marks it and requests a rebind, and executeBindings clears it. setVariable sends
 * the RiskSites id to setRiskSites and returns false for any other id.
 */
package com.zenrivio.pdc.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.CardView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;
import com.zenrivio.pdc.ui.BR;
import com.zenrivio.pdc.ui.R;
import com.zenrivio.pdc.ui.model.GetScanResultDetail;

public class RiskSitesItemBindingImpl extends RiskSitesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 are the array positions that mapBindings fills with each view, and slot 0
        // is the root, so the array passed to mapBindings has 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_risk_site_logo, 1);
        sViewsWithIds.put(R.id.tv_risk_site_name, 2);
        sViewsWithIds.put(R.id.imgBrokerSiteStatus, 3);
        sViewsWithIds.put(R.id.pdc_brokers_items_list, 4);
    }

    @NonNull
    private final CardView mboundView0;

    /**
     * Starts with every bit set (-1), so the binding counts as pending even before invalidateAll
     * in the constructor sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public RiskSitesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RiskSitesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (CardView) bindings[0];
        // setRootTag then ties the root view to this binding, so a later lookup on that view can
        // find it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding dirty, so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags use this object's lock, here and in
        // hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Example: setVariable(BR.RiskSites, detail) stores detail and returns true; any other id
        // changes nothing and returns false.
        if (com.zenrivio.pdc.ui.BR.RiskSites == variableId) {
            setRiskSites((GetScanResultDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRiskSites(@Nullable GetScanResultDetail RiskSites) {
        this.mRiskSites = RiskSites;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
