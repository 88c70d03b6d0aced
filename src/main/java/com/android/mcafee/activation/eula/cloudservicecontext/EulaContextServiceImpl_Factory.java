/*
 * Builds EulaContextServiceImpl by passing an EulaContextApi and an ExternalDataProvider to its
 * constructor. The factory holds only the two providers and keeps nothing it builds, so every
 * get() call constructs a new service.
 */
package com.android.mcafee.activation.eula.cloudservicecontext;

import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaContextServiceImpl_Factory implements Factory<EulaContextServiceImpl> {
  private final Provider<EulaContextApi> apiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  public EulaContextServiceImpl_Factory(Provider<EulaContextApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.apiProvider = apiProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public EulaContextServiceImpl get() {
    // Java evaluates arguments left to right, so the API provider is resolved before the external
    // data provider, and a failure in either leaves no service built.
    return newInstance(apiProvider.get(), externalDataProvider.get());
  }

  public static EulaContextServiceImpl_Factory create(Provider<EulaContextApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new EulaContextServiceImpl_Factory(apiProvider, externalDataProvider);
  }

  public static EulaContextServiceImpl newInstance(EulaContextApi api,
      ExternalDataProvider externalDataProvider) {
    return new EulaContextServiceImpl(api, externalDataProvider);
  }
}
