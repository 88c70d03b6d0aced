/*
 * Completes a VpnProtectMeSettingFragment by setting viewModelFactory, mPermissionUtils and
 * mAppStateManager after construction. The constructor and create store the three providers, and
 * nothing is fetched until injectMembers. It calls get on each provider in that order and passes
 * the value to the matching static setter. Those setters are public and static, so one field can
 * be set alone with a value the caller already has.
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
public final class VpnProtectMeSettingFragment_MembersInjector implements MembersInjector<VpnProtectMeSettingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnProtectMeSettingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VpnProtectMeSettingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnProtectMeSettingFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(VpnProtectMeSettingFragment instance) {
    // Get and assignment alternate field by field, so an exception from a later provider leaves
    // the earlier fields set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    // Calling injectMembers again repeats all three gets and overwrites the fields with whatever
    // the providers give at that time.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment.viewModelFactory")
  public static void injectViewModelFactory(VpnProtectMeSettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment.mPermissionUtils")
  public static void injectMPermissionUtils(VpnProtectMeSettingFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment.mAppStateManager")
  public static void injectMAppStateManager(VpnProtectMeSettingFragment instance,
      AppStateManager mAppStateManager) {
    // A null instance throws NullPointerException on this write; a null manager is stored without
    // complaint.
    instance.mAppStateManager = mAppStateManager;
  }
}
