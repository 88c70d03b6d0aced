/*
 * Constructs VpnProtectMeSettingViewModel objects from an application and an app state manager,
 * both taken from providers held for the factory's lifetime. get calls each provider once per
 * invocation and passes the results straight to the constructor through newInstance, with no later
 * field setup.
 */
package com.zenrivio.vpn.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnProtectMeSettingViewModel_Factory implements Factory<VpnProtectMeSettingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnProtectMeSettingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public VpnProtectMeSettingViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static VpnProtectMeSettingViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnProtectMeSettingViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  // Usable without the providers, for example when the caller already holds both dependencies.
  public static VpnProtectMeSettingViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VpnProtectMeSettingViewModel(application, appStateManager);
  }
}
