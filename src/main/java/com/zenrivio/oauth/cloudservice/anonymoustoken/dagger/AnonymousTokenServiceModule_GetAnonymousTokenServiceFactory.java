/*
 * Exposes the AnonymousTokenService binding from AnonymousTokenServiceModule, which needs an
 * AnonymousTokenApi and the AppStateManager. get() resolves the API first and the app state
 * manager second, then passes both to the module's getAnonymousTokenService. It fails with
 * NullPointerException if the module returns null. The module instance is held for the factory's
 * lifetime, while the two dependencies are looked up afresh on every call.
 */
package com.zenrivio.oauth.cloudservice.anonymoustoken.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenApi;
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AnonymousTokenServiceModule_GetAnonymousTokenServiceFactory implements Factory<AnonymousTokenService> {
  /**
   * The same module object is reused on every get(), so any state it keeps is shared by all
   * services it builds.
   */
  private final AnonymousTokenServiceModule module;

  private final Provider<AnonymousTokenApi> anonymousTokenApiProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public AnonymousTokenServiceModule_GetAnonymousTokenServiceFactory(
      AnonymousTokenServiceModule module, Provider<AnonymousTokenApi> anonymousTokenApiProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.anonymousTokenApiProvider = anonymousTokenApiProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public AnonymousTokenService get() {
    return Preconditions.checkNotNullFromProvides(module.getAnonymousTokenService(anonymousTokenApiProvider.get(), appStateManagerProvider.get()));
  }

  public static AnonymousTokenServiceModule_GetAnonymousTokenServiceFactory create(
      AnonymousTokenServiceModule module, Provider<AnonymousTokenApi> anonymousTokenApiProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AnonymousTokenServiceModule_GetAnonymousTokenServiceFactory(module, anonymousTokenApiProvider, appStateManagerProvider);
  }

  /**
   * Applies the same null check as get(), for callers that already hold concrete arguments.
   */
  public static AnonymousTokenService getAnonymousTokenService(AnonymousTokenServiceModule instance,
      AnonymousTokenApi anonymousTokenApi, AppStateManager appStateManager) {
    return Preconditions.checkNotNullFromProvides(instance.getAnonymousTokenService(anonymousTokenApi, appStateManager));
  }
}
