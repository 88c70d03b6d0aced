/*
 * Fills the eight dependency fields of a ServicesFragment from stored javax.inject providers. The
 * constructor, or the static create wrapper, captures one provider per dependency. injectMembers
 * then asks each provider for a value and passes it to the matching static inject method, which
 * writes it straight into the fragment's field. Because the static methods take a value rather
 * than a provider, other code can call any one of them alone to set a single field.
 */
package com.android.mcafee.ui.dashboard.services;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vpn.ui.utils.VpnDataConsumption;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call fetches again from the
   * binding. Whether that yields a shared object or a new one depends on how the binding is
   * scoped, not on this class.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  private final Provider<VpnDataConsumption> vpnDataConsumptionProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * Stores the providers without checking them. A null provider is only noticed when injectMembers
   * calls get on it and throws NullPointerException.
   */
  public ServicesFragment_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<VpnDataConsumption> vpnDataConsumptionProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
    this.vpnDataConsumptionProvider = vpnDataConsumptionProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It returns the MembersInjector interface, so
   * callers depend only on that type.
   */
  public static MembersInjector<ServicesFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider,
      Provider<VpnDataConsumption> vpnDataConsumptionProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new ServicesFragment_MembersInjector(appStateManagerProvider, viewModelFactoryProvider, appLocalStateManagerProvider, flowStateManagerProvider, vpnDataConsumptionProvider, productSettingsProvider, partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  /**
   * Runs the eight providers in declaration order, with each get call made just before its field
   * is written. If one provider throws, the fields before it stay set and the later ones keep
   * whatever they held, so the fragment is left partly injected. Injection works on an instance
   * that is already built, so code in the fragment's constructor cannot see these values.
   */
  @Override
  public void injectMembers(ServicesFragment instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
    injectMVpnDataConsumption(instance, vpnDataConsumptionProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * Each inject method assigns directly to a field of ServicesFragment, so that field must stay
   * visible to this package and must not be private. The annotation string records the field's
   * full name, so renaming or moving the field means changing this string too.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesFragment.appStateManager")
  public static void injectAppStateManager(ServicesFragment instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesFragment.viewModelFactory")
  public static void injectViewModelFactory(ServicesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(ServicesFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesFragment.flowStateManager")
  public static void injectFlowStateManager(ServicesFragment instance,
      FlowStateManager flowStateManager) {
    instance.flowStateManager = flowStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesFragment.mVpnDataConsumption")
  public static void injectMVpnDataConsumption(ServicesFragment instance,
      VpnDataConsumption mVpnDataConsumption) {
    instance.mVpnDataConsumption = mVpnDataConsumption;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesFragment.mProductSettings")
  public static void injectMProductSettings(ServicesFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesFragment.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(ServicesFragment instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  /**
   * Last of the eight setters. Like the others, it assigns the given LedgerManager, null included,
   * with no check.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesFragment.mLedgerManager")
  public static void injectMLedgerManager(ServicesFragment instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
