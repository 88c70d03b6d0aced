/*
 * Creates VpnDataManagerImpl in two steps. First the constructor is called with an Application, a
 * VPNManager and an ExternalDependencyProvider. Then an AppStateManager is written into the object
 * through VpnDataManagerImpl_MembersInjector. get() performs both steps, so its result has the
 * field set. newInstance alone leaves the field as the constructor left it.
 */
package com.zenrivio.vpn.data;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnDataManagerImpl_Factory implements Factory<VpnDataManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<VPNManager> vpnManagerProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProvider;

  /**
   * This Provider feeds only the mStateManager field, not the constructor, so it is resolved after
   * the object already exists.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnDataManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<VPNManager> vpnManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.vpnManagerProvider = vpnManagerProvider;
    this.externalDependencyProvider = externalDependencyProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public VpnDataManagerImpl get() {
    VpnDataManagerImpl instance = newInstance(applicationProvider.get(), vpnManagerProvider.get(), externalDependencyProvider.get());
    // The field is assigned only after the constructor returns. Anything the constructor does with
    // mStateManager sees the value it held before this injection.
    VpnDataManagerImpl_MembersInjector.injectMStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  public static VpnDataManagerImpl_Factory create(Provider<Application> applicationProvider,
      Provider<VPNManager> vpnManagerProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnDataManagerImpl_Factory(applicationProvider, vpnManagerProvider, externalDependencyProvider, appStateManagerProvider);
  }

  /**
   * Runs only the constructor. Callers who use it directly must set mStateManager themselves, for
   * example through VpnDataManagerImpl_MembersInjector.injectMStateManager.
   */
  public static VpnDataManagerImpl newInstance(Application application, VPNManager vpnManager,
      ExternalDependencyProvider externalDependencyProvider) {
    return new VpnDataManagerImpl(application, vpnManager, externalDependencyProvider);
  }
}
