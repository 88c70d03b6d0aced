/*
 * Hands Dagger a CloudAppAuthenticationHelper. It takes a CloudAppAuthenticationHelperImpl from
 * the injected provider and passes it through the module's provide method, which returns it under
 * the interface type. The singleton scope is only recorded as metadata here. The factory keeps no
 * instance of its own, so every get() call resolves the provider and calls the module again.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.auth.CloudAppAuthenticationHelper;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppModelLibraryModule_ProvideCloudAppAuthenticationHelperFactory implements Factory<CloudAppAuthenticationHelper> {
  // The module instance whose provide method chooses the returned object; one instance is kept for
  // the factory's lifetime.
  private final CloudAppModelLibraryModule module;

  // Resolved once per get() call, just before the module method runs.
  private final Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppAuthenticationHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider) {
    this.module = module;
    this.cloudAppAuthenticationHelperProvider = cloudAppAuthenticationHelperProvider;
  }

  @Override
  public CloudAppAuthenticationHelper get() {
    // Routes through the static helper rather than calling the module directly, so the null check
    // also covers this path.
    return provideCloudAppAuthenticationHelper(module, cloudAppAuthenticationHelperProvider.get());
  }

  // Static entry point that wires the module and provider into a new factory; it does no work
  // until get() is called.
  public static CloudAppModelLibraryModule_ProvideCloudAppAuthenticationHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAuthenticationHelperImpl> cloudAppAuthenticationHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppAuthenticationHelperFactory(module, cloudAppAuthenticationHelperProvider);
  }

  public static CloudAppAuthenticationHelper provideCloudAppAuthenticationHelper(
      CloudAppModelLibraryModule instance, CloudAppAuthenticationHelperImpl cloudAppAuthenticationHelper) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppAuthenticationHelper(cloudAppAuthenticationHelper));
  }
}
