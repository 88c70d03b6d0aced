/*
 * Supplies SdCardBroadcastReceiverDelegate. get() obtains a
 * CloudAppSdCardBroadcastReceiverDelegate from the stored provider and routes it through
 * CloudAppModelLibraryModule.provideSdCardBroadcastReceiverDelegate. The returned value is
 * null-checked before it is handed out, and the factory holds only the module and the provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.storage.CloudAppSdCardBroadcastReceiverDelegate;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded here but not applied by this class. Repeated get() calls each invoke the
 * module method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSdCardBroadcastReceiverDelegateFactory implements Factory<SdCardBroadcastReceiverDelegate> {
  private final CloudAppModelLibraryModule module;

  /**
   * This provider is only called inside get(), so constructing the factory never builds the
   * delegate.
   */
  private final Provider<CloudAppSdCardBroadcastReceiverDelegate> cloudAppSdCardBroadcastReceiverDelegateProvider;

  public CloudAppModelLibraryModule_ProvideSdCardBroadcastReceiverDelegateFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSdCardBroadcastReceiverDelegate> cloudAppSdCardBroadcastReceiverDelegateProvider) {
    this.module = module;
    this.cloudAppSdCardBroadcastReceiverDelegateProvider = cloudAppSdCardBroadcastReceiverDelegateProvider;
  }

  @Override
  public SdCardBroadcastReceiverDelegate get() {
    // The provider is resolved before the module call, so an exception from the provider stops
    // get() before the module is reached.
    return provideSdCardBroadcastReceiverDelegate(module, cloudAppSdCardBroadcastReceiverDelegateProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSdCardBroadcastReceiverDelegateFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSdCardBroadcastReceiverDelegate> cloudAppSdCardBroadcastReceiverDelegateProvider) {
    // Returns a new factory wired to the given module and provider, the same as calling the
    // constructor.
    return new CloudAppModelLibraryModule_ProvideSdCardBroadcastReceiverDelegateFactory(module, cloudAppSdCardBroadcastReceiverDelegateProvider);
  }

  public static SdCardBroadcastReceiverDelegate provideSdCardBroadcastReceiverDelegate(
      CloudAppModelLibraryModule instance,
      CloudAppSdCardBroadcastReceiverDelegate cloudAppSdCardBroadcastReceiverDelegate) {
    // A null from the module method is turned into a NullPointerException rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSdCardBroadcastReceiverDelegate(cloudAppSdCardBroadcastReceiverDelegate));
  }
}
