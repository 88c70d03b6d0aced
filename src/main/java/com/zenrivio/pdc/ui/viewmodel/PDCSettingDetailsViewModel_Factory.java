/*
 * Creates PDCSettingDetailsViewModel instances from an Application, a PDCManager, a
 * UserInfoProvider and an AppStateManager. Each dependency has its own provider, and every get
 * call reads them in that order and passes the values to the constructor, so the view model is
 * complete when it is returned. create, the constructor and newInstance all take the arguments in
 * the same order, with UserInfoProvider third.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCSettingDetailsViewModel_Factory implements Factory<PDCSettingDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  /**
   * A javax.inject Provider that yields the UserInfoProvider; its get is called once for each view
   * model built.
   */
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PDCSettingDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PDCManager> pdcManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public PDCSettingDetailsViewModel get() {
    // A failure in any provider ends the call before the constructor runs, so no partly built view
    // model is left behind.
    return newInstance(applicationProvider.get(), pdcManagerProvider.get(), userInfoProviderProvider.get(), appStateManagerProvider.get());
  }

  public static PDCSettingDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PDCManager> pdcManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new PDCSettingDetailsViewModel_Factory(applicationProvider, pdcManagerProvider, userInfoProviderProvider, appStateManagerProvider);
  }

  public static PDCSettingDetailsViewModel newInstance(Application application,
      PDCManager pdcManager, UserInfoProvider userInfoProvider, AppStateManager appStateManager) {
    return new PDCSettingDetailsViewModel(application, pdcManager, userInfoProvider, appStateManager);
  }
}
