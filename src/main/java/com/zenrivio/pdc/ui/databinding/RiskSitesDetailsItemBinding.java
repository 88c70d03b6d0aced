package com.zenrivio.pdc.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.pdc.ui.R;
import com.zenrivio.pdc.ui.model.PDCBrokerSiteDetails;

/**
 * Binding for the risk_sites_details_item layout. It binds no view expressions; its one variable holds the item that
 * the adapter shows, and the adapter looks up and fills the views itself.
 */
public abstract class RiskSitesDetailsItemBinding extends ViewDataBinding {

  @Bindable
  protected PDCBrokerSiteDetails mRiskDetailsSites;

  protected RiskSitesDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRiskDetailsSites(@Nullable PDCBrokerSiteDetails RiskDetailsSites);

  @Nullable
  public PDCBrokerSiteDetails getRiskDetailsSites() {
    return mRiskDetailsSites;
  }

  @NonNull
  public static RiskSitesDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RiskSitesDetailsItemBinding>inflateInternal(inflater, R.layout.risk_sites_details_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RiskSitesDetailsItemBinding bind(@NonNull View view) {
    return (RiskSitesDetailsItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.risk_sites_details_item);
  }
}
