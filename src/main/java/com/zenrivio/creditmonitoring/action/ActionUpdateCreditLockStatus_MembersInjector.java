/*
 * Supplies an existing ActionUpdateCreditLockStatus with its repository, appStateManager and
 * coroutineScope. injectMembers draws one value from each Provider and stores it through the
 * matching static setter, always in that order. create is a static shortcut to the constructor
 * with the same three Providers.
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
public final class ActionUpdateCreditLockStatus_MembersInjector implements MembersInjector<ActionUpdateCreditLockStatus> {
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionUpdateCreditLockStatus_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionUpdateCreditLockStatus> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // Providers are stored without checks, so a null one surfaces as a NullPointerException at the
    // first injectMembers call rather than here.
    return new ActionUpdateCreditLockStatus_MembersInjector(repositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionUpdateCreditLockStatus instance) {
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    // Each call reassigns all three fields, so reinjecting the same instance replaces earlier
    // values.
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionUpdateCreditLockStatus.repository")
  public static void injectRepository(ActionUpdateCreditLockStatus instance,
      CMRepository repository) {
    // Assigns exactly the value given, null included.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionUpdateCreditLockStatus.appStateManager")
  public static void injectAppStateManager(ActionUpdateCreditLockStatus instance,
      AppStateManager appStateManager) {
    // Can be called without an injector instance, for example to put a different appStateManager
    // on an action already built.
    instance.appStateManager = appStateManager;
  }

  @Named("credit_monitoring")
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionUpdateCreditLockStatus.coroutineScope")
  public static void injectCoroutineScope(ActionUpdateCreditLockStatus instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
