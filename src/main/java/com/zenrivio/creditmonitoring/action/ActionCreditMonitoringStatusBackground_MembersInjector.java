/*
 * Dagger members injector for ActionCreditMonitoringStatusBackground that fills five fields:
 * repository, app state manager, feature manager, ledger manager and the "credit_monitoring"
 * coroutine scope. Each dependency arrives as a Provider in the constructor and is resolved only
 * when injectMembers runs. injectMembers resolves the providers one at a time, in a fixed order,
 * and writes each value through its own static helper. Because the helpers are public and static,
 * other generated code can set any single field without building this injector. Apart from the
 * target type, its fields and its calls match the ActionCreditMonitoringStatus injector.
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
public final class ActionCreditMonitoringStatusBackground_MembersInjector implements MembersInjector<ActionCreditMonitoringStatusBackground> {
  // Each of the five fields has one provider, kept unresolved until injection.
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  // Constructor parameter order is the order create forwards and the order injectMembers applies.
  public ActionCreditMonitoringStatusBackground_MembersInjector(
      Provider<CMRepository> repositoryProvider,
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

  // Static factory that forwards its five providers unchanged to the constructor.
  public static MembersInjector<ActionCreditMonitoringStatusBackground> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionCreditMonitoringStatusBackground_MembersInjector(repositoryProvider, appStateManagerProvider, featureManagerProvider, ledgerManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionCreditMonitoringStatusBackground instance) {
    // Order is repository, app state, feature, ledger, scope; a failure in any get() stops before
    // the remaining fields.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectLedgerManager(instance, ledgerManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground.repository")
  public static void injectRepository(ActionCreditMonitoringStatusBackground instance,
      CMRepository repository) {
    // Field write from another class, which needs package-level access to the target field.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground.appStateManager")
  public static void injectAppStateManager(ActionCreditMonitoringStatusBackground instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  // Feature manager is injected the same way, with no qualifier.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground.featureManager")
  public static void injectFeatureManager(ActionCreditMonitoringStatusBackground instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  // Ledger manager is likewise unqualified, so the one unqualified LedgerManager binding is used.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground.ledgerManager")
  public static void injectLedgerManager(ActionCreditMonitoringStatusBackground instance,
      LedgerManager ledgerManager) {
    instance.ledgerManager = ledgerManager;
  }

  // Only this dependency carries a qualifier, choosing the "credit_monitoring" CoroutineScope.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground.coroutineScope")
  @Named("credit_monitoring")
  public static void injectCoroutineScope(ActionCreditMonitoringStatusBackground instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
