/*
 * Supplies the CloudAppAuthenticationManager binding. It pulls a
 * CloudAppATPAuthenticationManagerImpl from its provider and lets the module's provide method
 * expose it through the manager interface. Singleton scope appears only as recorded metadata. This
 * factory caches nothing, so every get() produces a fresh provider lookup and module call, and any
 * single-instance behavior depends on how the factory is wrapped.
 */
package com.minonia.android.di;

import com.minonia.android.authentication.atp.CloudAppATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.CloudAppAuthenticationManager;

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
public final class CloudAppModelLibraryModule_ProvideCloudAppAuthenticationManagerFactory implements Factory<CloudAppAuthenticationManager> {
  // Held for the factory's lifetime and consulted on every get() call.
  private final CloudAppModelLibraryModule module;

  // Source of the concrete ATP implementation. It is resolved eagerly inside get(), not handed to
  // the module as a provider.
  private final Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppAuthenticationManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider) {
    this.module = module;
    this.cloudAppATPAuthenticationManagerProvider = cloudAppATPAuthenticationManagerProvider;
  }

  @Override
  public CloudAppAuthenticationManager get() {
    // The provider is queried first. Its result then goes through the static method, which adds
    // the null check.
    return provideCloudAppAuthenticationManager(module, cloudAppATPAuthenticationManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppAuthenticationManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppATPAuthenticationManagerImpl> cloudAppATPAuthenticationManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppAuthenticationManagerFactory(module, cloudAppATPAuthenticationManagerProvider);
  }

  public static CloudAppAuthenticationManager provideCloudAppAuthenticationManager(
      CloudAppModelLibraryModule instance,
      CloudAppATPAuthenticationManagerImpl cloudAppATPAuthenticationManager) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of letting null escape into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppAuthenticationManager(cloudAppATPAuthenticationManager));
  }
}
