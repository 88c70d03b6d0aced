/*
 * Supplies VPNProtectionUnavailableViewModel objects. The application and app state manager are
 * passed to the constructor, and userInfoProvider is assigned afterwards through the members
 * injector. Of the three providers held, only the third feeds field injection, and each get call
 * fetches fresh values from all three.
 */
package com.zenrivio.vpn.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNProtectionUnavailableViewModel_Factory implements Factory<VPNProtectionUnavailableViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public VPNProtectionUnavailableViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  // Keep the constructor-then-field order: userInfoProvider is null inside the view model's
  // constructor and becomes usable only once get has returned.
  @Override
  public VPNProtectionUnavailableViewModel get() {
    VPNProtectionUnavailableViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    VPNProtectionUnavailableViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    return instance;
  }

  public static VPNProtectionUnavailableViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new VPNProtectionUnavailableViewModel_Factory(applicationProvider, appStateManagerProvider, userInfoProviderProvider);
  }

  // Constructor-only path: an instance from here has no userInfoProvider until
  // injectUserInfoProvider is called on it.
  public static VPNProtectionUnavailableViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VPNProtectionUnavailableViewModel(application, appStateManager);
  }
}
