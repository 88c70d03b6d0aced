/*
 * Exposes the views of the risk_sites_item layout as typed fields and holds one bindable
 * GetScanResultDetail variable. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and the bind overloads attach to a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil's default component. A subclass supplies
 * setRiskSites, and getRiskSites reads back the protected field that the subclass writes.
 */
package com.zenrivio.pdc.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;
import com.zenrivio.pdc.ui.R;
import com.zenrivio.pdc.ui.model.GetScanResultDetail;

public abstract class RiskSitesItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBrokerSiteStatus;

  @NonNull
  public final ImageView imgRiskSiteLogo;

  @NonNull
  public final LinearLayout pdcBrokersItemsList;

  @NonNull
  public final TextView tvRiskSiteName;

  /**
   * Marked as a data-binding variable; it holds null until setRiskSites stores a value.
   */
  @Bindable
  protected GetScanResultDetail mRiskSites;

  /**
   * Takes child views that the subclass has already looked up; _localFieldCount goes to
   * ViewDataBinding as the number of observed local fields.
   */
  protected RiskSitesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBrokerSiteStatus, ImageView imgRiskSiteLogo, LinearLayout pdcBrokersItemsList,
      TextView tvRiskSiteName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBrokerSiteStatus = imgBrokerSiteStatus;
    this.imgRiskSiteLogo = imgRiskSiteLogo;
    this.pdcBrokersItemsList = pdcBrokersItemsList;
    this.tvRiskSiteName = tvRiskSiteName;
  }

  public abstract void setRiskSites(@Nullable GetScanResultDetail riskSites);

  @Nullable
  public GetScanResultDetail getRiskSites() {
    return mRiskSites;
  }

  @Deprecated
  @NonNull
  public static RiskSitesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<RiskSitesItemBinding>inflateInternal(inflater, R.layout.risk_sites_item, root, attachToRoot, component);
  }

  @NonNull
  public static RiskSitesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RiskSitesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, so the result has no parent and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RiskSitesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RiskSitesItemBinding>inflateInternal(inflater, R.layout.risk_sites_item, null, false, component);
  }

  public static RiskSitesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RiskSitesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from risk_sites_item, the layout id passed along with
    // it.
    return (RiskSitesItemBinding)bind(component, view, R.layout.risk_sites_item);
  }
}
