/*
 * Builds ProtectionScoreServiceImpl through its constructor. On every get call it pulls a
 * ProtectionScoreApi and an ExternalDataProvider from the two held providers, so each call yields
 * a new service object even when those providers return shared instances.
 */
package com.android.mcafee.pscore.msging.cloudservice;

import com.android.mcafee.pscore.msging.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProtectionScoreServiceImpl_Factory implements Factory<ProtectionScoreServiceImpl> {
  private final Provider<ProtectionScoreApi> apiProvider;

  private final Provider<ExternalDataProvider> dataProvider;

  public ProtectionScoreServiceImpl_Factory(Provider<ProtectionScoreApi> apiProvider,
      Provider<ExternalDataProvider> dataProvider) {
    this.apiProvider = apiProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ProtectionScoreServiceImpl get() {
    return newInstance(apiProvider.get(), dataProvider.get());
  }

  public static ProtectionScoreServiceImpl_Factory create(
      Provider<ProtectionScoreApi> apiProvider, Provider<ExternalDataProvider> dataProvider) {
    return new ProtectionScoreServiceImpl_Factory(apiProvider, dataProvider);
  }

  public static ProtectionScoreServiceImpl newInstance(ProtectionScoreApi api,
      ExternalDataProvider dataProvider) {
    // No null check is made on either argument here, and a constructor result can never be null,
    // so nothing is guarded on the way out either.
    return new ProtectionScoreServiceImpl(api, dataProvider);
  }
}
