/*
 * Wires four fields into an existing ActionGetReport: repository, appStateManager and two
 * coroutine scopes taken from separately qualified bindings. injectMembers pulls each value from
 * its Provider in declaration order and hands it to the matching static setter, which only writes
 * the field. The two CoroutineScope Providers share a type, so only their @Named qualifiers keep
 * the scopes apart.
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
public final class ActionGetReport_MembersInjector implements MembersInjector<ActionGetReport> {
  private final Provider<CMRepository> repositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Holds the credit_monitoring_Default binding. Passing the two scope Providers to the
   * constructor in swapped order would still compile but would put each scope in the other field.
   */
  private final Provider<CoroutineScope> coroutineScopeDefaultProvider;

  public ActionGetReport_MembersInjector(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineScope> coroutineScopeDefaultProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.coroutineScopeDefaultProvider = coroutineScopeDefaultProvider;
  }

  /**
   * Argument order is repository, appStateManager, scope, then default scope, matching the
   * constructor exactly.
   */
  public static MembersInjector<ActionGetReport> create(Provider<CMRepository> repositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineScope> coroutineScopeDefaultProvider) {
    return new ActionGetReport_MembersInjector(repositoryProvider, appStateManagerProvider, coroutineScopeProvider, coroutineScopeDefaultProvider);
  }

  @Override
  public void injectMembers(ActionGetReport instance) {
    injectRepository(instance, repositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    // Both scope fields are filled on every call, so the action holds two separately resolved
    // bindings even if they yield the same object.
    injectCoroutineScopeDefault(instance, coroutineScopeDefaultProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetReport.repository")
  public static void injectRepository(ActionGetReport instance, CMRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetReport.appStateManager")
  public static void injectAppStateManager(ActionGetReport instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @Named("credit_monitoring")
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetReport.coroutineScope")
  public static void injectCoroutineScope(ActionGetReport instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  /**
   * This qualifier differs from the credit_monitoring qualifier on injectCoroutineScope only by
   * its suffix, and that suffix is what selects the other scope.
   */
  @Named("credit_monitoring_Default")
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.action.ActionGetReport.coroutineScopeDefault")
  public static void injectCoroutineScopeDefault(ActionGetReport instance,
      CoroutineScope coroutineScopeDefault) {
    instance.coroutineScopeDefault = coroutineScopeDefault;
  }
}
