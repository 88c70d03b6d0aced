/*
 * Injects four fields into a VpnSetupSuccessScreen: view-model factory, permission helper, app
 * state manager and feature manager. The constructor stores one provider per field. injectMembers
 * reads all four and writes each value through the static setter for that field. The screen must
 * be injected before using the fields, and the static setters can also set any one of them alone
 * from this package. It is the only injector here that supplies a FeatureManager.
 */
package com.zenrivio.vpn.ui.setupvpn;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnSetupSuccessScreen_MembersInjector implements MembersInjector<VpnSetupSuccessScreen> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Read last in injectMembers, so a failure in any earlier provider means the feature manager is
   * never set.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  public VpnSetupSuccessScreen_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<VpnSetupSuccessScreen> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnSetupSuccessScreen_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(VpnSetupSuccessScreen instance) {
    // All four providers are consulted on every call, so repeated injection can yield different
    // objects unless a provider returns the same one. The sequence is fixed: factory, permission
    // helper, state manager, feature manager.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Direct field write: the screen must not be null, and whatever factory is passed, null
   * included, is stored.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen.viewModelFactory")
  public static void injectViewModelFactory(VpnSetupSuccessScreen instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen.mPermissionUtils")
  public static void injectMPermissionUtils(VpnSetupSuccessScreen instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen.mAppStateManager")
  public static void injectMAppStateManager(VpnSetupSuccessScreen instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  /**
   * The annotation holds the exact field name this setter writes, so renaming the field means
   * updating this string too. The field must stay non-private for the direct assignment.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen.mFeatureManager")
  public static void injectMFeatureManager(VpnSetupSuccessScreen instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
