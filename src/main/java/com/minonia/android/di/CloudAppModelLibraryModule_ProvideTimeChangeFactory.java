/*
 * Provides the TimeChange binding by resolving a CloudAppTimeChange and passing it to
 * CloudAppModelLibraryModule.provideTimeChange. Consumers asking for the TimeChange type receive
 * whatever the module builds from that concrete object.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.application.CloudAppTimeChange;
import com.bridato.syncdrive.android.model.application.TimeChange;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here; the factory itself keeps no instance, so single-instance
 * behaviour depends on how the component wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloudAppModelLibraryModule_ProvideTimeChangeFactory implements Factory<TimeChange> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppTimeChange> cloudAppTimeChangeProvider;

  public CloudAppModelLibraryModule_ProvideTimeChangeFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppTimeChange> cloudAppTimeChangeProvider) {
    this.module = module;
    this.cloudAppTimeChangeProvider = cloudAppTimeChangeProvider;
  }

  @Override
  public TimeChange get() {
    // The concrete dependency is resolved first on every call; if its provider throws, the module
    // method is never reached.
    return provideTimeChange(module, cloudAppTimeChangeProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideTimeChangeFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppTimeChange> cloudAppTimeChangeProvider) {
    return new CloudAppModelLibraryModule_ProvideTimeChangeFactory(module, cloudAppTimeChangeProvider);
  }

  public static TimeChange provideTimeChange(CloudAppModelLibraryModule instance,
      CloudAppTimeChange cloudAppTimeChange) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeChange(cloudAppTimeChange));
  }
}
