/*
 * Assigns the repository and coroutineScope fields of an already built ActionGetCreditBureaus,
 * taking one value from each held Provider. Callers get the injector from create and then call
 * injectMembers. The static setters can also be used alone with values already in hand.
 */
package com.zenrivio.creditmonitoring.action;

import com.zenrivio.creditmonitoring.CMRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class ActionGetCreditBureaus_MembersInjector implements MembersInjector<ActionGetCreditBureaus> {
  private final Provider<CMRepository> repositoryProvider;

  /**
   * Supplies the scope bound under the credit_monitoring qualifier named on injectCoroutineScope,
   * not an unqualified CoroutineScope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionGetCreditBureaus_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionGetCreditBureaus> create(
      Provider<CMRepository> repositoryProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionGetCreditBureaus_MembersInjector(repositoryProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionGetCreditBureaus instance) {
    // Each get runs once per injectMembers call, so injecting two actions queries each Provider
    // twice.
    injectRepository(instance, repositoryProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetCreditBureaus.repository")
  public static void injectRepository(ActionGetCreditBureaus instance, CMRepository repository) {
    // Plain field write with no null check, so the field must be visible from this package.
    instance.repository = repository;
  }

  @Named("credit_monitoring")
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetCreditBureaus.coroutineScope")
  public static void injectCoroutineScope(ActionGetCreditBureaus instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
