/*
 * Supplies a SecurityAdvisorTokenManager by calling
 * SecurityAdvisorModule.provideSecurityAdvisorTokenManager with five dependencies. These are the
 * Application, the SecurityAdvisorService, the ExternalDependencyProvider, the
 * PartnerAppStateManager and the token provider held in cspTokenProviderProvider. The service and
 * the external provider each have a matching factory in this package. get() resolves all five on
 * every call and builds through the static method, which rejects null.
 */
package com.zenrivio.securityadvisor.dagger;

import android.app.Application;

import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider;
import com.zenrivio.securityadvisor.token.SecurityAdvisorService;
import com.zenrivio.securityadvisor.token.SecurityAdvisorTokenManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.verizon.foundation.utils.VZWCspTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "KotlinInternal"
})
public final class SecurityAdvisorModule_ProvideSecurityAdvisorTokenManagerFactory implements Factory<SecurityAdvisorTokenManager> {
  // This module instance owns the method that builds the token manager. It is kept so every get()
  // can call that method.
  private final SecurityAdvisorModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SecurityAdvisorService> securityAdvisorServiceProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<VZWCspTokenProvider> cspTokenProviderProvider;

  // Only stores the module and the five providers. Building this factory does not build any
  // dependency; resolution waits until get().
  public SecurityAdvisorModule_ProvideSecurityAdvisorTokenManagerFactory(
      SecurityAdvisorModule module, Provider<Application> applicationProvider,
      Provider<SecurityAdvisorService> securityAdvisorServiceProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZWCspTokenProvider> cspTokenProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.securityAdvisorServiceProvider = securityAdvisorServiceProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.cspTokenProviderProvider = cspTokenProviderProvider;
  }

  @Override
  public SecurityAdvisorTokenManager get() {
    // All five providers are read on every get(), in parameter order: application, service,
    // external provider, partner state, then token provider. A provider that builds its value on
    // demand does that work here, inside this call.
    return provideSecurityAdvisorTokenManager(module, applicationProvider.get(), securityAdvisorServiceProvider.get(), externalDependencyProviderProvider.get(), partnerAppStateManagerProvider.get(), cspTokenProviderProvider.get());
  }

  // Static factory taking the same six arguments in the same order as the constructor.
  public static SecurityAdvisorModule_ProvideSecurityAdvisorTokenManagerFactory create(
      SecurityAdvisorModule module, Provider<Application> applicationProvider,
      Provider<SecurityAdvisorService> securityAdvisorServiceProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZWCspTokenProvider> cspTokenProviderProvider) {
    return new SecurityAdvisorModule_ProvideSecurityAdvisorTokenManagerFactory(module, applicationProvider, securityAdvisorServiceProvider, externalDependencyProviderProvider, partnerAppStateManagerProvider, cspTokenProviderProvider);
  }

  public static SecurityAdvisorTokenManager provideSecurityAdvisorTokenManager(
      SecurityAdvisorModule instance, Application application,
      SecurityAdvisorService securityAdvisorService,
      ExternalDependencyProvider externalDependencyProvider,
      PartnerAppStateManager partnerAppStateManager, VZWCspTokenProvider cspTokenProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null token
    // manager, so callers never see null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityAdvisorTokenManager(application, securityAdvisorService, externalDependencyProvider, partnerAppStateManager, cspTokenProvider));
  }
}
