/*
 * Sets the repository field on a constructed ActionRequestOTPForAsset. Each injectMembers call
 * fetches one value from the stored provider and assigns it via the static helper, which callers
 * can also invoke directly.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionRequestOTPForAsset_MembersInjector implements MembersInjector<ActionRequestOTPForAsset> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  public ActionRequestOTPForAsset_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
  }

  public static MembersInjector<ActionRequestOTPForAsset> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    return new ActionRequestOTPForAsset_MembersInjector(einsteinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionRequestOTPForAsset instance) {
    // A new provider value is fetched per call and replaces the current field value.
    injectRepository(instance, einsteinRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionRequestOTPForAsset.repository")
  public static void injectRepository(ActionRequestOTPForAsset instance,
      EinsteinRepository repository) {
    // The field is written as given, even null, so it cannot be declared private.
    instance.repository = repository;
  }
}
