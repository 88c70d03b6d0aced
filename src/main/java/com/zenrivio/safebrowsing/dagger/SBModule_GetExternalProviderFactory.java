/*
 * Supplies an ExternalProvider by taking an AppStateManager and an AppLocalStateManager from their
 * providers and passing them to the module's getExternalProvider method. The static create method
 * builds the factory. The get path delegates to the static getExternalProvider helper, which
 * refuses a null result from the module.
 */
package com.zenrivio.safebrowsing.dagger;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safebrowsing.provider.ExternalProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SBModule_GetExternalProviderFactory implements Factory<ExternalProvider> {
  private final SBModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public SBModule_GetExternalProviderFactory(SBModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  @Override
  public ExternalProvider get() {
    // Java evaluates arguments left to right, so the AppStateManager provider is asked before the
    // AppLocalStateManager provider. Both are asked again on every call.
    return getExternalProvider(module, appStateManagerProvider.get(), appLocalStateManagerProvider.get());
  }

  public static SBModule_GetExternalProviderFactory create(SBModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    // The factory only stores the three references. No provider is called until get runs.
    return new SBModule_GetExternalProviderFactory(module, appStateManagerProvider, appLocalStateManagerProvider);
  }

  public static ExternalProvider getExternalProvider(SBModule instance,
      AppStateManager appStateManager, AppLocalStateManager appLocalStateManager) {
    // A null from the module's getExternalProvider raises NullPointerException here instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.getExternalProvider(appStateManager, appLocalStateManager));
  }
}
