/*
 * Creates an ExternalProviderImpl through its constructor, with an AppStateManager and an
 * AppLocalStateManager taken from their providers. It needs the same two inputs as
 * SBModule_GetExternalProviderFactory but builds the object itself instead of asking a module.
 */
package com.zenrivio.safebrowsing.provider;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalProviderImpl_Factory implements Factory<ExternalProviderImpl> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public ExternalProviderImpl_Factory(Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  @Override
  public ExternalProviderImpl get() {
    // Every get produces a separate ExternalProviderImpl. Any sharing of instances has to come
    // from scoping outside this factory.
    return newInstance(appStateManagerProvider.get(), appLocalStateManagerProvider.get());
  }

  public static ExternalProviderImpl_Factory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new ExternalProviderImpl_Factory(appStateManagerProvider, appLocalStateManagerProvider);
  }

  public static ExternalProviderImpl newInstance(AppStateManager appStateManager,
      AppLocalStateManager appLocalStateManager) {
    // Neither argument is checked here. A null from either provider is passed on to the
    // ExternalProviderImpl constructor.
    return new ExternalProviderImpl(appStateManager, appLocalStateManager);
  }
}
