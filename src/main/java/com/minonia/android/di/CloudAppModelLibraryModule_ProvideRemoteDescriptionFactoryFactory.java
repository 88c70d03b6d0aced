/*
 * Binds RemoteDescriptionFactory, which is itself a factory type; this class is the injection
 * factory that yields it. get() pulls a CloudAppRemoteDescriptionFactory from the provider and
 * passes it to the module's provideRemoteDescriptionFactory, whose non-null result is returned. No
 * instance is kept, so the Singleton scope in the metadata is left to whatever holds this class.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;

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
public final class CloudAppModelLibraryModule_ProvideRemoteDescriptionFactoryFactory implements Factory<RemoteDescriptionFactory> {
  private final CloudAppModelLibraryModule module;

  // This provider yields the concrete description factory. It is consulted on every get(), never
  // at construction.
  private final Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider;

  public CloudAppModelLibraryModule_ProvideRemoteDescriptionFactoryFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider) {
    this.module = module;
    this.cloudAppRemoteDescriptionFactoryProvider = cloudAppRemoteDescriptionFactoryProvider;
  }

  @Override
  public RemoteDescriptionFactory get() {
    // Two calls happen per request, in order: provider lookup, then the module method. A provider
    // failure means the module is never reached.
    return provideRemoteDescriptionFactory(module, cloudAppRemoteDescriptionFactoryProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRemoteDescriptionFactoryFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider) {
    return new CloudAppModelLibraryModule_ProvideRemoteDescriptionFactoryFactory(module, cloudAppRemoteDescriptionFactoryProvider);
  }

  // Reused by get() and open to direct callers. A null return from the module is turned into an
  // exception instead of being injected.
  public static RemoteDescriptionFactory provideRemoteDescriptionFactory(
      CloudAppModelLibraryModule module,
      CloudAppRemoteDescriptionFactory cloudAppRemoteDescriptionFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteDescriptionFactory(cloudAppRemoteDescriptionFactory));
  }
}
