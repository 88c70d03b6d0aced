/*
 * Injects the single EinsteinRepository field of a constructed ActionDeleteAsset. injectMembers
 * draws one value from the stored provider on each call and assigns it through the static helper,
 * which can also be called directly.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionDeleteAsset_MembersInjector implements MembersInjector<ActionDeleteAsset> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  public ActionDeleteAsset_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
  }

  public static MembersInjector<ActionDeleteAsset> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    return new ActionDeleteAsset_MembersInjector(einsteinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionDeleteAsset instance) {
    // A new provider lookup happens on every call, and the result replaces whatever the field
    // held.
    injectEinsteinRepository(instance, einsteinRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionDeleteAsset.einsteinRepository")
  public static void injectEinsteinRepository(ActionDeleteAsset instance,
      EinsteinRepository einsteinRepository) {
    // This is a plain assignment, so the target field cannot be private.
    instance.einsteinRepository = einsteinRepository;
  }
}
