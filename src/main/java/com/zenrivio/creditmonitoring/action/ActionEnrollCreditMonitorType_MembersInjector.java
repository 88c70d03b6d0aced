/*
 * Dagger members injector for ActionEnrollCreditMonitorType that sets a repository, an app state
 * manager and the "credit_monitoring" coroutine scope. Providers are saved at construction and
 * resolved only inside injectMembers. Each resolved value is handed to a static helper that
 * assigns one field, and a helper can also be called by itself. The lock-type enrollment injector
 * has the same field set.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionEnrollCreditMonitorType_MembersInjector implements MembersInjector<ActionEnrollCreditMonitorType> {
  // Providers stay unresolved until injectMembers, so building the injector does not create any
  // dependency.
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionEnrollCreditMonitorType_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Forwards the three providers to the constructor in the same order.
  public static MembersInjector<ActionEnrollCreditMonitorType> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionEnrollCreditMonitorType_MembersInjector(repositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionEnrollCreditMonitorType instance) {
    // Applies repository, then app state manager, then scope; if a get() throws, the remaining
    // fields stay unset.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionEnrollCreditMonitorType.repository")
  public static void injectRepository(ActionEnrollCreditMonitorType instance,
      CMRepository repository) {
    // Field is assigned directly from this class, which needs it to be non-private.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionEnrollCreditMonitorType.appStateManager")
  public static void injectAppStateManager(ActionEnrollCreditMonitorType instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  // The qualifier picks the "credit_monitoring" binding among CoroutineScope bindings.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionEnrollCreditMonitorType.coroutineScope")
  @Named("credit_monitoring")
  public static void injectCoroutineScope(ActionEnrollCreditMonitorType instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
