/*
 * Sets the tokenManager field on a VerifyOTPAction after construction, in the same way as the two
 * other OTP action injectors. injectMembers draws one TokenManager from the provider supplied to
 * create and passes it to injectTokenManager.
 */
package com.zenrivio.oauth.action;

import com.zenrivio.oauth.TokenManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VerifyOTPAction_MembersInjector implements MembersInjector<VerifyOTPAction> {
  private final Provider<TokenManager> tokenManagerProvider;

  public VerifyOTPAction_MembersInjector(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<VerifyOTPAction> create(
      Provider<TokenManager> tokenManagerProvider) {
    return new VerifyOTPAction_MembersInjector(tokenManagerProvider);
  }

  @Override
  public void injectMembers(VerifyOTPAction instance) {
    // If the provider's get() throws, nothing is assigned and tokenManager keeps its previous
    // value.
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.VerifyOTPAction.tokenManager")
  public static void injectTokenManager(VerifyOTPAction instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }
}
