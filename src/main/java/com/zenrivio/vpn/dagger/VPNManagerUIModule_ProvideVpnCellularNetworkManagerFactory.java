/*
 * Supplies a VPNCellularConnectionManager by fetching an Application and ProductSettings from
 * their Providers and passing them to VPNManagerUIModule.provideVpnCellularNetworkManager. The
 * constructor and create() only keep references, and all of the work happens in get().
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.zenrivio.vpn.VPNCellularConnectionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNManagerUIModule_ProvideVpnCellularNetworkManagerFactory implements Factory<VPNCellularConnectionManager> {
  private final VPNManagerUIModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public VPNManagerUIModule_ProvideVpnCellularNetworkManagerFactory(VPNManagerUIModule module,
      Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public VPNCellularConnectionManager get() {
    // Each call queries both Providers again, Application first and then ProductSettings, and runs
    // the module method again. Any caching has to come from the binding that wraps this factory.
    return provideVpnCellularNetworkManager(module, applicationProvider.get(), productSettingsProvider.get());
  }

  public static VPNManagerUIModule_ProvideVpnCellularNetworkManagerFactory create(
      VPNManagerUIModule module, Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new VPNManagerUIModule_ProvideVpnCellularNetworkManagerFactory(module, applicationProvider, productSettingsProvider);
  }

  public static VPNCellularConnectionManager provideVpnCellularNetworkManager(
      VPNManagerUIModule instance, Application application, ProductSettings productSettings) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // dependency later on.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnCellularNetworkManager(application, productSettings));
  }
}
