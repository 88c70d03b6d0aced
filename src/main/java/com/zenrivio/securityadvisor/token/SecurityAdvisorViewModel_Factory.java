/*
 * Creates a SecurityAdvisorViewModel in two steps. The constructor receives the Application, and
 * then the SecurityAdvisorTokenManager field is set through the view model's members injector.
 * Because the token manager is assigned after construction, the view model's constructor cannot
 * rely on it.
 */
package com.zenrivio.securityadvisor.token;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SecurityAdvisorViewModel_Factory implements Factory<SecurityAdvisorViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<SecurityAdvisorTokenManager> securityAdvisorTokenManagerProvider;

  public SecurityAdvisorViewModel_Factory(Provider<Application> appProvider,
      Provider<SecurityAdvisorTokenManager> securityAdvisorTokenManagerProvider) {
    this.appProvider = appProvider;
    this.securityAdvisorTokenManagerProvider = securityAdvisorTokenManagerProvider;
  }

  @Override
  public SecurityAdvisorViewModel get() {
    // Only the Application goes through the constructor.
    SecurityAdvisorViewModel instance = newInstance(appProvider.get());
    // The token manager is written after construction, so code in the constructor sees this field
    // unset.
    SecurityAdvisorViewModel_MembersInjector.injectSecurityAdvisorTokenManager(instance, securityAdvisorTokenManagerProvider.get());
    return instance;
  }

  public static SecurityAdvisorViewModel_Factory create(Provider<Application> appProvider,
      Provider<SecurityAdvisorTokenManager> securityAdvisorTokenManagerProvider) {
    return new SecurityAdvisorViewModel_Factory(appProvider, securityAdvisorTokenManagerProvider);
  }

  /**
   * newInstance does not set the token manager, so callers using it directly must call
   * injectSecurityAdvisorTokenManager themselves.
   */
  public static SecurityAdvisorViewModel newInstance(Application app) {
    return new SecurityAdvisorViewModel(app);
  }
}
