/*
 * Injects the viewModelFactory and mPermissionUtils fields of a VpnNotificationSettingFragment
 * once the fragment object exists. On every call, injectMembers pulls a fresh value from each of
 * the two stored providers, viewModelFactory first. It hands each value to a static setter that
 * assigns the field directly, and those setters can also be called without an injector instance.
 */
package com.zenrivio.vpn.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnNotificationSettingFragment_MembersInjector implements MembersInjector<VpnNotificationSettingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public VpnNotificationSettingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    // Only stores the provider; nothing is fetched until injectMembers, so creating the injector
    // has no effect on any fragment.
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<VpnNotificationSettingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new VpnNotificationSettingFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(VpnNotificationSettingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnNotificationSettingFragment.viewModelFactory")
  public static void injectViewModelFactory(VpnNotificationSettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnNotificationSettingFragment.mPermissionUtils")
  public static void injectMPermissionUtils(VpnNotificationSettingFragment instance,
      PermissionUtils mPermissionUtils) {
    // Assigns with no null check, so a null PermissionUtils from the provider is stored as is.
    instance.mPermissionUtils = mPermissionUtils;
  }
}
