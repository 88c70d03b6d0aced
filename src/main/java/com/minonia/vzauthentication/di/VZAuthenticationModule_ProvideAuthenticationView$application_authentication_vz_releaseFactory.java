/*
 * Supplies the AuthenticationView interface by resolving a VzAuthenticationView and passing it
 * through the module's provide method of the same odd name. The flow runs from get(), to the view
 * provider, to the static method, to the module, and ends in a null check. The annotation records
 * singleton scope, yet get() itself holds nothing and repeats the whole chain on each call.
 */
package com.minonia.vzauthentication.di;

import com.minonia.android.auth.VzAuthenticationView;
import com.minonia.authentication.api.AuthenticationView;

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
public final class VZAuthenticationModule_ProvideAuthenticationView$application_authentication_vz_releaseFactory implements Factory<AuthenticationView> {
  private final VZAuthenticationModule module;

  // The concrete view comes from this provider, so the module only turns it into
  // AuthenticationView and never builds it here.
  private final Provider<VzAuthenticationView> vzAuthenticationViewProvider;

  public VZAuthenticationModule_ProvideAuthenticationView$application_authentication_vz_releaseFactory(
      VZAuthenticationModule module,
      Provider<VzAuthenticationView> vzAuthenticationViewProvider) {
    this.module = module;
    this.vzAuthenticationViewProvider = vzAuthenticationViewProvider;
  }

  @Override
  public AuthenticationView get() {
    // The provider is called lazily, so a VzAuthenticationView is created or fetched only when an
    // AuthenticationView is requested.
    return provideAuthenticationView$application_authentication_vz_release(module, vzAuthenticationViewProvider.get());
  }

  public static VZAuthenticationModule_ProvideAuthenticationView$application_authentication_vz_releaseFactory create(
      VZAuthenticationModule module,
      Provider<VzAuthenticationView> vzAuthenticationViewProvider) {
    return new VZAuthenticationModule_ProvideAuthenticationView$application_authentication_vz_releaseFactory(module, vzAuthenticationViewProvider);
  }

  // The static form lets callers that already hold a VzAuthenticationView get the result without
  // making a factory.
  public static AuthenticationView provideAuthenticationView$application_authentication_vz_release(
      VZAuthenticationModule instance, VzAuthenticationView vzAuthenticationView) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // letting null reach the object that receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationView$application_authentication_vz_release(vzAuthenticationView));
  }
}
