/*
 * Supplies IAuthInterface by passing a VZAuthenticationService through the module's provide
 * method. Another factory in this package takes the same VZAuthenticationService and exposes it as
 * ApplicationAuthenticationServiceExt, so one service type feeds two interfaces. Whether both get
 * the same object depends on the scope of the service provider, since get() keeps no instance and
 * calls the module on every request.
 */
package com.minonia.vzauthentication.di;

import com.minonia.vzauthentication.VZAuthenticationService;
import com.minonia.vzauthentication.dependencies.IAuthInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZAuthenticationModule_ProvideIAuthInterface$application_authentication_vz_releaseFactory implements Factory<IAuthInterface> {
  private final VZAuthenticationModule module;

  // This provider is the only source of the service, so its scope decides whether callers share
  // one VZAuthenticationService.
  private final Provider<VZAuthenticationService> vzAuthenticationServiceProvider;

  public VZAuthenticationModule_ProvideIAuthInterface$application_authentication_vz_releaseFactory(
      VZAuthenticationModule module,
      Provider<VZAuthenticationService> vzAuthenticationServiceProvider) {
    this.module = module;
    this.vzAuthenticationServiceProvider = vzAuthenticationServiceProvider;
  }

  @Override
  public IAuthInterface get() {
    // Each call resolves the service first and then passes it on, with no result kept between
    // calls.
    return provideIAuthInterface$application_authentication_vz_release(module, vzAuthenticationServiceProvider.get());
  }

  public static VZAuthenticationModule_ProvideIAuthInterface$application_authentication_vz_releaseFactory create(
      VZAuthenticationModule module,
      Provider<VZAuthenticationService> vzAuthenticationServiceProvider) {
    return new VZAuthenticationModule_ProvideIAuthInterface$application_authentication_vz_releaseFactory(module, vzAuthenticationServiceProvider);
  }

  // The static method works without a factory when the caller already holds the service, and it
  // applies the same null check.
  public static IAuthInterface provideIAuthInterface$application_authentication_vz_release(
      VZAuthenticationModule instance, VZAuthenticationService vzAuthenticationService) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null for the
    // interface.
    return Preconditions.checkNotNullFromProvides(instance.provideIAuthInterface$application_authentication_vz_release(vzAuthenticationService));
  }
}
