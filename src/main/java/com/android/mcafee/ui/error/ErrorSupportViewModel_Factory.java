/*
 * Supplies ErrorSupportViewModel instances. get() resolves the Application, AppStateManager and
 * UserInfoProvider from their providers and calls newInstance, which passes them straight to the
 * constructor, so every call returns a new object.
 */
package com.android.mcafee.ui.error;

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
public final class ErrorSupportViewModel_Factory implements Factory<ErrorSupportViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public ErrorSupportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public ErrorSupportViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), userInfoProviderProvider.get());
  }

  // Wraps the three providers without calling them, so building the factory resolves no
  // dependency.
  public static ErrorSupportViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new ErrorSupportViewModel_Factory(applicationProvider, appStateManagerProvider, userInfoProviderProvider);
  }

  public static ErrorSupportViewModel newInstance(Application application,
      AppStateManager appStateManager, UserInfoProvider userInfoProvider) {
    // All three values reach the constructor in parameter order, and no field injection follows
    // construction, unlike EULAViewModel_Factory.
    return new ErrorSupportViewModel(application, appStateManager, userInfoProvider);
  }
}
