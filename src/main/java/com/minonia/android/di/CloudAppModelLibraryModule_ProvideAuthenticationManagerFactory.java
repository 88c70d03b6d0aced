/*
 * Supplies the AuthenticationManager type backed by a CloudAppATPAuthenticationManagerImpl. Each
 * get() first resolves that implementation through its provider, then lets
 * CloudAppModelLibraryModule.provideAuthenticationManager produce the AuthenticationManager, then
 * rejects null. The factory holds only the module and the provider, so it carries no state between
 * calls.
 */
package com.minonia.android.di;

import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.authentication.atp.CloudAppATPAuthenticationManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope is recorded as Singleton, yet get() goes through the module each time it is invoked.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideAuthenticationManagerFactory implements Factory<AuthenticationManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider;

  public CloudAppModelLibraryModule_ProvideAuthenticationManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider) {
    this.module = module;
    this.cloudAppATPAuthenticationManagerProvider = cloudAppATPAuthenticationManagerProvider;
  }

  @Override
  public AuthenticationManager get() {
    return provideAuthenticationManager(module, cloudAppATPAuthenticationManagerProvider.get());
  }

  // Returns a new factory bound to the given module and provider; the provider is not resolved
  // here.
  public static CloudAppModelLibraryModule_ProvideAuthenticationManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideAuthenticationManagerFactory(module, cloudAppATPAuthenticationManagerProvider);
  }

  public static AuthenticationManager provideAuthenticationManager(
      CloudAppModelLibraryModule instance, CloudAppATPAuthenticationManagerImpl cloudAppATPAuthenticationManager) {
    // A null from the module method causes an exception instead of a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationManager(cloudAppATPAuthenticationManager));
  }
}
