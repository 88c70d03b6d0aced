/*
 * Supplies a Named-qualified, unscoped RemoteFolderManager binding. Each get() takes a
 * RemoteFolderManagerSyncImpl from its provider and lets the module's
 * provideSyncRemoteFolderManager decide which RemoteFolderManager to expose; the result must be
 * non-null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSyncRemoteFolderManagerFactory implements Factory<RemoteFolderManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Not read until get(), so resolving the implementation waits until the binding is first
   * requested.
   */
  private final Provider<RemoteFolderManagerSyncImpl> remoteFolderManagerProvider;

  public CloudAppModelLibraryModule_ProvideSyncRemoteFolderManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<RemoteFolderManagerSyncImpl> remoteFolderManagerProvider) {
    this.module = module;
    this.remoteFolderManagerProvider = remoteFolderManagerProvider;
  }

  @Override
  public RemoteFolderManager get() {
    // The provider is called first, then the module; nothing is stored, so a second call repeats
    // both steps.
    return provideSyncRemoteFolderManager(module, remoteFolderManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSyncRemoteFolderManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<RemoteFolderManagerSyncImpl> remoteFolderManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncRemoteFolderManagerFactory(module, remoteFolderManagerProvider);
  }

  /**
   * Usable directly with an already built implementation; throws NullPointerException if the
   * module returns null.
   */
  public static RemoteFolderManager provideSyncRemoteFolderManager(
      CloudAppModelLibraryModule instance,
      RemoteFolderManagerSyncImpl remoteFolderManagerSyncImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRemoteFolderManager(remoteFolderManagerSyncImpl));
  }
}
