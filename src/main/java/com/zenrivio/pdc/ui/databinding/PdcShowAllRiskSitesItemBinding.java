/*
 * Abstract base for the show-all risk sites row. inflate creates the row from its layout and
 * returns the binding, and bind wraps a row view that was inflated elsewhere. Both use the default
 * binding component, and the generated subclass supplies the setter.
 */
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
import com.zenrivio.pdc.ui.model.GetScanResultDetail;

/**
 * Binding for the pdc_show_all_risk_sites_item layout. It binds no view expressions; its one variable holds the item that
 * the adapter shows, and the adapter looks up and fills the views itself.
 */
public abstract class PdcShowAllRiskSitesItemBinding extends ViewDataBinding {

  @Bindable
  protected GetScanResultDetail mPdcAllBrokersSites;

  protected PdcShowAllRiskSitesItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPdcAllBrokersSites(@Nullable GetScanResultDetail PdcAllBrokersSites);

  @Nullable
  public GetScanResultDetail getPdcAllBrokersSites() {
    return mPdcAllBrokersSites;
  }

  @NonNull
  public static PdcShowAllRiskSitesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new row is added to root and the binding still refers to the row;
    // with false, root only supplies layout parameters.
    return ViewDataBinding.<PdcShowAllRiskSitesItemBinding>inflateInternal(inflater, R.layout.pdc_show_all_risk_sites_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PdcShowAllRiskSitesItemBinding bind(@NonNull View view) {
    return (PdcShowAllRiskSitesItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pdc_show_all_risk_sites_item);
  }
}
