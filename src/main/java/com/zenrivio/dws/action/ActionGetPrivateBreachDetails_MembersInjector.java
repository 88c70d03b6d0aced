/*
 * Sets the repository field on a constructed ActionGetPrivateBreachDetails. injectMembers gets one
 * value from the stored provider per call and writes it through the static helper, which callers
 * may also use directly.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionGetPrivateBreachDetails_MembersInjector implements MembersInjector<ActionGetPrivateBreachDetails> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  public ActionGetPrivateBreachDetails_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
  }

  public static MembersInjector<ActionGetPrivateBreachDetails> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    return new ActionGetPrivateBreachDetails_MembersInjector(einsteinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionGetPrivateBreachDetails instance) {
    // A fresh provider value replaces the field's current one each time this runs.
    injectRepository(instance, einsteinRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionGetPrivateBreachDetails.repository")
  public static void injectRepository(ActionGetPrivateBreachDetails instance,
      EinsteinRepository repository) {
    // This is a plain field write, so the target field must not be private. A null argument is
    // stored as null.
    instance.repository = repository;
  }
}
