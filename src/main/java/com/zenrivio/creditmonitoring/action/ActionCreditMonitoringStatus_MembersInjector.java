/*
 * Dagger members injector for ActionCreditMonitoringStatus that sets five fields: repository, app
 * state manager, feature manager, ledger manager and the "credit_monitoring" coroutine scope. The
 * constructor keeps one Provider per field, and injectMembers resolves them in order and assigns
 * each through a static helper. The helpers can be called alone to set one field. Apart from the
 * target type, its fields and its calls match the background-status injector.
 */
package com.zenrivio.creditmonitoring.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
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
public final class ActionCreditMonitoringStatus_MembersInjector implements MembersInjector<ActionCreditMonitoringStatus> {
  // Stored as Providers, so resolution happens at injection time and not at construction.
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  // The five parameters here set the order that create and injectMembers follow.
  public ActionCreditMonitoringStatus_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Same as calling the constructor with these providers in this order.
  public static MembersInjector<ActionCreditMonitoringStatus> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionCreditMonitoringStatus_MembersInjector(repositoryProvider, appStateManagerProvider, featureManagerProvider, ledgerManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionCreditMonitoringStatus instance) {
    // Fields are written repository first and scope last; an exception from a provider leaves the
    // later fields unassigned.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectLedgerManager(instance, ledgerManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus.repository")
  public static void injectRepository(ActionCreditMonitoringStatus instance,
      CMRepository repository) {
    // Assigns the field directly, so it must not be private.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus.appStateManager")
  public static void injectAppStateManager(ActionCreditMonitoringStatus instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  // No qualifier, so the single FeatureManager binding is used.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus.featureManager")
  public static void injectFeatureManager(ActionCreditMonitoringStatus instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  // Also unqualified, resolved from the single LedgerManager binding.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus.ledgerManager")
  public static void injectLedgerManager(ActionCreditMonitoringStatus instance,
      LedgerManager ledgerManager) {
    instance.ledgerManager = ledgerManager;
  }

  // The "credit_monitoring" qualifier selects which CoroutineScope binding is supplied.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus.coroutineScope")
  @Named("credit_monitoring")
  public static void injectCoroutineScope(ActionCreditMonitoringStatus instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
