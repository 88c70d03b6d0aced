/*
 * Injects the TokenManager into an ActionRegistrationSuccess through its mAuthTokenRepo field.
 * injectMembers pulls one value from the provider given to create and passes it to
 * injectMAuthTokenRepo, which writes it directly.
 */
package com.zenrivio.oauth.action;

import com.zenrivio.oauth.TokenManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionRegistrationSuccess_MembersInjector implements MembersInjector<ActionRegistrationSuccess> {
  private final Provider<TokenManager> tokenManagerProvider;

  public ActionRegistrationSuccess_MembersInjector(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<ActionRegistrationSuccess> create(
      Provider<TokenManager> tokenManagerProvider) {
    return new ActionRegistrationSuccess_MembersInjector(tokenManagerProvider);
  }

  @Override
  public void injectMembers(ActionRegistrationSuccess instance) {
    // The field name differs from the provider's type: whatever TokenManager the provider returns
    // ends up stored in mAuthTokenRepo.
    injectMAuthTokenRepo(instance, tokenManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.ActionRegistrationSuccess.mAuthTokenRepo")
  public static void injectMAuthTokenRepo(ActionRegistrationSuccess instance,
      TokenManager mAuthTokenRepo) {
    instance.mAuthTokenRepo = mAuthTokenRepo;
  }
}
