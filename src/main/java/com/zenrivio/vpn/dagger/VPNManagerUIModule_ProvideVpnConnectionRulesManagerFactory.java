/*
 * Assembles a VpnConnectionRulesManager from six dependencies: Application, VPNManagerUI,
 * AppStateManager, ExternalDependencyProvider, FilterPodApi and FeatureManager. get() resolves
 * their Providers and delegates to VPNManagerUIModule.provideVpnConnectionRulesManager. The
 * constructor and create() only hold references, so the factory can be wired before any of these
 * objects exist. The static provide method serves both the Provider path and direct callers, and
 * it rejects a null result.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.VpnConnectionRulesManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.provider.cloudservice.FilterPodApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNManagerUIModule_ProvideVpnConnectionRulesManagerFactory implements Factory<VpnConnectionRulesManager> {
  private final VPNManagerUIModule module;

  private final Provider<Application> applicationProvider;

  /**
   * VPNManagerUI is reached through a Provider, so its instance is looked up when get() runs, not
   * when this factory is constructed.
   */
  private final Provider<VPNManagerUI> vpnManagerUIProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProvider;

  private final Provider<FilterPodApi> filterPodApiProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VPNManagerUIModule_ProvideVpnConnectionRulesManagerFactory(VPNManagerUIModule module,
      Provider<Application> applicationProvider,
      Provider<VPNManagerUI> vpnManagerUIProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider,
      Provider<FilterPodApi> filterPodApiProvider, Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.vpnManagerUIProvider = vpnManagerUIProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.externalDependencyProvider = externalDependencyProvider;
    this.filterPodApiProvider = filterPodApiProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public VpnConnectionRulesManager get() {
    // The six Providers are queried in the order of the module method's parameters. An exception
    // from any one of them stops the rest, and no rules manager is produced.
    return provideVpnConnectionRulesManager(module, applicationProvider.get(), vpnManagerUIProvider.get(), appStateManagerProvider.get(), externalDependencyProvider.get(), filterPodApiProvider.get(), featureManagerProvider.get());
  }

  public static VPNManagerUIModule_ProvideVpnConnectionRulesManagerFactory create(
      VPNManagerUIModule module, Provider<Application> applicationProvider,
      Provider<VPNManagerUI> vpnManagerUIProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider,
      Provider<FilterPodApi> filterPodApiProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VPNManagerUIModule_ProvideVpnConnectionRulesManagerFactory(module, applicationProvider, vpnManagerUIProvider, appStateManagerProvider, externalDependencyProvider, filterPodApiProvider, featureManagerProvider);
  }

  public static VpnConnectionRulesManager provideVpnConnectionRulesManager(
      VPNManagerUIModule instance, Application application, VPNManagerUI vpnManagerUI,
      AppStateManager appStateManager, ExternalDependencyProvider externalDependencyProvider,
      FilterPodApi filterPodApi, FeatureManager featureManager) {
    // A null from the module method is turned into a NullPointerException, so consumers can rely
    // on getting a non-null rules manager.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnConnectionRulesManager(application, vpnManagerUI, appStateManager, externalDependencyProvider, filterPodApi, featureManager));
  }
}
