/*
 * Builds LogoutManagerImpl objects for Dagger: get resolves a LogoutService from the stored
 * provider and passes it to newInstance, which calls the constructor, so every get call yields a
 * new manager.
 */
package com.zenrivio.oauth.cloudservice.logoutservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LogoutManagerImpl_Factory implements Factory<LogoutManagerImpl> {
  private final Provider<LogoutService> logoutService;

  /**
   * The provider is only stored here, and no LogoutService is resolved until get runs.
   */
  public LogoutManagerImpl_Factory(Provider<LogoutService> logoutService) {
    this.logoutService = logoutService;
  }

  @Override
  public LogoutManagerImpl get() {
    return newInstance(logoutService.get());
  }

  public static LogoutManagerImpl_Factory create(Provider<LogoutService> logoutService) {
    return new LogoutManagerImpl_Factory(logoutService);
  }

  public static LogoutManagerImpl newInstance(LogoutService logoutService) {
    return new LogoutManagerImpl(logoutService);
  }
}
