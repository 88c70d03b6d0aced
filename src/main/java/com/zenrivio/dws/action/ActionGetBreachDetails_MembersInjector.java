/*
 * Injects the repository field of a constructed ActionGetBreachDetails. injectMembers fetches one
 * value from the stored provider and assigns it through the static helper, which can also be
 * called alone.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionGetBreachDetails_MembersInjector implements MembersInjector<ActionGetBreachDetails> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  public ActionGetBreachDetails_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
  }

  public static MembersInjector<ActionGetBreachDetails> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    return new ActionGetBreachDetails_MembersInjector(einsteinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionGetBreachDetails instance) {
    // The provider is called again on every injection, and the field takes the new value.
    injectRepository(instance, einsteinRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetBreachDetails.repository")
  public static void injectRepository(ActionGetBreachDetails instance,
      EinsteinRepository repository) {
    // The value is stored without checks, so a null argument leaves the field null.
    instance.repository = repository;
  }
}
