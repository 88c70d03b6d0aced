/*
 * Dagger Factory that builds FilesCreateOperation from three providers. get resolves each provider
 * at call time and constructs a new instance on every call with no caching, so any scoping belongs
 * to the component that holds this factory. create only wraps the providers, and newInstance skips
 * them and calls the @Inject constructor directly with ready values.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class FilesCreateOperation_Factory implements Factory<FilesCreateOperation> {
  private final Provider<Log> logProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  private final Provider<FilesCreateOperationHelper> filesCreateOperationHelperProvider;

  public FilesCreateOperation_Factory(
      Provider<Log> logProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<FilesCreateOperationHelper> filesCreateOperationHelperProvider) {
    this.logProvider = logProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.filesCreateOperationHelperProvider = filesCreateOperationHelperProvider;
  }

  /**
   * Arguments are fetched in constructor order: log, configuration, then helper. A provider
   * failure surfaces here rather than when the factory is created.
   */
  @Override
  public FilesCreateOperation get() {
    return newInstance(
        logProvider.get(),
        clientSyncConfigurableProvider.get(),
        filesCreateOperationHelperProvider.get());
  }

  public static FilesCreateOperation_Factory create(
      Provider<Log> logProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<FilesCreateOperationHelper> filesCreateOperationHelperProvider) {
    return new FilesCreateOperation_Factory(
        logProvider, clientSyncConfigurableProvider, filesCreateOperationHelperProvider);
  }

  /**
   * Used by get, and also usable wherever the three dependencies are already in hand.
   */
  public static FilesCreateOperation newInstance(
      Log log,
      ClientSyncConfigurable clientSyncConfigurable,
      FilesCreateOperationHelper filesCreateOperationHelper) {
    return new FilesCreateOperation(log, clientSyncConfigurable, filesCreateOperationHelper);
  }
}
