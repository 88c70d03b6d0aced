/*
 * Produces an EinsteinRepository from an AppStateManager, a UserInfoProvider, an EinsteinApi and a
 * DWMReSendOTPApi by handing them to EinsteinModule.getEinsteinRepository. The constructor and
 * create only store the module and the four providers, and no lookup happens until get(). get()
 * pulls one value from each provider and passes them to the static getEinsteinRepository. That
 * method performs the delegation and the null check, and it can be called directly when all four
 * values are already available.
 */
package com.zenrivio.dws.dagger;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.dws.einstein.EinsteinRepository;
import com.zenrivio.dws.einstein.cloudservice.DWMReSendOTPApi;
import com.zenrivio.dws.einstein.cloudservice.EinsteinApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EinsteinModule_GetEinsteinRepositoryFactory implements Factory<EinsteinRepository> {
  private final EinsteinModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<EinsteinApi> einsteinApiProvider;

  private final Provider<DWMReSendOTPApi> dwmReSendOTPApiProvider;

  public EinsteinModule_GetEinsteinRepositoryFactory(EinsteinModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider, Provider<EinsteinApi> einsteinApiProvider,
      Provider<DWMReSendOTPApi> dwmReSendOTPApiProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.einsteinApiProvider = einsteinApiProvider;
    this.dwmReSendOTPApiProvider = dwmReSendOTPApiProvider;
  }

  @Override
  public EinsteinRepository get() {
    // Java evaluates these four provider calls left to right before the module method runs, so an
    // exception in any of them stops creation before the module is reached. Nothing is cached
    // here: each call repeats all four lookups and the module call.
    return getEinsteinRepository(module, appStateManagerProvider.get(), userInfoProviderProvider.get(), einsteinApiProvider.get(), dwmReSendOTPApiProvider.get());
  }

  public static EinsteinModule_GetEinsteinRepositoryFactory create(EinsteinModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider, Provider<EinsteinApi> einsteinApiProvider,
      Provider<DWMReSendOTPApi> dwmReSendOTPApiProvider) {
    // Only wraps the arguments. Providers are not resolved yet, so they can still be incomplete
    // when create is called.
    return new EinsteinModule_GetEinsteinRepositoryFactory(module, appStateManagerProvider, userInfoProviderProvider, einsteinApiProvider, dwmReSendOTPApiProvider);
  }

  public static EinsteinRepository getEinsteinRepository(EinsteinModule instance,
      AppStateManager appStateManager, UserInfoProvider userInfoProvider, EinsteinApi einsteinApi,
      DWMReSendOTPApi dwmReSendOTPApi) {
    // A null repository from the module is turned into a NullPointerException here rather than at
    // its first use.
    return Preconditions.checkNotNullFromProvides(instance.getEinsteinRepository(appStateManager, userInfoProvider, einsteinApi, dwmReSendOTPApi));
  }
}
