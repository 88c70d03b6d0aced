/*
 * Completes a VPNLocationInfoSheet by setting three fields after construction: viewModelFactory,
 * mPermissionUtils and mAppStateManager. The constructor and create just store the three
 * providers. injectMembers calls get on each provider in that order and routes each value through
 * its own static setter. If a provider throws, the later fields are not set while the earlier ones
 * stay assigned.
 */
package com.zenrivio.vpn.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNLocationInfoSheet_MembersInjector implements MembersInjector<VPNLocationInfoSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VPNLocationInfoSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VPNLocationInfoSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VPNLocationInfoSheet_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(VPNLocationInfoSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The setter is named after the field mPermissionUtils, which is why it reads
    // injectMPermissionUtils while the provider field has no m prefix.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VPNLocationInfoSheet.viewModelFactory")
  public static void injectViewModelFactory(VPNLocationInfoSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VPNLocationInfoSheet.mPermissionUtils")
  public static void injectMPermissionUtils(VPNLocationInfoSheet instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VPNLocationInfoSheet.mAppStateManager")
  public static void injectMAppStateManager(VPNLocationInfoSheet instance,
      AppStateManager mAppStateManager) {
    // Neither argument is checked: a null instance throws NullPointerException here, and a null
    // manager is stored as is.
    instance.mAppStateManager = mAppStateManager;
  }
}
