/*
 * Dagger members injector for ActionGetAuthStatus that sets four fields: repository, app state
 * manager, FraudForceManager and the "credit_monitoring" coroutine scope. The constructor stores
 * one Provider per field. injectMembers resolves them one by one and writes each value through a
 * static helper. The helpers are public and static, so a single field can be set without creating
 * this injector. Of the dependencies, only the coroutine scope has a qualifier.
 */
package com.zenrivio.creditmonitoring.action;

import com.android.mcafee.storage.AppStateManager;
import com.welrovex.mobile.android.FraudForceManager;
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
public final class ActionGetAuthStatus_MembersInjector implements MembersInjector<ActionGetAuthStatus> {
  // Each provider is resolved again on every injectMembers call; whether the result is shared
  // depends on the binding's scope.
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  // Supplies the FraudForceManager, which none of the other injectors here use.
  private final Provider<FraudForceManager> fraudForceManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionGetAuthStatus_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FraudForceManager> fraudForceManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.fraudForceManagerProvider = fraudForceManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Static factory taking providers in constructor order: repository, app state,
  // FraudForceManager, scope.
  public static MembersInjector<ActionGetAuthStatus> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FraudForceManager> fraudForceManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionGetAuthStatus_MembersInjector(repositoryProvider, appStateManagerProvider, fraudForceManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionGetAuthStatus instance) {
    // The four fields are set in order; a failing provider leaves the fields after it unassigned.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectFraudForceManager(instance, fraudForceManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetAuthStatus.repository")
  public static void injectRepository(ActionGetAuthStatus instance, CMRepository repository) {
    // Writes the field directly, so it must be accessible from this package.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetAuthStatus.appStateManager")
  public static void injectAppStateManager(ActionGetAuthStatus instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetAuthStatus.fraudForceManager")
  public static void injectFraudForceManager(ActionGetAuthStatus instance,
      FraudForceManager fraudForceManager) {
    // Unqualified, so the single FraudForceManager binding is used.
    instance.fraudForceManager = fraudForceManager;
  }

  // The "credit_monitoring" qualifier selects the CoroutineScope injected here.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetAuthStatus.coroutineScope")
  @Named("credit_monitoring")
  public static void injectCoroutineScope(ActionGetAuthStatus instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
