/*
 * Sets the repository field on a constructed ActionRequestOTPForBreach. injectMembers pulls one
 * value from the stored provider on each call and writes it through the static helper, which can
 * also be used on its own.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionRequestOTPForBreach_MembersInjector implements MembersInjector<ActionRequestOTPForBreach> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  public ActionRequestOTPForBreach_MembersInjector(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
  }

  public static MembersInjector<ActionRequestOTPForBreach> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider) {
    return new ActionRequestOTPForBreach_MembersInjector(einsteinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionRequestOTPForBreach instance) {
    // The provider is asked again on every injection, overwriting whatever the field held.
    injectRepository(instance, einsteinRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionRequestOTPForBreach.repository")
  public static void injectRepository(ActionRequestOTPForBreach instance,
      EinsteinRepository repository) {
    // This is a bare field assignment, so the field must not be private and a null value is kept
    // as null.
    instance.repository = repository;
  }
}
