/*
 * Creates a VpnSystemPermissionViewModel in two steps. The Application and AppStateManager go
 * through its constructor, then the static setters of VpnSystemPermissionViewModel_MembersInjector
 * write a UserInfoProvider, a FeatureManager and a VpnDataManager into its fields. All five
 * dependencies come from providers held by the factory and are requested anew on each get call.
 * newInstance covers only the constructor step, so an object made that way lacks the three field
 * values until they are injected separately.
 */
package com.zenrivio.vpn.ui.setupvpn;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.data.VpnDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnSystemPermissionViewModel_Factory implements Factory<VpnSystemPermissionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<VpnDataManager> vpnDataManagerProvider;

  public VpnSystemPermissionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<VpnDataManager> vpnDataManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.vpnDataManagerProvider = vpnDataManagerProvider;
  }

  @Override
  public VpnSystemPermissionViewModel get() {
    // Field injection happens only after construction, so the view model's constructor cannot rely
    // on this factory having set userInfoProvider, mFeatureManager or mVpnDatamanager yet.
    VpnSystemPermissionViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    VpnSystemPermissionViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    VpnSystemPermissionViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    VpnSystemPermissionViewModel_MembersInjector.injectMVpnDatamanager(instance, vpnDataManagerProvider.get());
    return instance;
  }

  public static VpnSystemPermissionViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<VpnDataManager> vpnDataManagerProvider) {
    return new VpnSystemPermissionViewModel_Factory(applicationProvider, appStateManagerProvider, userInfoProviderProvider, featureManagerProvider, vpnDataManagerProvider);
  }

  /**
   * Skips field injection, so a caller using this directly must set the three fields itself, for
   * example through the members injector.
   */
  public static VpnSystemPermissionViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VpnSystemPermissionViewModel(application, appStateManager);
  }
}
