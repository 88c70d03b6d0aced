/*
 * Fills four fields of a VpnSetupLandingScreen from providers given at construction: a
 * ViewModelProvider.Factory, PermissionUtils, AppStateManager and FeatureManager. Each
 * injectMembers call takes one value from every provider and passes it to a static setter for one
 * field, in the order the constructor lists them. Three of the target fields carry an m prefix,
 * and the AppStateManager goes into mStateManager, so provider names do not match field names one
 * to one. The setters can also be called alone to set one field.
 */
package com.zenrivio.vpn.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSetupLandingScreen_MembersInjector implements MembersInjector<VpnSetupLandingScreen> {
  // Providers are kept rather than values, so every injectMembers call reads them again.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // The four arguments must come in this order; each is stored for the matching inject call below.
  public VpnSetupLandingScreen_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<VpnSetupLandingScreen> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnSetupLandingScreen_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(VpnSetupLandingScreen instance) {
    // Assignment is direct and unchecked, so a null from any provider ends up in the screen's
    // field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen.viewModelFactory")
  public static void injectViewModelFactory(VpnSetupLandingScreen instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen.mPermissionUtils")
  public static void injectMPermissionUtils(VpnSetupLandingScreen instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen.mStateManager")
  public static void injectMStateManager(VpnSetupLandingScreen instance,
      AppStateManager mStateManager) {
    // The AppStateManager provider feeds mStateManager; the field name leaves out "App".
    instance.mStateManager = mStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen.mFeatureManager")
  public static void injectMFeatureManager(VpnSetupLandingScreen instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
