/*
 * Builds GetCardDetailListServiceImpl objects from a single GetCardDetailListApi dependency.
 */
package com.android.mcafee.ngm.msging.cloudservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetCardDetailListServiceImpl_Factory implements Factory<GetCardDetailListServiceImpl> {
  private final Provider<GetCardDetailListApi> apiProvider;

  public GetCardDetailListServiceImpl_Factory(Provider<GetCardDetailListApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetCardDetailListServiceImpl get() {
    // Asks the provider for the API on each call and constructs a new service around it, so two
    // calls give two distinct service objects.
    return newInstance(apiProvider.get());
  }

  public static GetCardDetailListServiceImpl_Factory create(
      Provider<GetCardDetailListApi> apiProvider) {
    return new GetCardDetailListServiceImpl_Factory(apiProvider);
  }

  public static GetCardDetailListServiceImpl newInstance(GetCardDetailListApi api) {
    return new GetCardDetailListServiceImpl(api);
  }
}
