/*
 * Turns a CloudAppRemoteFileManagerSyncImpl into the RemoteFileManagerSyncImpl binding through the
 * module's provideRemoteFileManagerSyncImpl. The two types sit in different packages, so the
 * module method bridges them. The binding has a Named qualifier and no scope. Each get() therefore
 * resolves the provider and calls the module again, and the factory itself carries no state beyond
 * its constructor arguments.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.CloudAppRemoteFileManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideRemoteFileManagerSyncImplFactory implements Factory<RemoteFileManagerSyncImpl> {
  private final CloudAppModelLibraryModule module;

  // Consulted once per get(), never during construction.
  private final Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider;

  public CloudAppModelLibraryModule_ProvideRemoteFileManagerSyncImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerSyncProvider = cloudAppRemoteFileManagerSyncProvider;
  }

  @Override
  public RemoteFileManagerSyncImpl get() {
    // With no scope, repeated calls may produce distinct objects, depending on what the provider
    // and the module return.
    return provideRemoteFileManagerSyncImpl(module, cloudAppRemoteFileManagerSyncProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRemoteFileManagerSyncImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider) {
    return new CloudAppModelLibraryModule_ProvideRemoteFileManagerSyncImplFactory(module, cloudAppRemoteFileManagerSyncProvider);
  }

  // This is the one place the null check runs, for both get() and direct callers: a null from the
  // module throws instead of being injected.
  public static RemoteFileManagerSyncImpl provideRemoteFileManagerSyncImpl(
      CloudAppModelLibraryModule module,
      CloudAppRemoteFileManagerSyncImpl cloudAppRemoteFileManagerSync) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteFileManagerSyncImpl(cloudAppRemoteFileManagerSync));
  }
}
