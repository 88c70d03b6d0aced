/*
 * Supplies the ProtectionScoreService interface by delegating to
 * ProtectionScoreServiceImplModule.getPScoreService with a ProtectionScoreApi and an
 * ExternalDataProvider. Unlike the constructor-based ProtectionScoreServiceImpl factory, this path
 * lets the module method decide which implementation is returned. Each get call resolves both
 * providers afresh, so the module may be handed different instances on different calls if those
 * providers are unscoped.
 */
package com.android.mcafee.pscore.msging.cloudservice.dagger;

import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreApi;
import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreService;
import com.android.mcafee.pscore.msging.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProtectionScoreServiceImplModule_GetPScoreServiceFactory implements Factory<ProtectionScoreService> {
  private final ProtectionScoreServiceImplModule module;

  private final Provider<ProtectionScoreApi> apiProvider;

  private final Provider<ExternalDataProvider> dataProvider;

  public ProtectionScoreServiceImplModule_GetPScoreServiceFactory(
      ProtectionScoreServiceImplModule module, Provider<ProtectionScoreApi> apiProvider,
      Provider<ExternalDataProvider> dataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ProtectionScoreService get() {
    // Java evaluates arguments left to right, so the API provider is resolved before the data
    // provider, and a failure in the first means the second is never called.
    return getPScoreService(module, apiProvider.get(), dataProvider.get());
  }

  public static ProtectionScoreServiceImplModule_GetPScoreServiceFactory create(
      ProtectionScoreServiceImplModule module, Provider<ProtectionScoreApi> apiProvider,
      Provider<ExternalDataProvider> dataProvider) {
    return new ProtectionScoreServiceImplModule_GetPScoreServiceFactory(module, apiProvider, dataProvider);
  }

  public static ProtectionScoreService getPScoreService(ProtectionScoreServiceImplModule instance,
      ProtectionScoreApi api, ExternalDataProvider dataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getPScoreService(api, dataProvider));
  }
}
