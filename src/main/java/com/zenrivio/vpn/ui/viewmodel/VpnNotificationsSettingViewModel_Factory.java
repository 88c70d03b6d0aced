/*
 * Creates VpnNotificationsSettingViewModel through its two-argument constructor, taking the
 * application and app state manager from the held providers on each get call. There is no field
 * injection step, so newInstance and get yield equally complete objects; get differs only in
 * pulling its arguments from providers.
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
public final class VpnNotificationsSettingViewModel_Factory implements Factory<VpnNotificationsSettingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnNotificationsSettingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public VpnNotificationsSettingViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  // Static form of the constructor. Both only keep the providers without calling them, so nothing
  // is fetched until get runs.
  public static VpnNotificationsSettingViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnNotificationsSettingViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static VpnNotificationsSettingViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VpnNotificationsSettingViewModel(application, appStateManager);
  }
}
