/*
 * Supplies the GetCardDetailListService binding by calling the module's getCardDetailListService
 * method with the API and the external data provider. The module method decides which
 * implementation class comes back, not this factory. The factory only gathers the two inputs from
 * their providers and checks the result for null.
 */
package com.android.mcafee.ngm.msging.cloudservice.dagger;

import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListApi;
import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListService;
import com.android.mcafee.ngm.msging.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class GetCardDetailLinkServiceImplModule_GetCardDetailListServiceFactory implements Factory<GetCardDetailListService> {
  private final GetCardDetailLinkServiceImplModule module;

  private final Provider<GetCardDetailListApi> apiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  public GetCardDetailLinkServiceImplModule_GetCardDetailListServiceFactory(
      GetCardDetailLinkServiceImplModule module, Provider<GetCardDetailListApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public GetCardDetailListService get() {
    // Fetches the API before the external data provider on every call and delegates to the static
    // method, so both ways of calling apply the same null check.
    return getCardDetailListService(module, apiProvider.get(), externalDataProvider.get());
  }

  public static GetCardDetailLinkServiceImplModule_GetCardDetailListServiceFactory create(
      GetCardDetailLinkServiceImplModule module, Provider<GetCardDetailListApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new GetCardDetailLinkServiceImplModule_GetCardDetailListServiceFactory(module, apiProvider, externalDataProvider);
  }

  public static GetCardDetailListService getCardDetailListService(
      GetCardDetailLinkServiceImplModule instance, GetCardDetailListApi api,
      ExternalDataProvider externalDataProvider) {
    // A null return from the module method becomes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.getCardDetailListService(api, externalDataProvider));
  }
}
