/*
 * Sets the securityAdvisorTokenManager field on a SecurityAdvisorViewModel that already exists.
 * injectMembers resolves the provider on each call. The static injectSecurityAdvisorTokenManager
 * is also called from SecurityAdvisorViewModel_Factory.get after construction, so both creation
 * paths share this one field write.
 */
package com.zenrivio.securityadvisor.token;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SecurityAdvisorViewModel_MembersInjector implements MembersInjector<SecurityAdvisorViewModel> {
  /**
   * Held unresolved so that each injectMembers call obtains the token manager at injection time.
   */
  private final Provider<SecurityAdvisorTokenManager> securityAdvisorTokenManagerProvider;

  public SecurityAdvisorViewModel_MembersInjector(
      Provider<SecurityAdvisorTokenManager> securityAdvisorTokenManagerProvider) {
    this.securityAdvisorTokenManagerProvider = securityAdvisorTokenManagerProvider;
  }

  public static MembersInjector<SecurityAdvisorViewModel> create(
      Provider<SecurityAdvisorTokenManager> securityAdvisorTokenManagerProvider) {
    return new SecurityAdvisorViewModel_MembersInjector(securityAdvisorTokenManagerProvider);
  }

  @Override
  public void injectMembers(SecurityAdvisorViewModel instance) {
    injectSecurityAdvisorTokenManager(instance, securityAdvisorTokenManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.securityadvisor.token.SecurityAdvisorViewModel.securityAdvisorTokenManager")
  public static void injectSecurityAdvisorTokenManager(SecurityAdvisorViewModel instance,
      SecurityAdvisorTokenManager securityAdvisorTokenManager) {
    // The write replaces any earlier value, so injecting twice keeps only the last token manager.
    instance.securityAdvisorTokenManager = securityAdvisorTokenManager;
  }
}
