/*
 * Returns the module's RemoteFileManagerImpl, built from a CloudAppRemoteFileManagerImpl supplied
 * by a provider, under a Named qualifier. This is the concrete-typed sibling of the
 * DvtRemoteFileManager binding, and both take the same input type. The empty scope metadata marks
 * it unscoped. Because the factory stores only the module and the provider, every get() repeats
 * the lookup and the module call.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;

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
public final class CloudAppModelLibraryModule_ProvideRemoteFileManagerImplFactory implements Factory<RemoteFileManagerImpl> {
  private final CloudAppModelLibraryModule module;

  // Not touched until get() runs, so building the factory does not build the file manager.
  private final Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider;

  public CloudAppModelLibraryModule_ProvideRemoteFileManagerImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerProvider = cloudAppRemoteFileManagerProvider;
  }

  @Override
  public RemoteFileManagerImpl get() {
    // The provider is resolved first. If it throws, the exception passes through and
    // provideRemoteFileManagerImpl is skipped.
    return provideRemoteFileManagerImpl(module, cloudAppRemoteFileManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRemoteFileManagerImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideRemoteFileManagerImplFactory(module, cloudAppRemoteFileManagerProvider);
  }

  // The static path behaves exactly as get() does once the dependency is in hand. A null from the
  // module becomes an exception.
  public static RemoteFileManagerImpl provideRemoteFileManagerImpl(
      CloudAppModelLibraryModule module, CloudAppRemoteFileManagerImpl cloudAppRemoteFileManager) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteFileManagerImpl(cloudAppRemoteFileManager));
  }
}
