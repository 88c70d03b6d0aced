/*
 * Injects the repository field of a constructed ActionRemediation. injectMembers draws one value
 * from the stored provider and assigns it through the static helper, which also works on its own.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionRemediation_MembersInjector implements MembersInjector<ActionRemediation> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  public ActionRemediation_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
  }

  public static MembersInjector<ActionRemediation> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    return new ActionRemediation_MembersInjector(einsteinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionRemediation instance) {
    // The provider is queried on every call, and the result overwrites the field.
    injectRepository(instance, einsteinRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionRemediation.repository")
  public static void injectRepository(ActionRemediation instance, EinsteinRepository repository) {
    // This is a direct assignment with no null check, and the field must be visible to this class.
    instance.repository = repository;
  }
}
