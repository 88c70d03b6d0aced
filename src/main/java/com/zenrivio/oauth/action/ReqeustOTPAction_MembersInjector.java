/*
 * Sets the tokenManager field on a ReqeustOTPAction after construction. create wraps a
 * TokenManager provider, and injectMembers asks it for one value and passes it to
 * injectTokenManager. That setter writes the field directly and can also be called alone with any
 * TokenManager.
 */
package com.zenrivio.oauth.action;

import com.zenrivio.oauth.TokenManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReqeustOTPAction_MembersInjector implements MembersInjector<ReqeustOTPAction> {
  private final Provider<TokenManager> tokenManagerProvider;

  public ReqeustOTPAction_MembersInjector(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<ReqeustOTPAction> create(
      Provider<TokenManager> tokenManagerProvider) {
    return new ReqeustOTPAction_MembersInjector(tokenManagerProvider);
  }

  @Override
  public void injectMembers(ReqeustOTPAction instance) {
    // Calling this again on the same action overwrites tokenManager with a new get() result.
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.ReqeustOTPAction.tokenManager")
  public static void injectTokenManager(ReqeustOTPAction instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }
}
