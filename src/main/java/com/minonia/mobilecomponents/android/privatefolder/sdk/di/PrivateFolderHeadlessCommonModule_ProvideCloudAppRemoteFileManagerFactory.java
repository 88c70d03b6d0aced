/*
 * Exposes the CloudAppRemoteFileManagerImpl binding as the CloudAppRemoteFileManager interface by
 * passing the resolved implementation through
 * PrivateFolderHeadlessCommonModule.provideCloudAppRemoteFileManager. get() resolves the
 * implementation provider and forwards it to the static provide method, which rejects a null
 * module result with a NullPointerException.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class PrivateFolderHeadlessCommonModule_ProvideCloudAppRemoteFileManagerFactory implements Factory<CloudAppRemoteFileManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider;

  @Override
  public CloudAppRemoteFileManager get() {
    // The implementation is fetched again on every call; whether it is a shared instance depends
    // on how its own provider is scoped.
    return provideCloudAppRemoteFileManager(module, cloudAppRemoteFileManagerProvider.get());
  }

  public PrivateFolderHeadlessCommonModule_ProvideCloudAppRemoteFileManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerProvider = cloudAppRemoteFileManagerProvider;
  }

  public static PrivateFolderHeadlessCommonModule_ProvideCloudAppRemoteFileManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideCloudAppRemoteFileManagerFactory(module, cloudAppRemoteFileManagerProvider);
  }

  public static CloudAppRemoteFileManager provideCloudAppRemoteFileManager(
      PrivateFolderHeadlessCommonModule module,
      CloudAppRemoteFileManagerImpl cloudAppRemoteFileManager) {
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppRemoteFileManager(cloudAppRemoteFileManager));
  }
}
