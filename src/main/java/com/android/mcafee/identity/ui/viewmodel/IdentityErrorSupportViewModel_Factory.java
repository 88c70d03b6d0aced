/*
 * Builds IdentityErrorSupportViewModel objects. get() reads an Application and an AppStateManager
 * from their providers and passes them to the constructor through newInstance. It then sets the
 * userInfoProvider field by calling IdentityErrorSupportViewModel_MembersInjector's static setter.
 * Each call reads every provider once and returns a new object.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityErrorSupportViewModel_Factory implements Factory<IdentityErrorSupportViewModel> {
  /**
   * Read on every get() call, not when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public IdentityErrorSupportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public IdentityErrorSupportViewModel get() {
    // The constructor inputs are read and used first, so while the constructor runs, this factory
    // has not yet assigned the field set on the next line.
    IdentityErrorSupportViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    // If this provider throws, the exception reaches the caller and the newly built object is
    // dropped.
    IdentityErrorSupportViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    return instance;
  }

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs.
   */
  public static IdentityErrorSupportViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new IdentityErrorSupportViewModel_Factory(applicationProvider, appStateManagerProvider, userInfoProviderProvider);
  }

  /**
   * Calls the constructor only. A caller using this directly must also set userInfoProvider, for
   * example through the members injector's static method.
   */
  public static IdentityErrorSupportViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new IdentityErrorSupportViewModel(application, appStateManager);
  }
}
