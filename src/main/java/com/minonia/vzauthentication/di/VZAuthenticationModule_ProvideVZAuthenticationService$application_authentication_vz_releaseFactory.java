/*
 * Supplies ApplicationAuthenticationServiceExt from a VZAuthenticationService by routing the
 * service through the module's provide method of the same odd name. The IAuthInterface factory in
 * this package takes the same service type, so the two interfaces can be backed by one object when
 * the service provider is scoped. The annotation records singleton scope, but get() holds nothing
 * and calls the provider and the module again on each request.
 */
package com.minonia.vzauthentication.di;

import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt;
import com.minonia.vzauthentication.VZAuthenticationService;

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
public final class VZAuthenticationModule_ProvideVZAuthenticationService$application_authentication_vz_releaseFactory implements Factory<ApplicationAuthenticationServiceExt> {
  private final VZAuthenticationModule module;

  // The module's result is only as shared as this provider's service, since the factory adds no
  // caching of its own.
  private final Provider<VZAuthenticationService> vzAuthenticationServiceProvider;

  public VZAuthenticationModule_ProvideVZAuthenticationService$application_authentication_vz_releaseFactory(
      VZAuthenticationModule module,
      Provider<VZAuthenticationService> vzAuthenticationServiceProvider) {
    this.module = module;
    this.vzAuthenticationServiceProvider = vzAuthenticationServiceProvider;
  }

  @Override
  public ApplicationAuthenticationServiceExt get() {
    // The service is resolved before the module call because the module method needs it as its
    // argument, and the factory keeps no result between calls.
    return provideVZAuthenticationService$application_authentication_vz_release(module, vzAuthenticationServiceProvider.get());
  }

  public static VZAuthenticationModule_ProvideVZAuthenticationService$application_authentication_vz_releaseFactory create(
      VZAuthenticationModule module,
      Provider<VZAuthenticationService> vzAuthenticationServiceProvider) {
    return new VZAuthenticationModule_ProvideVZAuthenticationService$application_authentication_vz_releaseFactory(module, vzAuthenticationServiceProvider);
  }

  // This static entry point gives the same result as get() for callers that already have a
  // VZAuthenticationService.
  public static ApplicationAuthenticationServiceExt provideVZAuthenticationService$application_authentication_vz_release(
      VZAuthenticationModule instance, VZAuthenticationService vzAuthenticationService) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so no null
    // service is ever handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideVZAuthenticationService$application_authentication_vz_release(vzAuthenticationService));
  }
}
