/*
 * Sets the repository, appStateManager and coroutineScope fields of an existing
 * ActionGetCreditLockStatus from three Providers. injectMembers fetches and assigns them in that
 * fixed order, each through a public static setter that does a single field write. create only
 * wraps the constructor, so either path gives the same wiring.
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
public final class ActionGetCreditLockStatus_MembersInjector implements MembersInjector<ActionGetCreditLockStatus> {
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Must hold the binding qualified as credit_monitoring, the name tagged on injectCoroutineScope
   * below.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionGetCreditLockStatus_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionGetCreditLockStatus> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionGetCreditLockStatus_MembersInjector(repositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionGetCreditLockStatus instance) {
    // Providers are asked anew on every injectMembers call and nothing is cached in this injector,
    // so any sharing of instances comes from how each binding is scoped.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetCreditLockStatus.repository")
  public static void injectRepository(ActionGetCreditLockStatus instance, CMRepository repository) {
    // The value is stored as given, so a null from the Provider passes straight into the field.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetCreditLockStatus.appStateManager")
  public static void injectAppStateManager(ActionGetCreditLockStatus instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @Named("credit_monitoring")
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetCreditLockStatus.coroutineScope")
  public static void injectCoroutineScope(ActionGetCreditLockStatus instance,
      CoroutineScope coroutineScope) {
    // Last assignment made by injectMembers, after the repository and appStateManager are already
    // set.
    instance.coroutineScope = coroutineScope;
  }
}
