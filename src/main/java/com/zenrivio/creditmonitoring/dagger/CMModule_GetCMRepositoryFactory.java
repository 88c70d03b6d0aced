/*
 * Builds a CMRepository by passing five inputs to the module's getCMRepository: an
 * AppStateManager, a UserInfoProvider, a CreditMonitoringApi, a BureauAPI and a CoroutineScope.
 * get() resolves all five providers on every call and delegates to the static getCMRepository,
 * which callers that already hold the values can use directly. The factory keeps no repository of
 * its own, so any reuse of a single instance has to come from the module or from the providers it
 * is given.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.creditmonitoring.CMRepository;
import com.zenrivio.creditmonitoring.cloudservice.BureauAPI;
import com.zenrivio.creditmonitoring.cloudservice.CreditMonitoringApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class CMModule_GetCMRepositoryFactory implements Factory<CMRepository> {
  private final CMModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<CreditMonitoringApi> creditMonitoringApiProvider;

  private final Provider<BureauAPI> bureauApiProvider;

  /**
   * This type matches both CoroutineScope factories in this package; which one feeds this provider
   * is decided by whoever calls create.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public CMModule_GetCMRepositoryFactory(CMModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<CreditMonitoringApi> creditMonitoringApiProvider,
      Provider<BureauAPI> bureauApiProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.creditMonitoringApiProvider = creditMonitoringApiProvider;
    this.bureauApiProvider = bureauApiProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public CMRepository get() {
    // Resolution follows the argument list: app state, user info, the credit monitoring API, the
    // bureau API, then the scope. A failure in any provider stops the ones after it.
    return getCMRepository(module, appStateManagerProvider.get(), userInfoProviderProvider.get(), creditMonitoringApiProvider.get(), bureauApiProvider.get(), coroutineScopeProvider.get());
  }

  public static CMModule_GetCMRepositoryFactory create(CMModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<CreditMonitoringApi> creditMonitoringApiProvider,
      Provider<BureauAPI> bureauApiProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new CMModule_GetCMRepositoryFactory(module, appStateManagerProvider, userInfoProviderProvider, creditMonitoringApiProvider, bureauApiProvider, coroutineScopeProvider);
  }

  public static CMRepository getCMRepository(CMModule instance,
      AppStateManager appStateManager, UserInfoProvider userInfoProvider,
      CreditMonitoringApi creditMonitoringApi, BureauAPI bureauApi,
      CoroutineScope coroutineScope) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getCMRepository(appStateManager, userInfoProvider, creditMonitoringApi, bureauApi, coroutineScope));
  }
}
