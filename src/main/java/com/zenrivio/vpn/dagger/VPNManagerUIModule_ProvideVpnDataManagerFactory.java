/*
 * Produces a VpnDataManager through VPNManagerUIModule.provideVpnDataManager, feeding it an
 * Application, a VPNManager and an ExternalDependencyProvider taken from Providers when get()
 * runs. The module method chooses the concrete type. VpnDataManagerImpl_Factory, by contrast,
 * builds VpnDataManagerImpl directly and also injects its AppStateManager field.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNManagerUIModule_ProvideVpnDataManagerFactory implements Factory<VpnDataManager> {
  private final VPNManagerUIModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<VPNManager> vpnManagerProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProvider;

  public VPNManagerUIModule_ProvideVpnDataManagerFactory(VPNManagerUIModule module,
      Provider<Application> applicationProvider, Provider<VPNManager> vpnManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.vpnManagerProvider = vpnManagerProvider;
    this.externalDependencyProvider = externalDependencyProvider;
  }

  @Override
  public VpnDataManager get() {
    // All three Providers are queried on every call, Application first, then VPNManager, then
    // ExternalDependencyProvider. A failure in an earlier one means the later ones are never
    // called.
    return provideVpnDataManager(module, applicationProvider.get(), vpnManagerProvider.get(), externalDependencyProvider.get());
  }

  public static VPNManagerUIModule_ProvideVpnDataManagerFactory create(VPNManagerUIModule module,
      Provider<Application> applicationProvider, Provider<VPNManager> vpnManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    return new VPNManagerUIModule_ProvideVpnDataManagerFactory(module, applicationProvider, vpnManagerProvider, externalDependencyProvider);
  }

  public static VpnDataManager provideVpnDataManager(VPNManagerUIModule instance,
      Application application, VPNManager vpnManager,
      ExternalDependencyProvider externalDependencyProvider) {
    // checkNotNullFromProvides converts a null result from the module into a NullPointerException
    // instead of handing it back.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnDataManager(application, vpnManager, externalDependencyProvider));
  }
}
