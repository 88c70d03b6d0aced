/*
 * Dagger members injector that gives ActionCreditAlertLists an app state manager, a repository and
 * the "credit_monitoring" coroutine scope. The constructor only stores the providers.
 * injectMembers calls get() on each one and passes the value to a static helper that assigns the
 * matching field. Unlike the sibling injectors, the app state manager is stored and injected
 * first.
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
public final class ActionCreditAlertLists_MembersInjector implements MembersInjector<ActionCreditAlertLists> {
  // Held as a Provider, so nothing is resolved until injectMembers runs.
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CMRepository> repositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionCreditAlertLists_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<CMRepository> repositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Parameters follow the constructor order, with the app state manager first.
  public static MembersInjector<ActionCreditAlertLists> create(
      Provider<AppStateManager> appStateManagerProvider, Provider<CMRepository> repositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionCreditAlertLists_MembersInjector(appStateManagerProvider, repositoryProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionCreditAlertLists instance) {
    // Assignment runs app state manager, repository, then scope; a throwing get() leaves the later
    // fields unset.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditAlertLists.appStateManager")
  public static void injectAppStateManager(ActionCreditAlertLists instance,
      AppStateManager appStateManager) {
    // Direct write, so the field must be accessible from this package.
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditAlertLists.repository")
  public static void injectRepository(ActionCreditAlertLists instance, CMRepository repository) {
    instance.repository = repository;
  }

  // The qualifier restricts injection to the scope bound as "credit_monitoring".
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionCreditAlertLists.coroutineScope")
  @Named("credit_monitoring")
  public static void injectCoroutineScope(ActionCreditAlertLists instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
