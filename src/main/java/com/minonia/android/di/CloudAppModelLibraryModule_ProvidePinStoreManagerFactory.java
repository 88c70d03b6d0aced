/*
 * Supplies the PinStoreManager binding from a CloudAppPinStoreManager. Each get() asks the stored
 * provider for the dependency, passes it to the module's providePinStoreManager, and returns the
 * result only if it is not null. Otherwise checkNotNullFromProvides throws a NullPointerException.
 * The module and provider are final and set once.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.storage.CloudAppPinStoreManager;
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePinStoreManagerFactory implements Factory<PinStoreManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppPinStoreManager> pinStoreManagerProvider;

  public CloudAppModelLibraryModule_ProvidePinStoreManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPinStoreManager> pinStoreManagerProvider) {
    this.module = module;
    this.pinStoreManagerProvider = pinStoreManagerProvider;
  }

  /**
   * No caching happens here despite the Singleton metadata; each call re-runs the provider and the
   * module method.
   */
  @Override
  public PinStoreManager get() {
    return providePinStoreManager(module, pinStoreManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePinStoreManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPinStoreManager> pinStoreManagerProvider) {
    return new CloudAppModelLibraryModule_ProvidePinStoreManagerFactory(module, pinStoreManagerProvider);
  }

  /**
   * Callable without a factory instance when the dependency is already in hand.
   */
  public static PinStoreManager providePinStoreManager(CloudAppModelLibraryModule module,
      CloudAppPinStoreManager pinStoreManager) {
    return Preconditions.checkNotNullFromProvides(module.providePinStoreManager(pinStoreManager));
  }
}
