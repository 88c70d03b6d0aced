/*
 * Fills the einsteinRepository field of an ActionUpdateAsset with an EinsteinRepository taken from
 * the provider stored at construction. injectMembers resolves one repository and delegates the
 * write to the static injectEinsteinRepository, which also serves callers that already hold a
 * repository.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionUpdateAsset_MembersInjector implements MembersInjector<ActionUpdateAsset> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  public ActionUpdateAsset_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
  }

  public static MembersInjector<ActionUpdateAsset> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    return new ActionUpdateAsset_MembersInjector(einsteinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionUpdateAsset instance) {
    // The provider is queried per injection, so two injected actions share a repository only if
    // the provider itself returns the same object.
    injectEinsteinRepository(instance, einsteinRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionUpdateAsset.einsteinRepository")
  public static void injectEinsteinRepository(ActionUpdateAsset instance,
      EinsteinRepository einsteinRepository) {
    // The field is assigned directly, so it must stay non-private and visible from this package.
    instance.einsteinRepository = einsteinRepository;
  }
}
