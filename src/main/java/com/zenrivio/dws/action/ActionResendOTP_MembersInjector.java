/*
 * Fills the repository field of an ActionResendOTP with an EinsteinRepository taken from the
 * provider given at construction. injectMembers fetches one repository and passes it to the static
 * injectRepository, which does the actual write. injectRepository can also be called directly when
 * a repository is already at hand.
 */
package com.zenrivio.dws.action;

import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionResendOTP_MembersInjector implements MembersInjector<ActionResendOTP> {
  private final Provider<EinsteinRepository> repositoryProvider;

  public ActionResendOTP_MembersInjector(Provider<EinsteinRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ActionResendOTP> create(Provider<EinsteinRepository> repository) {
    return new ActionResendOTP_MembersInjector(repository);
  }

  @Override
  public void injectMembers(ActionResendOTP instance) {
    // The provider is asked again on every call, so each instance gets whatever the provider
    // returns at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionResendOTP.repository")
  public static void injectRepository(ActionResendOTP instance, EinsteinRepository repository) {
    instance.repository = repository;
  }
}
