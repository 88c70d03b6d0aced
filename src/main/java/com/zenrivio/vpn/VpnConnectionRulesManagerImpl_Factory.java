/*
 * Creates VpnConnectionRulesManagerImpl from six dependencies: the Application, VPNManagerUI,
 * AppStateManager, an ExternalDependencyProvider, the FilterPodApi client and FeatureManager.
 * Providers are stored at construction; get() resolves all six and forwards them to newInstance,
 * which calls the constructor. Building a rules manager therefore always obtains a VPNManagerUI
 * from its provider first.
 */
package com.zenrivio.vpn;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.provider.cloudservice.FilterPodApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnConnectionRulesManagerImpl_Factory implements Factory<VpnConnectionRulesManagerImpl> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the same VPNManagerUI type that VPNService and ActionCellularNetworkChange receive;
   * whether they share one instance depends on this provider's scope.
   */
  private final Provider<VPNManagerUI> vpnManagerUIProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  private final Provider<FilterPodApi> filterPodApiProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VpnConnectionRulesManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<VPNManagerUI> vpnManagerUIProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider,
      Provider<FilterPodApi> filterPodApiProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.vpnManagerUIProvider = vpnManagerUIProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
    this.filterPodApiProvider = filterPodApiProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Providers are asked in declaration order on every call, so each call yields a new
   * VpnConnectionRulesManagerImpl; an exception from any provider propagates and no manager is
   * built.
   */
  @Override
  public VpnConnectionRulesManagerImpl get() {
    return newInstance(applicationProvider.get(), vpnManagerUIProvider.get(), appStateManagerProvider.get(), externalDependencyProviderProvider.get(), filterPodApiProvider.get(), featureManagerProvider.get());
  }

  /**
   * Same as the constructor; the six parameter types all differ, so a misordered call fails to
   * compile.
   */
  public static VpnConnectionRulesManagerImpl_Factory create(
      Provider<Application> applicationProvider, Provider<VPNManagerUI> vpnManagerUIProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider,
      Provider<FilterPodApi> filterPodApiProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnConnectionRulesManagerImpl_Factory(applicationProvider, vpnManagerUIProvider, appStateManagerProvider, externalDependencyProviderProvider, filterPodApiProvider, featureManagerProvider);
  }

  /**
   * Usable directly when the six values are already at hand; arguments go positionally to the
   * constructor.
   */
  public static VpnConnectionRulesManagerImpl newInstance(Application application,
      VPNManagerUI vpnManagerUI, AppStateManager appStateManager,
      ExternalDependencyProvider externalDependencyProvider, FilterPodApi filterPodApi,
      FeatureManager featureManager) {
    return new VpnConnectionRulesManagerImpl(application, vpnManagerUI, appStateManager, externalDependencyProvider, filterPodApi, featureManager);
  }
}
