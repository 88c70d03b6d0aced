/*
 * Builds RecommendationRepositoryImpl through its constructor, using the same three dependencies
 * as PScoreRepositoryImpl_Factory: a ModuleStateManager, an ExternalDataProvider and a
 * ProtectionScoreService. create and the constructor only store the providers. get resolves them
 * and forwards the values to newInstance.
 */
package com.android.mcafee.pscore.msging;

import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreService;
import com.android.mcafee.pscore.msging.providers.ExternalDataProvider;
import com.android.mcafee.pscore.msging.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RecommendationRepositoryImpl_Factory implements Factory<RecommendationRepositoryImpl> {
  /**
   * Provider order here matches the constructor's parameter order, which get and newInstance rely
   * on.
   */
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<ProtectionScoreService> protectionScoreServiceProvider;

  public RecommendationRepositoryImpl_Factory(
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<ProtectionScoreService> protectionScoreServiceProvider) {
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.protectionScoreServiceProvider = protectionScoreServiceProvider;
  }

  @Override
  public RecommendationRepositoryImpl get() {
    // Every call resolves all three providers and constructs a new RecommendationRepositoryImpl,
    // so two calls yield two distinct repositories even when the providers return the same
    // dependencies.
    return newInstance(moduleStateManagerProvider.get(), externalDataProviderProvider.get(), protectionScoreServiceProvider.get());
  }

  public static RecommendationRepositoryImpl_Factory create(
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<ProtectionScoreService> protectionScoreServiceProvider) {
    // Only stores the providers, so creating the factory does not touch any dependency.
    return new RecommendationRepositoryImpl_Factory(moduleStateManagerProvider, externalDataProviderProvider, protectionScoreServiceProvider);
  }

  public static RecommendationRepositoryImpl newInstance(ModuleStateManager moduleStateManager,
      ExternalDataProvider externalDataProvider,
      ProtectionScoreService protectionScoreService) {
    // Direct constructor call that cannot return null, so no precondition check is applied.
    return new RecommendationRepositoryImpl(moduleStateManager, externalDataProvider, protectionScoreService);
  }
}
