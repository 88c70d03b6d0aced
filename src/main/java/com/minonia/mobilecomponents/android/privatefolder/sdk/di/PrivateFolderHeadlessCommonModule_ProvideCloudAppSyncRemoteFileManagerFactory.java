/*
 * Exposes CloudAppRemoteFileManagerSyncImpl under the CloudAppRemoteFileManager interface through
 * PrivateFolderHeadlessCommonModule.provideCloudAppSyncRemoteFileManager. It parallels the
 * non-sync remote file manager factory but takes the sync implementation. get() resolves that
 * provider and delegates to the static provide method, which throws a NullPointerException if the
 * module returns null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.CloudAppRemoteFileManagerSyncImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncRemoteFileManagerFactory implements Factory<CloudAppRemoteFileManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider;

  @Override
  public CloudAppRemoteFileManager get() {
    // The sync implementation is resolved afresh each call; the factory keeps no instance between
    // calls.
    return provideCloudAppSyncRemoteFileManager(module, cloudAppRemoteFileManagerSyncProvider.get());
  }

  public PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncRemoteFileManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerSyncProvider = cloudAppRemoteFileManagerSyncProvider;
  }

  public static PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncRemoteFileManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncRemoteFileManagerFactory(module, cloudAppRemoteFileManagerSyncProvider);
  }

  public static CloudAppRemoteFileManager provideCloudAppSyncRemoteFileManager(
      PrivateFolderHeadlessCommonModule module,
      CloudAppRemoteFileManagerSyncImpl cloudAppRemoteFileManagerSync) {
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppSyncRemoteFileManager(cloudAppRemoteFileManagerSync));
  }
}
