/*
 * Supplies an ExternalDataProvider to Dagger through
 * ExternalDataProviderModule.getExternalDataProvider. The factory holds the module instance
 * itself, plus providers for an AppStateManager and a UserInfoProvider. get resolves both
 * providers in that order and passes the values, with the module, to the static
 * getExternalDataProvider. That method calls the module and checks the result, so anything it
 * returns is not null.
 */
package com.android.mcafee.identity.providers.dagger;

import com.android.mcafee.identity.providers.ExternalDataProvider;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalDataProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  // Fixed at construction; every get call invokes this same module object.
  private final ExternalDataProviderModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  public ExternalDataProviderModule_GetExternalDataProviderFactory(
      ExternalDataProviderModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public ExternalDataProvider get() {
    return getExternalDataProvider(module, appStateManagerProvider.get(), userInfoProvider.get());
  }

  public static ExternalDataProviderModule_GetExternalDataProviderFactory create(
      ExternalDataProviderModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new ExternalDataProviderModule_GetExternalDataProviderFactory(module, appStateManagerProvider, userInfoProvider);
  }

  public static ExternalDataProvider getExternalDataProvider(ExternalDataProviderModule instance,
      AppStateManager appStateManager, UserInfoProvider userInfoProvider) {
    // A null return from the module method raises a NullPointerException here instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(appStateManager, userInfoProvider));
  }
}
