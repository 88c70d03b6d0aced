/*
 * Supplies an AuthenticationHelperImpl from a CloudAppAuthenticationHelperImpl: get() pulls the
 * latter from its provider, passes it to
 * CloudAppModelLibraryModule.provideAuthenticationHelperImpl and returns the result after a null
 * check. It takes the same dependency type as the AuthenticationHelper factory, so both types
 * trace back to one implementation class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;
import com.bridato.syncdrive.android.model.auth.CloudAppAuthenticationHelperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as scope metadata; nothing here caches, so each get() calls the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideAuthenticationHelperImplFactory implements Factory<AuthenticationHelperImpl> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider;

  public CloudAppModelLibraryModule_ProvideAuthenticationHelperImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider) {
    this.module = module;
    this.cloudAppAuthenticationHelperProvider = cloudAppAuthenticationHelperProvider;
  }

  @Override
  public AuthenticationHelperImpl get() {
    return provideAuthenticationHelperImpl(module, cloudAppAuthenticationHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAuthenticationHelperImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideAuthenticationHelperImplFactory(module, cloudAppAuthenticationHelperProvider);
  }

  // Static so a module instance and an already-resolved helper can be turned into the result
  // without building a factory.
  public static AuthenticationHelperImpl provideAuthenticationHelperImpl(
      CloudAppModelLibraryModule instance, CloudAppAuthenticationHelperImpl cloudAppAuthenticationHelper) {
    // Throws when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationHelperImpl(cloudAppAuthenticationHelper));
  }
}
