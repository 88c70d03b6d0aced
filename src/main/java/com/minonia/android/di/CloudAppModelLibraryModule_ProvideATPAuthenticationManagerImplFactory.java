/*
 * Supplies the ATPAuthenticationManagerImpl binding by delegating to the module's
 * provideATPAuthenticationManagerImpl method. The constructor or create stores the module and a
 * provider of CloudAppATPAuthenticationManagerImpl. Each get() pulls a fresh value from that
 * provider and passes it to the static helper, which calls the module method and rejects a null
 * result.
 */
package com.minonia.android.di;

import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.CloudAppATPAuthenticationManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is metadata only: this factory holds no instance, so sharing one object
 * depends on whoever holds the factory caching its first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideATPAuthenticationManagerImplFactory implements Factory<ATPAuthenticationManagerImpl> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider;

  public CloudAppModelLibraryModule_ProvideATPAuthenticationManagerImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider) {
    this.module = module;
    this.cloudAppATPAuthenticationManagerProvider = cloudAppATPAuthenticationManagerProvider;
  }

  @Override
  public ATPAuthenticationManagerImpl get() {
    // The dependency is resolved on each call, not at construction, so the provider's own scoping
    // decides whether the same manager is reused.
    return provideATPAuthenticationManagerImpl(module, cloudAppATPAuthenticationManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideATPAuthenticationManagerImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideATPAuthenticationManagerImplFactory(module, cloudAppATPAuthenticationManagerProvider);
  }

  public static ATPAuthenticationManagerImpl provideATPAuthenticationManagerImpl(
      CloudAppModelLibraryModule instance,
      CloudAppATPAuthenticationManagerImpl cloudAppATPAuthenticationManager) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null to the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideATPAuthenticationManagerImpl(cloudAppATPAuthenticationManager));
  }
}
