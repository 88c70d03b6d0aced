/*
 * Populates the repository, appStateManager and coroutineScope fields of a constructed
 * ActionResendOrVerifyOTP. create builds an injector holding three Providers, and injectMembers
 * then fetches one value from each and assigns them in that order. The assignments go through
 * public static setters that can also be called on their own.
 */
package com.zenrivio.creditmonitoring.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.creditmonitoring.CMRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class ActionResendOrVerifyOTP_MembersInjector implements MembersInjector<ActionResendOrVerifyOTP> {
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Resolves to the CoroutineScope qualified credit_monitoring, as marked on injectCoroutineScope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionResendOrVerifyOTP_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionResendOrVerifyOTP> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionResendOrVerifyOTP_MembersInjector(repositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionResendOrVerifyOTP instance) {
    // Values are fetched during each call rather than held from construction, so a Provider whose
    // binding yields new objects gives every injected action its own instance.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionResendOrVerifyOTP.repository")
  public static void injectRepository(ActionResendOrVerifyOTP instance, CMRepository repository) {
    // Only this assignment happens here; the repository is not checked for null.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionResendOrVerifyOTP.appStateManager")
  public static void injectAppStateManager(ActionResendOrVerifyOTP instance,
      AppStateManager appStateManager) {
    // Overwrites any appStateManager already present, so calling injectMembers twice replaces
    // every field.
    instance.appStateManager = appStateManager;
  }

  @Named("credit_monitoring")
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionResendOrVerifyOTP.coroutineScope")
  public static void injectCoroutineScope(ActionResendOrVerifyOTP instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
