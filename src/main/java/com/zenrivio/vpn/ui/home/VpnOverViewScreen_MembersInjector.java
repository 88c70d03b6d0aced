/*
 * Sets ten fields on a VpnOverViewScreen after the screen object is created, taking one value from
 * each of ten stored providers. The constructor and create only record the providers.
 * injectMembers is where each provider's get is called, in a fixed order from viewModelFactory to
 * mVpnDataManger, and each value goes to a static setter that writes one field. Because every
 * setter is public and static, other code can set a single field without building this injector.
 */
package com.zenrivio.vpn.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.vpn.VPNCellularConnectionManager;
import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.ui.utils.VpnDataConsumption;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnOverViewScreen_MembersInjector implements MembersInjector<VpnOverViewScreen> {
  /**
   * Provider for viewModelFactory; it is the first one queried in injectMembers, so its value is
   * fetched before any other.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Supplies the AppLocalStateManager, a different type from the AppStateManager held just above,
   * so each goes to its own field: mAppLocalStateManager and mAppStateManager.
   */
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<VpnDataConsumption> vpnDataConsumptionProvider;

  /**
   * Provider of a VPNCellularConnectionManager whose value ends up in the screen field
   * vpnCellularNetworkManager, not in a field named after the provider.
   */
  private final Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider;

  /**
   * Feeds the mVpnDataManger field, which is the last one set in injectMembers.
   */
  private final Provider<VpnDataManager> vpnDataManagerProvider;

  /**
   * Takes the ten providers in the same positional order as create. Their types all differ, so
   * passing them in the wrong order fails to compile instead of mixing up fields.
   */
  public VpnOverViewScreen_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<VpnDataConsumption> vpnDataConsumptionProvider,
      Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider,
      Provider<VpnDataManager> vpnDataManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.vpnDataConsumptionProvider = vpnDataConsumptionProvider;
    this.vpnCellularConnectionManagerProvider = vpnCellularConnectionManagerProvider;
    this.vpnDataManagerProvider = vpnDataManagerProvider;
  }

  public static MembersInjector<VpnOverViewScreen> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<VpnDataConsumption> vpnDataConsumptionProvider,
      Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider,
      Provider<VpnDataManager> vpnDataManagerProvider) {
    // Passes every argument straight through; the returned injector holds the providers but has
    // not touched any VpnOverViewScreen yet.
    return new VpnOverViewScreen_MembersInjector(viewModelFactoryProvider, appStateManagerProvider, appLocalStateManagerProvider, featureManagerProvider, commonPhoneUtilsProvider, userInfoProviderProvider, productSettingsProvider, vpnDataConsumptionProvider, vpnCellularConnectionManagerProvider, vpnDataManagerProvider);
  }

  @Override
  public void injectMembers(VpnOverViewScreen instance) {
    // Each line calls get and then the setter. If a provider throws partway through, fields
    // earlier in this list are already set on the screen and later ones keep their prior values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
    injectMVpnDataConsumption(instance, vpnDataConsumptionProvider.get());
    injectVpnCellularNetworkManager(instance, vpnCellularConnectionManagerProvider.get());
    // A second injectMembers call on the same screen repeats all ten gets and replaces every field
    // with the new results.
    injectMVpnDataManger(instance, vpnDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.viewModelFactory")
  public static void injectViewModelFactory(VpnOverViewScreen instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.mAppStateManager")
  public static void injectMAppStateManager(VpnOverViewScreen instance,
      AppStateManager mAppStateManager) {
    // Every setter below is a bare assignment with no null check: a null instance throws
    // NullPointerException and a null value is stored.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(VpnOverViewScreen instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.mFeatureManager")
  public static void injectMFeatureManager(VpnOverViewScreen instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VpnOverViewScreen instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.userInfoProvider")
  public static void injectUserInfoProvider(VpnOverViewScreen instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.mProductSettings")
  public static void injectMProductSettings(VpnOverViewScreen instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.mVpnDataConsumption")
  public static void injectMVpnDataConsumption(VpnOverViewScreen instance,
      VpnDataConsumption mVpnDataConsumption) {
    instance.mVpnDataConsumption = mVpnDataConsumption;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.vpnCellularNetworkManager")
  public static void injectVpnCellularNetworkManager(VpnOverViewScreen instance,
      VPNCellularConnectionManager vpnCellularNetworkManager) {
    // The parameter and field are named vpnCellularNetworkManager while the type is
    // VPNCellularConnectionManager; the annotation string matches the field name.
    instance.vpnCellularNetworkManager = vpnCellularNetworkManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnOverViewScreen.mVpnDataManger")
  public static void injectMVpnDataManger(VpnOverViewScreen instance,
      VpnDataManager mVpnDataManger) {
    // The field name mVpnDataManger is used exactly as spelled in VpnOverViewScreen, and this
    // setter and its annotation must follow that spelling to compile and match.
    instance.mVpnDataManger = mVpnDataManger;
  }
}
