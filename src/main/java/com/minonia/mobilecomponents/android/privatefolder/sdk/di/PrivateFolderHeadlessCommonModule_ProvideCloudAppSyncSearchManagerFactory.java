/*
 * Exposes CloudAppSearchManagerSyncImpl as a CloudAppSearchManager through
 * PrivateFolderHeadlessCommonModule.provideCloudAppSyncSearchManager, mirroring the unqualified
 * search factory but with the sync implementation. get() resolves the provider and passes the
 * result to the static provide method, which null-checks what the module returns.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncSearchManagerFactory implements Factory<CloudAppSearchManager> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider;

  @Override
  public CloudAppSearchManager get() {
    // No caching happens here; every get() asks the provider and the module again.
    return provideCloudAppSyncSearchManager(module, cloudAppSearchManagerSyncProvider.get());
  }

  public PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncSearchManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider) {
    this.module = module;
    this.cloudAppSearchManagerSyncProvider = cloudAppSearchManagerSyncProvider;
  }

  public static PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncSearchManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideCloudAppSyncSearchManagerFactory(module, cloudAppSearchManagerSyncProvider);
  }

  public static CloudAppSearchManager provideCloudAppSyncSearchManager(
      PrivateFolderHeadlessCommonModule module,
      CloudAppSearchManagerSyncImpl cloudAppSearchManagerSync) {
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppSyncSearchManager(cloudAppSearchManagerSync));
  }
}
