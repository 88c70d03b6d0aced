/*
 * Builds UserActionRepositoryImpl through its constructor from a ModuleStateManager, an
 * ExternalDataProvider and a ProtectionScoreService. These are the same inputs used by the PScore
 * and recommendation repository factories. create and the constructor only keep the providers. get
 * resolves all three and forwards them to newInstance.
 */
package com.android.mcafee.pscore.msging;

import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreService;
import com.android.mcafee.pscore.msging.providers.ExternalDataProvider;
import com.android.mcafee.pscore.msging.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserActionRepositoryImpl_Factory implements Factory<UserActionRepositoryImpl> {
  /**
   * Provider fields are listed in constructor-parameter order, which get relies on when it
   * resolves them.
   */
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<ProtectionScoreService> protectionScoreServiceProvider;

  public UserActionRepositoryImpl_Factory(
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<ProtectionScoreService> protectionScoreServiceProvider) {
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.protectionScoreServiceProvider = protectionScoreServiceProvider;
  }

  @Override
  public UserActionRepositoryImpl get() {
    // All three providers are resolved on every call, and each call builds a new
    // UserActionRepositoryImpl. Whether the three dependencies themselves are shared depends on
    // the providers.
    return newInstance(moduleStateManagerProvider.get(), externalDataProviderProvider.get(), protectionScoreServiceProvider.get());
  }

  public static UserActionRepositoryImpl_Factory create(
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<ProtectionScoreService> protectionScoreServiceProvider) {
    // Only stores the providers, so nothing is resolved until get is called.
    return new UserActionRepositoryImpl_Factory(moduleStateManagerProvider, externalDataProviderProvider, protectionScoreServiceProvider);
  }

  public static UserActionRepositoryImpl newInstance(ModuleStateManager moduleStateManager,
      ExternalDataProvider externalDataProvider,
      ProtectionScoreService protectionScoreService) {
    // Constructor call, so the result is never null and no precondition check is needed.
    return new UserActionRepositoryImpl(moduleStateManager, externalDataProvider, protectionScoreService);
  }
}
