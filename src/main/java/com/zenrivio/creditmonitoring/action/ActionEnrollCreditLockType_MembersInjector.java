/*
 * Dagger members injector that gives ActionEnrollCreditLockType a repository, an app state manager
 * and the "credit_monitoring" coroutine scope. The constructor only stores the three providers.
 * injectMembers resolves each one at injection time and passes it to a static helper that assigns
 * the field. Its fields, their order and the qualifier match the credit-monitor-type enrollment
 * injector.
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
public final class ActionEnrollCreditLockType_MembersInjector implements MembersInjector<ActionEnrollCreditLockType> {
  // One provider per injected field; none is resolved until injectMembers runs.
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionEnrollCreditLockType_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  // Factory form of the constructor, same parameter order.
  public static MembersInjector<ActionEnrollCreditLockType> create(
      Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionEnrollCreditLockType_MembersInjector(repositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionEnrollCreditLockType instance) {
    // Injection order is repository, app state manager, scope; a throwing provider leaves later
    // fields unset.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionEnrollCreditLockType.repository")
  public static void injectRepository(ActionEnrollCreditLockType instance, CMRepository repository) {
    // Direct write, so the target field needs package-level access.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionEnrollCreditLockType.appStateManager")
  public static void injectAppStateManager(ActionEnrollCreditLockType instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  // Qualified so only the "credit_monitoring" CoroutineScope binding is injected here.
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionEnrollCreditLockType.coroutineScope")
  @Named("credit_monitoring")
  public static void injectCoroutineScope(ActionEnrollCreditLockType instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
