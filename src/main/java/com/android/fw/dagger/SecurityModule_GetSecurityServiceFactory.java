/*
 * Produces the storage encryptor by passing an application and a string to the security module's
 * getSecurityService. On each get() call, both inputs are pulled from their providers and handed
 * to the static helper. The helper rejects a null result. The encrypted preferences factory takes
 * a StorageEncryptor provider, so this binding can feed that one.
 */
package com.android.fw.dagger;

import android.app.Application;

import com.zenrivio.android.storage.StorageEncryptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SecurityModule_GetSecurityServiceFactory implements Factory<StorageEncryptor> {
  private final SecurityModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<String> stringProvider;

  public SecurityModule_GetSecurityServiceFactory(SecurityModule module,
      Provider<Application> applicationProvider, Provider<String> stringProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public StorageEncryptor get() {
    // The application is fetched before the string, and both are fetched anew on every call.
    return getSecurityService(module, applicationProvider.get(), stringProvider.get());
  }

  public static SecurityModule_GetSecurityServiceFactory create(SecurityModule module,
      Provider<Application> applicationProvider, Provider<String> stringProvider) {
    return new SecurityModule_GetSecurityServiceFactory(module, applicationProvider, stringProvider);
  }

  /**
   * Static so the component can invoke the module method directly without holding a factory.
   */
  public static StorageEncryptor getSecurityService(SecurityModule instance,
      Application application, String s) {
    // A null return from the module method raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.getSecurityService(application, s));
  }
}
