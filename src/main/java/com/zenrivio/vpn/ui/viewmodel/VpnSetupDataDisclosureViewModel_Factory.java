/*
 * Supplies VpnSetupDataDisclosureViewModel objects in two steps. The application, app state
 * manager, permission utilities and feature manager go into the four-argument constructor, and
 * then userInfoProvider is assigned through VpnSetupDataDisclosureViewModel_MembersInjector. On
 * each get call the factory asks the first four of its five providers before building the object
 * and the fifth afterwards. newInstance covers only the constructor step.
 */
package com.zenrivio.vpn.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSetupDataDisclosureViewModel_Factory implements Factory<VpnSetupDataDisclosureViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // Feeds field injection, not the constructor.
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public VpnSetupDataDisclosureViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  // userInfoProvider is null while the constructor runs, so constructor logic in the view model
  // must not use it; it becomes available once get returns.
  @Override
  public VpnSetupDataDisclosureViewModel get() {
    VpnSetupDataDisclosureViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), permissionUtilsProvider.get(), featureManagerProvider.get());
    VpnSetupDataDisclosureViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    return instance;
  }

  public static VpnSetupDataDisclosureViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new VpnSetupDataDisclosureViewModel_Factory(applicationProvider, appStateManagerProvider, permissionUtilsProvider, featureManagerProvider, userInfoProviderProvider);
  }

  // A caller using only this method gets an object without userInfoProvider and must call
  // injectUserInfoProvider itself.
  public static VpnSetupDataDisclosureViewModel newInstance(Application application,
      AppStateManager appStateManager, PermissionUtils permissionUtils,
      FeatureManager featureManager) {
    return new VpnSetupDataDisclosureViewModel(application, appStateManager, permissionUtils, featureManager);
  }
}
