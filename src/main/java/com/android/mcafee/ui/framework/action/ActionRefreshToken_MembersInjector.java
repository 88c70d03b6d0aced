/*
 * Injects an AccessTokenFactory into the tokenProvider field of an ActionRefreshToken. create
 * wraps a Provider, and each injectMembers call asks that Provider for a factory and hands it to
 * the static injectTokenProvider.
 */
package com.android.mcafee.ui.framework.action;

import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionRefreshToken_MembersInjector implements MembersInjector<ActionRefreshToken> {
  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  public ActionRefreshToken_MembersInjector(Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
  }

  public static MembersInjector<ActionRefreshToken> create(
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    return new ActionRefreshToken_MembersInjector(accessTokenFactoryProvider);
  }

  @Override
  public void injectMembers(ActionRefreshToken instance) {
    // get() runs on every injection, so whether instances are shared depends on how the Provider
    // is scoped.
    injectTokenProvider(instance, accessTokenFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.action.ActionRefreshToken.tokenProvider")
  public static void injectTokenProvider(ActionRefreshToken instance,
      AccessTokenFactory tokenProvider) {
    // The field is written directly, so it must not be private; a null argument is stored as is.
    instance.tokenProvider = tokenProvider;
  }
}
