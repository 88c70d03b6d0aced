/*
 * Fills three fields of a constructed ActionAccountBreaches. It stores one provider per
 * dependency, and injectMembers draws a value from each and passes it to a static helper that
 * writes the matching field. The coroutine scope is qualified by the name "Identity", so it has to
 * come from the binding under that name. The helpers work on their own when just one field needs
 * setting.
 */
package com.zenrivio.dws.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class ActionAccountBreaches_MembersInjector implements MembersInjector<ActionAccountBreaches> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ActionAccountBreaches_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    // The constructor only stores the providers. No value is fetched until injectMembers runs.
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<ActionAccountBreaches> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ActionAccountBreaches_MembersInjector(einsteinRepositoryProvider, appStateManagerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(ActionAccountBreaches instance) {
    // Fields are set in this order. A provider that throws leaves every later field unset.
    injectEinsteinRepository(instance, einsteinRepositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionAccountBreaches.einsteinRepository")
  public static void injectEinsteinRepository(ActionAccountBreaches instance,
      EinsteinRepository einsteinRepository) {
    // The value is assigned as given, even if null, and the target field must be non-private for
    // this line to compile.
    instance.einsteinRepository = einsteinRepository;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionAccountBreaches.appStateManager")
  public static void injectAppStateManager(ActionAccountBreaches instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionAccountBreaches.coroutineScope")
  @Named("Identity")
  public static void injectCoroutineScope(ActionAccountBreaches instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
