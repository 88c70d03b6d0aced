/*
 * Builds NGMRepositoryImpl objects from three dependencies: a module state manager, an external
 * data provider and a card detail list service. The factory keeps one provider per dependency. get
 * pulls one value from each and hands them to newInstance, which calls the constructor.
 * newInstance can also be used on its own when the caller already holds the three values.
 */
package com.android.mcafee.ngm.msging;

import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListService;
import com.android.mcafee.ngm.msging.providers.ExternalDataProvider;
import com.android.mcafee.ngm.msging.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NGMRepositoryImpl_Factory implements Factory<NGMRepositoryImpl> {
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<GetCardDetailListService> getCardDetailListServiceProvider;

  public NGMRepositoryImpl_Factory(Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<GetCardDetailListService> getCardDetailListServiceProvider) {
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.getCardDetailListServiceProvider = getCardDetailListServiceProvider;
  }

  @Override
  public NGMRepositoryImpl get() {
    // Each call asks all three providers again, in the constructor's argument order, and builds a
    // new NGMRepositoryImpl. This factory therefore keeps no instance between calls.
    return newInstance(moduleStateManagerProvider.get(), externalDataProviderProvider.get(), getCardDetailListServiceProvider.get());
  }

  public static NGMRepositoryImpl_Factory create(
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<GetCardDetailListService> getCardDetailListServiceProvider) {
    return new NGMRepositoryImpl_Factory(moduleStateManagerProvider, externalDataProviderProvider, getCardDetailListServiceProvider);
  }

  public static NGMRepositoryImpl newInstance(ModuleStateManager moduleStateManager,
      ExternalDataProvider externalDataProvider,
      GetCardDetailListService getCardDetailListService) {
    return new NGMRepositoryImpl(moduleStateManager, externalDataProvider, getCardDetailListService);
  }
}
