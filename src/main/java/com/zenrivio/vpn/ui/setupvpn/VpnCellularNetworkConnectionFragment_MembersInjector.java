/*
 * Injects a view-model factory, an app state manager and product settings into a
 * VpnCellularNetworkConnectionFragment. The providers are only stored at construction.
 * injectMembers then takes one value from each and writes it through the matching static setter.
 * The fragment must be injected before it reads these fields, since they are unset until then. The
 * static setters also let code fill a single field without an injector.
 */
package com.zenrivio.vpn.ui.setupvpn;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnCellularNetworkConnectionFragment_MembersInjector implements MembersInjector<VpnCellularNetworkConnectionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * This is the only injector here that supplies ProductSettings, so it is the one to change if
   * that dependency moves.
   */
  private final Provider<ProductSettings> productSettingsProvider;

  public VpnCellularNetworkConnectionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<VpnCellularNetworkConnectionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new VpnCellularNetworkConnectionFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider, productSettingsProvider);
  }

  @Override
  public void injectMembers(VpnCellularNetworkConnectionFragment instance) {
    // Values are taken from the providers at every call, in the order factory, state manager,
    // product settings. A throwing provider stops the sequence, and the fields that follow stay
    // null.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment.viewModelFactory")
  public static void injectViewModelFactory(VpnCellularNetworkConnectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment.mAppStateManager")
  public static void injectMAppStateManager(VpnCellularNetworkConnectionFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  /**
   * Writes the given value, null included, straight into the fragment's field. That field cannot
   * be private, because it is set from this package.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment.mProductSettings")
  public static void injectMProductSettings(VpnCellularNetworkConnectionFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }
}
