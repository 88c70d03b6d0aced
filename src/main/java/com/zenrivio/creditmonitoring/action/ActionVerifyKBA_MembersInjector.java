/*
 * Injects repository, appStateManager and coroutineScope into an ActionVerifyKBA after it has been
 * constructed. The held Providers are queried on each injectMembers call. Every value goes through
 * a static setter that makes one field assignment, repository first and scope last.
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
public final class ActionVerifyKBA_MembersInjector implements MembersInjector<ActionVerifyKBA> {
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionVerifyKBA_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionVerifyKBA> create(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // Returns the injector typed as the MembersInjector interface, so callers rely only on
    // injectMembers.
    return new ActionVerifyKBA_MembersInjector(repositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionVerifyKBA instance) {
    // Values come from get at call time, so two actions injected in turn each receive whatever
    // their Providers hand out at that moment.
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionVerifyKBA.repository")
  public static void injectRepository(ActionVerifyKBA instance, CMRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionVerifyKBA.appStateManager")
  public static void injectAppStateManager(ActionVerifyKBA instance,
      AppStateManager appStateManager) {
    // Stored as given without checks; the field must be reachable from this package for the write
    // to compile.
    instance.appStateManager = appStateManager;
  }

  @Named("credit_monitoring")
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionVerifyKBA.coroutineScope")
  public static void injectCoroutineScope(ActionVerifyKBA instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
