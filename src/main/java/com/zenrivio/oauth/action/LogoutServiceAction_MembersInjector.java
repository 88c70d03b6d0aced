/*
 * Gives a LogoutServiceAction its logout manager once the action exists. The provider handed to
 * create is typed on LogoutManagerImpl itself, so the binding must supply that type. injectMembers
 * takes one value from it and passes it to injectLogoutManagerImpl, which assigns the field.
 */
package com.zenrivio.oauth.action;

import com.zenrivio.oauth.cloudservice.logoutservice.LogoutManagerImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LogoutServiceAction_MembersInjector implements MembersInjector<LogoutServiceAction> {
  private final Provider<LogoutManagerImpl> logoutManagerImplProvider;

  public LogoutServiceAction_MembersInjector(
      Provider<LogoutManagerImpl> logoutManagerImplProvider) {
    this.logoutManagerImplProvider = logoutManagerImplProvider;
  }

  public static MembersInjector<LogoutServiceAction> create(
      Provider<LogoutManagerImpl> logoutManagerImplProvider) {
    return new LogoutServiceAction_MembersInjector(logoutManagerImplProvider);
  }

  @Override
  public void injectMembers(LogoutServiceAction instance) {
    injectLogoutManagerImpl(instance, logoutManagerImplProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.LogoutServiceAction.logoutManagerImpl")
  public static void injectLogoutManagerImpl(LogoutServiceAction instance,
      LogoutManagerImpl logoutManagerImpl) {
    // The value is stored without checks, so a null argument leaves logoutManagerImpl null.
    instance.logoutManagerImpl = logoutManagerImpl;
  }
}
