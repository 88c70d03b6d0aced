/*
 * Dagger factory for CloudAppRemoteFileManagerSyncImpl. It holds two providers: the remote file
 * manager, bound under the javax.inject.Named qualifier recorded in QualifierMetadata, and the
 * search-result helper. Each get pulls one value from each provider, in that order, and passes
 * both to newInstance, which calls the constructor, so every get builds a new wrapper. create is
 * the static entry point that captures the providers.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppRemoteFileManagerSyncImpl_Factory implements Factory<CloudAppRemoteFileManagerSyncImpl> {
  // Supplies the manager the constructor expects under its "non-sync" name; this factory does not
  // check which binding it receives.
  private final Provider<CloudAppRemoteFileManager> cloudAppRemoteFileManagerProvider;

  private final Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider;

  public CloudAppRemoteFileManagerSyncImpl_Factory(
      Provider<CloudAppRemoteFileManager> cloudAppRemoteFileManagerProvider,
      Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider) {
    this.cloudAppRemoteFileManagerProvider = cloudAppRemoteFileManagerProvider;
    this.cloudAppSearchQueryResultHelperProvider = cloudAppSearchQueryResultHelperProvider;
  }

  @Override
  public CloudAppRemoteFileManagerSyncImpl get() {
    return newInstance(cloudAppRemoteFileManagerProvider.get(), cloudAppSearchQueryResultHelperProvider.get());
  }

  public static CloudAppRemoteFileManagerSyncImpl_Factory create(
      Provider<CloudAppRemoteFileManager> cloudAppRemoteFileManagerProvider,
      Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider) {
    return new CloudAppRemoteFileManagerSyncImpl_Factory(cloudAppRemoteFileManagerProvider, cloudAppSearchQueryResultHelperProvider);
  }

  // Static path for callers that already hold both dependencies, bypassing the providers.
  public static CloudAppRemoteFileManagerSyncImpl newInstance(
      CloudAppRemoteFileManager cloudAppRemoteFileManager,
      CloudAppSearchQueryResultHelper cloudAppSearchQueryResultHelper) {
    return new CloudAppRemoteFileManagerSyncImpl(cloudAppRemoteFileManager, cloudAppSearchQueryResultHelper);
  }
}
