/*
 * Dagger members injector for ActionCreditAlertDetails that sets its repository and two
 * coroutine-scope fields. Both scopes have the same type and differ only by qualifier:
 * "credit_monitoring" feeds coroutineScope and "credit_monitoring_Default" feeds
 * coroutineScopeDefault. The constructor stores the three providers, and injectMembers resolves
 * each one and writes it through a static helper per field.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionCreditAlertDetails_MembersInjector implements MembersInjector<ActionCreditAlertDetails> {
  private final Provider<CMRepository> repositoryProvider;

  // Same type as the next provider, so passing them in swapped order still compiles but gives each
  // field the other scope.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineScope> coroutineScopeDefaultProvider;

  public ActionCreditAlertDetails_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineScope> coroutineScopeDefaultProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.coroutineScopeDefaultProvider = coroutineScopeDefaultProvider;
  }

  // Argument order must match the constructor: repository, qualified scope, then default-qualified
  // scope.
  public static MembersInjector<ActionCreditAlertDetails> create(
      Provider<CMRepository> repositoryProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineScope> coroutineScopeDefaultProvider) {
    return new ActionCreditAlertDetails_MembersInjector(repositoryProvider, coroutineScopeProvider, coroutineScopeDefaultProvider);
  }

  @Override
  public void injectMembers(ActionCreditAlertDetails instance) {
    // Each get() runs once per injection, in order repository, scope, default scope.
    injectRepository(instance, repositoryProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectCoroutineScopeDefault(instance, coroutineScopeDefaultProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditAlertDetails.repository")
  public static void injectRepository(ActionCreditAlertDetails instance, CMRepository repository) {
    instance.repository = repository;
  }

  // Binds the "credit_monitoring" scope to the coroutineScope field.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditAlertDetails.coroutineScope")
  @Named("credit_monitoring")
  public static void injectCoroutineScope(ActionCreditAlertDetails instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  // Binds the "credit_monitoring_Default" scope to coroutineScopeDefault, kept apart from the
  // scope above only by this qualifier.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditAlertDetails.coroutineScopeDefault")
  @Named("credit_monitoring_Default")
  public static void injectCoroutineScopeDefault(ActionCreditAlertDetails instance,
      CoroutineScope coroutineScopeDefault) {
    instance.coroutineScopeDefault = coroutineScopeDefault;
  }
}
