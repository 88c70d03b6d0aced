/*
 * Fills two fields of an already constructed ActionAccountBreachCount. The injector keeps one
 * provider per field, and injectMembers asks each provider for a value and hands it to a static
 * helper that assigns it directly. The helpers can also set a single field without the injector,
 * and create is just a static route to the constructor.
 */
package com.zenrivio.dws.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionAccountBreachCount_MembersInjector implements MembersInjector<ActionAccountBreachCount> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionAccountBreachCount_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionAccountBreachCount> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionAccountBreachCount_MembersInjector(einsteinRepositoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionAccountBreachCount instance) {
    // Each call pulls new values from the providers, in this order. If the first get throws,
    // appStateManager is left untouched.
    injectEinsteinRepository(instance, einsteinRepositoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionAccountBreachCount.einsteinRepository")
  public static void injectEinsteinRepository(ActionAccountBreachCount instance,
      EinsteinRepository einsteinRepository) {
    // This is a bare assignment with no null check, and because a static helper writes it, the
    // target field cannot be private.
    instance.einsteinRepository = einsteinRepository;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionAccountBreachCount.appStateManager")
  public static void injectAppStateManager(ActionAccountBreachCount instance,
      AppStateManager appStateManager) {
    // The same direct write applies here. Calling this helper alone changes only appStateManager.
    instance.appStateManager = appStateManager;
  }
}
