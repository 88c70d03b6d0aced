/*
 * Builds PScoreRepositoryImpl through its constructor from three providers: a ModuleStateManager,
 * an ExternalDataProvider and a ProtectionScoreService. create and the constructor only keep the
 * providers. get resolves all three and passes them to newInstance, which can also be called
 * directly by code that already holds the dependencies. RecommendationRepositoryImpl_Factory and
 * UserActionRepositoryImpl_Factory take the same three inputs.
 */
package com.android.mcafee.pscore.msging;

import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreService;
import com.android.mcafee.pscore.msging.providers.ExternalDataProvider;
import com.android.mcafee.pscore.msging.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PScoreRepositoryImpl_Factory implements Factory<PScoreRepositoryImpl> {
  /**
   * Resolved first in get, matching the constructor's first parameter.
   */
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<ProtectionScoreService> protectionScoreServiceProvider;

  public PScoreRepositoryImpl_Factory(Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<ProtectionScoreService> protectionScoreServiceProvider) {
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.protectionScoreServiceProvider = protectionScoreServiceProvider;
  }

  @Override
  public PScoreRepositoryImpl get() {
    // Resolves the three providers in constructor order on every call. Each call returns a new
    // PScoreRepositoryImpl, so any sharing of one repository must come from outside this factory.
    return newInstance(moduleStateManagerProvider.get(), externalDataProviderProvider.get(), protectionScoreServiceProvider.get());
  }

  public static PScoreRepositoryImpl_Factory create(
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<ProtectionScoreService> protectionScoreServiceProvider) {
    return new PScoreRepositoryImpl_Factory(moduleStateManagerProvider, externalDataProviderProvider, protectionScoreServiceProvider);
  }

  public static PScoreRepositoryImpl newInstance(ModuleStateManager moduleStateManager,
      ExternalDataProvider externalDataProvider,
      ProtectionScoreService protectionScoreService) {
    // Constructor call, so no null check is applied to the result.
    return new PScoreRepositoryImpl(moduleStateManager, externalDataProvider, protectionScoreService);
  }
}
