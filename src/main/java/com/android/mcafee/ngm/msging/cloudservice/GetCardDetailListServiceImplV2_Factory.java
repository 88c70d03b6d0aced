/*
 * Builds GetCardDetailListServiceImplV2 objects, which take both the card detail list API and an
 * external data provider. The other service implementation in this package takes only the API.
 */
package com.android.mcafee.ngm.msging.cloudservice;

import com.android.mcafee.ngm.msging.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetCardDetailListServiceImplV2_Factory implements Factory<GetCardDetailListServiceImplV2> {
  private final Provider<GetCardDetailListApi> apiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  public GetCardDetailListServiceImplV2_Factory(Provider<GetCardDetailListApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.apiProvider = apiProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public GetCardDetailListServiceImplV2 get() {
    // Both providers are queried on every call, the API first, and a new service object is
    // returned each time. newInstance skips the providers for callers that already hold both
    // values.
    return newInstance(apiProvider.get(), externalDataProvider.get());
  }

  public static GetCardDetailListServiceImplV2_Factory create(
      Provider<GetCardDetailListApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new GetCardDetailListServiceImplV2_Factory(apiProvider, externalDataProvider);
  }

  public static GetCardDetailListServiceImplV2 newInstance(GetCardDetailListApi api,
      ExternalDataProvider externalDataProvider) {
    return new GetCardDetailListServiceImplV2(api, externalDataProvider);
  }
}
