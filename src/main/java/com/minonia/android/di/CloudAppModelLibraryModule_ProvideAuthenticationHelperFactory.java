/*
 * Exposes the AuthenticationHelper type by taking a CloudAppAuthenticationHelperImpl from its
 * provider and passing it through CloudAppModelLibraryModule.provideAuthenticationHelper. The
 * module method decides what is returned; this class only wires the dependency in, calls the
 * method and refuses a null result. The AuthenticationHelperImpl factory takes a provider of the
 * same CloudAppAuthenticationHelperImpl type, so both helper types are built from that one source
 * type.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.CloudAppAuthenticationHelperImpl;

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
public final class CloudAppModelLibraryModule_ProvideAuthenticationHelperFactory implements Factory<AuthenticationHelper> {
  private final CloudAppModelLibraryModule module;

  // Resolved on every get(); whether it yields a shared instance depends on the provider passed
  // in.
  private final Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider;

  public CloudAppModelLibraryModule_ProvideAuthenticationHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider) {
    this.module = module;
    this.cloudAppAuthenticationHelperProvider = cloudAppAuthenticationHelperProvider;
  }

  @Override
  public AuthenticationHelper get() {
    return provideAuthenticationHelper(module, cloudAppAuthenticationHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAuthenticationHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideAuthenticationHelperFactory(module, cloudAppAuthenticationHelperProvider);
  }

  public static AuthenticationHelper provideAuthenticationHelper(CloudAppModelLibraryModule instance,
      CloudAppAuthenticationHelperImpl cloudAppAuthenticationHelper) {
    // A null from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationHelper(cloudAppAuthenticationHelper));
  }
}
