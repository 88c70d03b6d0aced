/*
 * Supplies the DvtRemoteFileManager binding by resolving a CloudAppRemoteFileManagerImpl and
 * letting the module's provideRemoteFileManager map it to that interface. The binding carries a
 * Named qualifier. The qualifier's value is not part of this class's metadata, so consumers must
 * match it as declared on the module. The empty scope metadata means the binding is unscoped, and
 * this class reuses nothing between get() calls.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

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
public final class CloudAppModelLibraryModule_ProvideRemoteFileManagerFactory implements Factory<DvtRemoteFileManager> {
  private final CloudAppModelLibraryModule module;

  // Resolved lazily, once per get().
  private final Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider;

  public CloudAppModelLibraryModule_ProvideRemoteFileManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerProvider = cloudAppRemoteFileManagerProvider;
  }

  @Override
  public DvtRemoteFileManager get() {
    // Unscoped, so each call gets a fresh provider value and runs the module method again; two
    // injections can receive different objects.
    return provideRemoteFileManager(module, cloudAppRemoteFileManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRemoteFileManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideRemoteFileManagerFactory(module, cloudAppRemoteFileManagerProvider);
  }

  // A null result from the module is rejected with an exception. Callers holding an instance can
  // use this without a Provider.
  public static DvtRemoteFileManager provideRemoteFileManager(CloudAppModelLibraryModule module,
      CloudAppRemoteFileManagerImpl cloudAppRemoteFileManager) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteFileManager(cloudAppRemoteFileManager));
  }
}
