/*
 * Fills three fields of a constructed ActionGetAsset: the repository, the app state manager and a
 * coroutine scope qualified as "Identity". The injector holds one provider per field, and
 * injectMembers fetches each value in turn and writes it through a static helper. The helpers are
 * public and static, so a caller can also set one field at a time without a full injection pass.
 */
package com.zenrivio.dws.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class ActionGetAsset_MembersInjector implements MembersInjector<ActionGetAsset> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * This provider is meant to return the scope named "Identity", the same qualifier
   * injectCoroutineScope carries.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionGetAsset_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    // Only the providers are stored here. Values are requested later, on each injectMembers call.
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionGetAsset> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionGetAsset_MembersInjector(einsteinRepositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionGetAsset instance) {
    // The order is repository, then appStateManager, then coroutineScope. Any provider that throws
    // stops injection, and later fields are not set.
    injectRepository(instance, einsteinRepositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAsset.repository")
  public static void injectRepository(ActionGetAsset instance, EinsteinRepository repository) {
    // The value is written directly into the non-private repository field, with no null check.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAsset.appStateManager")
  public static void injectAppStateManager(ActionGetAsset instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAsset.coroutineScope")
  @Named("Identity")
  public static void injectCoroutineScope(ActionGetAsset instance, CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
