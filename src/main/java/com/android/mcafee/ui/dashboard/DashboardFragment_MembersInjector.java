/*
 * Assigns twelve dependencies to fields of an already constructed DashboardFragment: a view model
 * factory, feature and product settings, app, flow, local and partner state, VPN data consumption
 * and cellular connection, phone utilities, user info and the ledger. Each dependency comes from
 * its own Provider held in a final field. injectMembers resolves every provider once and hands the
 * value to a matching static setter. The static setters write straight into the fragment's fields
 * and can also be called one by one to set a single field.
 */
package com.android.mcafee.ui.dashboard;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vpn.VPNCellularConnectionManager;
import com.zenrivio.vpn.ui.utils.VpnDataConsumption;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  /**
   * Supplies the ViewModelProvider.Factory that the fragment stores in viewModelFactory. Which
   * view models can be built depends on that factory, not on this class.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<VpnDataConsumption> vpnDataConsumptionProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * Each parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile instead of silently swapping fields.
   */
  public DashboardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<VpnDataConsumption> vpnDataConsumptionProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.vpnDataConsumptionProvider = vpnDataConsumptionProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.vpnCellularConnectionManagerProvider = vpnCellularConnectionManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, so callers see only injectMembers. The
   * twelve providers are passed in the same order as the constructor takes them.
   */
  public static MembersInjector<DashboardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<VpnDataConsumption> vpnDataConsumptionProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new DashboardFragment_MembersInjector(viewModelFactoryProvider, featureManagerProvider, productSettingsProvider, appStateManagerProvider, flowStateManagerProvider, vpnDataConsumptionProvider, commonPhoneUtilsProvider, appLocalStateManagerProvider, userInfoProviderProvider, vpnCellularConnectionManagerProvider, partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Values are fetched and assigned one at a time from top to bottom. A provider that throws
    // leaves every earlier field set and every later field at its previous value, so the fragment
    // ends up partly injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    injectMVpnDataConsumption(instance, vpnDataConsumptionProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectVpnCellularConnectionManager(instance, vpnCellularConnectionManagerProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * The InjectedFieldSignature string names the fragment field this setter writes. Renaming or
   * hiding that field in DashboardFragment breaks the direct assignment below.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.viewModelFactory")
  public static void injectViewModelFactory(DashboardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field assignment bypasses any setter method on the fragment, so no DashboardFragment
    // code runs when the value arrives.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.featureManager")
  public static void injectFeatureManager(DashboardFragment instance,
      FeatureManager featureManager) {
    // Each setter replaces whatever reference the field held, including one set earlier by hand. A
    // null argument is stored as null without any check.
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.mProductSettings")
  public static void injectMProductSettings(DashboardFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.mAppStateManager")
  public static void injectMAppStateManager(DashboardFragment instance,
      AppStateManager mAppStateManager) {
    // AppStateManager is the same type that AppStateManager_Factory builds. Whether the fragment
    // and other consumers share one instance depends on the provider passed in, not on this
    // setter.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.flowStateManager")
  public static void injectFlowStateManager(DashboardFragment instance,
      FlowStateManager flowStateManager) {
    instance.flowStateManager = flowStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.mVpnDataConsumption")
  public static void injectMVpnDataConsumption(DashboardFragment instance,
      VpnDataConsumption mVpnDataConsumption) {
    instance.mVpnDataConsumption = mVpnDataConsumption;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(DashboardFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(DashboardFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.userInfoProvider")
  public static void injectUserInfoProvider(DashboardFragment instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.vpnCellularConnectionManager")
  public static void injectVpnCellularConnectionManager(DashboardFragment instance,
      VPNCellularConnectionManager vpnCellularConnectionManager) {
    instance.vpnCellularConnectionManager = vpnCellularConnectionManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(DashboardFragment instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    // PartnerAppStateManager comes from a different package than AppStateManager, so the fragment
    // holds two distinct state manager references, one in each field.
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardFragment.mLedgerManager")
  public static void injectMLedgerManager(DashboardFragment instance, LedgerManager mLedgerManager) {
    // mLedgerManager is the last field injectMembers writes, so it is set only after all eleven
    // earlier providers have returned.
    instance.mLedgerManager = mLedgerManager;
  }
}
