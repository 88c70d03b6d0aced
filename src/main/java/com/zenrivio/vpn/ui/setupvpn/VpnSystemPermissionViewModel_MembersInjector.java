/*
 * Writes three dependencies of a VpnSystemPermissionViewModel into its fields: a UserInfoProvider,
 * a FeatureManager and a VpnDataManager, each taken from its own provider. injectMembers fetches
 * all three and calls the matching static setters. VpnSystemPermissionViewModel_Factory calls the
 * same setters right after constructing the view model, without creating an instance of this
 * class. The setters assign the fields directly, so the fields must stay reachable from this
 * package.
 */
package com.zenrivio.vpn.ui.setupvpn;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.zenrivio.vpn.data.VpnDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSystemPermissionViewModel_MembersInjector implements MembersInjector<VpnSystemPermissionViewModel> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<VpnDataManager> vpnDataManagerProvider;

  public VpnSystemPermissionViewModel_MembersInjector(
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<VpnDataManager> vpnDataManagerProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.vpnDataManagerProvider = vpnDataManagerProvider;
  }

  public static MembersInjector<VpnSystemPermissionViewModel> create(
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<VpnDataManager> vpnDataManagerProvider) {
    return new VpnSystemPermissionViewModel_MembersInjector(userInfoProviderProvider, featureManagerProvider, vpnDataManagerProvider);
  }

  @Override
  public void injectMembers(VpnSystemPermissionViewModel instance) {
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMVpnDatamanager(instance, vpnDataManagerProvider.get());
  }

  // Each annotation names the exact field its setter assigns, so renaming a field in the view
  // model means renaming it both here and in the assignment.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel.userInfoProvider")
  public static void injectUserInfoProvider(VpnSystemPermissionViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel.mFeatureManager")
  public static void injectMFeatureManager(VpnSystemPermissionViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel.mVpnDatamanager")
  public static void injectMVpnDatamanager(VpnSystemPermissionViewModel instance,
      VpnDataManager mVpnDatamanager) {
    instance.mVpnDatamanager = mVpnDatamanager;
  }
}
