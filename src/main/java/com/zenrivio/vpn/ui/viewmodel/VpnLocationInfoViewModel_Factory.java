/*
 * Builds VpnLocationInfoViewModel by constructor injection alone. get pulls the application and
 * app state manager from the two held providers and passes them, in that order, to the
 * constructor. No field is set afterwards, so the instance is complete when get returns.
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
public final class VpnLocationInfoViewModel_Factory implements Factory<VpnLocationInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnLocationInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // A new view model is created on every call; any reuse across calls has to come from the caller.
  @Override
  public VpnLocationInfoViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static VpnLocationInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnLocationInfoViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static VpnLocationInfoViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VpnLocationInfoViewModel(application, appStateManager);
  }
}
