/*
 * Sets the repository and the "Identity"-qualified coroutine scope on a constructed
 * ActionGetAssetLimit. injectMembers pulls one value from each stored provider and assigns it
 * through a static helper, and each helper can also be called on its own.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class ActionGetAssetLimit_MembersInjector implements MembersInjector<ActionGetAssetLimit> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  /**
   * This provider is expected to supply the "Identity"-named scope, as the qualifier on
   * injectCoroutineScope states.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionGetAssetLimit_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionGetAssetLimit> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionGetAssetLimit_MembersInjector(einsteinRepositoryProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionGetAssetLimit instance) {
    // The repository is assigned before the scope, so a failure in the repository provider leaves
    // coroutineScope unset.
    injectRepository(instance, einsteinRepositoryProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAssetLimit.repository")
  public static void injectRepository(ActionGetAssetLimit instance, EinsteinRepository repository) {
    // The field named repository gets the value from einsteinRepositoryProvider, stored as is.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetAssetLimit.coroutineScope")
  @Named("Identity")
  public static void injectCoroutineScope(ActionGetAssetLimit instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
