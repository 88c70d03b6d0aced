/*
 * Creates VpnOverViewViewModel objects in two steps. get first builds one through newInstance from
 * an Application, an AppStateManager and a VpnDataManager taken from their providers. It then sets
 * the mFeatureManager field through the static setter of VpnOverViewViewModel_MembersInjector.
 * Each get call returns a new view model, and the constructor and create only store the four
 * providers.
 */
package com.zenrivio.vpn.ui.home;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.data.VpnDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnOverViewViewModel_Factory implements Factory<VpnOverViewViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<VpnDataManager> vpnDataManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VpnOverViewViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnDataManager> vpnDataManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.vpnDataManagerProvider = vpnDataManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public VpnOverViewViewModel get() {
    // The constructor finishes before mFeatureManager is assigned on the next line, so code inside
    // the VpnOverViewViewModel constructor cannot rely on that field.
    VpnOverViewViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), vpnDataManagerProvider.get());
    VpnOverViewViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  public static VpnOverViewViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VpnDataManager> vpnDataManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnOverViewViewModel_Factory(applicationProvider, appStateManagerProvider, vpnDataManagerProvider, featureManagerProvider);
  }

  /**
   * Covers only the constructor step; a view model built here alone has no injected
   * mFeatureManager until something injects it.
   */
  public static VpnOverViewViewModel newInstance(Application application,
      AppStateManager appStateManager, VpnDataManager vpnDataManager) {
    return new VpnOverViewViewModel(application, appStateManager, vpnDataManager);
  }
}
