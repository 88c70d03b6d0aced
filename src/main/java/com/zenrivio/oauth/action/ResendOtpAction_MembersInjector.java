/*
 * Sets the tokenManager field on a ResendOtpAction once the action exists. injectMembers takes one
 * TokenManager from the provider given to create and passes it to injectTokenManager, which only
 * assigns the field.
 */
package com.zenrivio.oauth.action;

import com.zenrivio.oauth.TokenManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ResendOtpAction_MembersInjector implements MembersInjector<ResendOtpAction> {
  private final Provider<TokenManager> tokenManagerProvider;

  public ResendOtpAction_MembersInjector(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<ResendOtpAction> create(
      Provider<TokenManager> tokenManagerProvider) {
    return new ResendOtpAction_MembersInjector(tokenManagerProvider);
  }

  @Override
  public void injectMembers(ResendOtpAction instance) {
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.ResendOtpAction.tokenManager")
  public static void injectTokenManager(ResendOtpAction instance, TokenManager tokenManager) {
    // Because the field is accessed directly, this setter works only while tokenManager stays
    // visible within the package.
    instance.tokenManager = tokenManager;
  }
}
