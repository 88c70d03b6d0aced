/*
 * Assigns four dependencies into an ActionSetupCreditMonitoring after construction: repository,
 * appStateManager, fraudForceManager and a coroutine scope. One Provider is kept per dependency,
 * and injectMembers asks each for a value and passes it to a static setter that writes exactly one
 * field, in that listed order. The setters are public, so code already holding the values can skip
 * the Providers entirely.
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
public final class ActionSetupCreditMonitoring_MembersInjector implements MembersInjector<ActionSetupCreditMonitoring> {
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Source of the value written into the action's fraudForceManager field. Unlike the scope
   * Provider, it carries no qualifier.
   */
  private final Provider<FraudForceManager> fraudForceManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionSetupCreditMonitoring_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FraudForceManager> fraudForceManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.fraudForceManagerProvider = fraudForceManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionSetupCreditMonitoring> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FraudForceManager> fraudForceManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // Parameters pass through in the constructor's order. Since all four Provider types differ, a
    // mix-up here fails to compile rather than misplacing a value.
    return new ActionSetupCreditMonitoring_MembersInjector(repositoryProvider, appStateManagerProvider, fraudForceManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionSetupCreditMonitoring instance) {
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    // At this point repository and appStateManager are already set, while coroutineScope still
    // holds whatever the action had before.
    injectFraudForceManager(instance, fraudForceManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionSetupCreditMonitoring.repository")
  public static void injectRepository(ActionSetupCreditMonitoring instance, CMRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionSetupCreditMonitoring.appStateManager")
  public static void injectAppStateManager(ActionSetupCreditMonitoring instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionSetupCreditMonitoring.fraudForceManager")
  public static void injectFraudForceManager(ActionSetupCreditMonitoring instance,
      FraudForceManager fraudForceManager) {
    // Single field write with no checks; the field needs package or wider visibility for this
    // static setter to reach it.
    instance.fraudForceManager = fraudForceManager;
  }

  @Named("credit_monitoring")
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionSetupCreditMonitoring.coroutineScope")
  public static void injectCoroutineScope(ActionSetupCreditMonitoring instance,
      CoroutineScope coroutineScope) {
    // Fed from the credit_monitoring qualified binding, as the @Named tag above declares.
    instance.coroutineScope = coroutineScope;
  }
}
