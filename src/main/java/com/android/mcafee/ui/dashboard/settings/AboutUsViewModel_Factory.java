/*
 * Produces a fresh AboutUsViewModel on every get call. Only the Application goes through the
 * constructor; the other three dependencies are set afterwards through the static setters of
 * AboutUsViewModel_MembersInjector. The four providers are captured at construction and reused
 * across calls.
 */
package com.android.mcafee.ui.dashboard.settings;

import android.app.Application;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.providers.VZConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AboutUsViewModel_Factory implements Factory<AboutUsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<VZConfigProvider> vzConfigProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public AboutUsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<VZConfigProvider> vzConfigProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.vzConfigProviderProvider = vzConfigProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  /**
   * userInfoProvider, vzConfigProvider and appStateManager are assigned after the constructor
   * returns, so the view model's constructor sees them unset. Four provider calls are made per
   * instance.
   */
  @Override
  public AboutUsViewModel get() {
    AboutUsViewModel instance = newInstance(applicationProvider.get());
    AboutUsViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    AboutUsViewModel_MembersInjector.injectVzConfigProvider(instance, vzConfigProviderProvider.get());
    AboutUsViewModel_MembersInjector.injectAppStateManager(instance, appStateManagerProvider.get());
    return instance;
  }

  public static AboutUsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<VZConfigProvider> vzConfigProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AboutUsViewModel_Factory(applicationProvider, userInfoProviderProvider, vzConfigProviderProvider, appStateManagerProvider);
  }

  /**
   * Builds from the Application alone, leaving the three injected fields unset unless the caller
   * runs the injector.
   */
  public static AboutUsViewModel newInstance(Application application) {
    return new AboutUsViewModel(application);
  }
}
