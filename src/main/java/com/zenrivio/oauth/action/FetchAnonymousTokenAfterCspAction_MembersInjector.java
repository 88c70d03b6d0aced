/*
 * Sets the AnonymousTokenService on a FetchAnonymousTokenAfterCspAction after construction. It has
 * the same shape as the FetchAnonymousTokenAction injector, with a single provider pulled once per
 * injectMembers call. It writes this class's own mAnonymousTokenService field, so each action type
 * needs its own injector.
 */
package com.zenrivio.oauth.action;

import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchAnonymousTokenAfterCspAction_MembersInjector implements MembersInjector<FetchAnonymousTokenAfterCspAction> {
  private final Provider<AnonymousTokenService> anonymousTokenServiceProvider;

  public FetchAnonymousTokenAfterCspAction_MembersInjector(
      Provider<AnonymousTokenService> anonymousTokenServiceProvider) {
    this.anonymousTokenServiceProvider = anonymousTokenServiceProvider;
  }

  public static MembersInjector<FetchAnonymousTokenAfterCspAction> create(
      Provider<AnonymousTokenService> anonymousTokenServiceProvider) {
    return new FetchAnonymousTokenAfterCspAction_MembersInjector(anonymousTokenServiceProvider);
  }

  @Override
  public void injectMembers(FetchAnonymousTokenAfterCspAction instance) {
    // The value reaches the instance only through injectMAnonymousTokenService, which can also be
    // called directly with a service object, bypassing the provider.
    injectMAnonymousTokenService(instance, anonymousTokenServiceProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.FetchAnonymousTokenAfterCspAction.mAnonymousTokenService")
  public static void injectMAnonymousTokenService(FetchAnonymousTokenAfterCspAction instance,
      AnonymousTokenService mAnonymousTokenService) {
    instance.mAnonymousTokenService = mAnonymousTokenService;
  }
}
