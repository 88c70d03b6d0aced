/*
 * Sets the AnonymousTokenService on a FetchAnonymousTokenAction after construction. create wraps
 * the service provider, and injectMembers asks it for one service and passes it to
 * injectMAnonymousTokenService, which assigns mAnonymousTokenService.
 */
package com.zenrivio.oauth.action;

import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchAnonymousTokenAction_MembersInjector implements MembersInjector<FetchAnonymousTokenAction> {
  private final Provider<AnonymousTokenService> anonymousTokenServiceProvider;

  public FetchAnonymousTokenAction_MembersInjector(
      Provider<AnonymousTokenService> anonymousTokenServiceProvider) {
    this.anonymousTokenServiceProvider = anonymousTokenServiceProvider;
  }

  public static MembersInjector<FetchAnonymousTokenAction> create(
      Provider<AnonymousTokenService> anonymousTokenServiceProvider) {
    return new FetchAnonymousTokenAction_MembersInjector(anonymousTokenServiceProvider);
  }

  @Override
  public void injectMembers(FetchAnonymousTokenAction instance) {
    // There is one get() per call, so injecting the same action twice replaces the field with
    // whatever the provider returns the second time.
    injectMAnonymousTokenService(instance, anonymousTokenServiceProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.FetchAnonymousTokenAction.mAnonymousTokenService")
  public static void injectMAnonymousTokenService(FetchAnonymousTokenAction instance,
      AnonymousTokenService mAnonymousTokenService) {
    // The value is stored as given, so a null argument leaves mAnonymousTokenService null.
    instance.mAnonymousTokenService = mAnonymousTokenService;
  }
}
