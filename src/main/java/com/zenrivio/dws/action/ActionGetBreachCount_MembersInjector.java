/*
 * Injects the one EinsteinRepository field of a constructed ActionGetBreachCount. injectMembers
 * asks the stored provider for a value on each call and assigns it through the static helper,
 * which can also be used directly.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionGetBreachCount_MembersInjector implements MembersInjector<ActionGetBreachCount> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  public ActionGetBreachCount_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
  }

  public static MembersInjector<ActionGetBreachCount> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    return new ActionGetBreachCount_MembersInjector(einsteinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionGetBreachCount instance) {
    // Each call does a fresh provider lookup, which overwrites any earlier value.
    injectEinsteinRepository(instance, einsteinRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetBreachCount.einsteinRepository")
  public static void injectEinsteinRepository(ActionGetBreachCount instance,
      EinsteinRepository einsteinRepository) {
    // This is a direct assignment, so the einsteinRepository field cannot be private.
    instance.einsteinRepository = einsteinRepository;
  }
}
