/*
 * Supplies CollectionPlaylistManagerImpl objects for Dagger under singleton scope metadata. get()
 * resolves the log, client sync data helper, playlist migrator and coroutine context provider. It
 * passes the collection manager service and configuration providers through unresolved. Because
 * the migrator is resolved during get(), any failure in the migrator's binding shows up when this
 * manager is built.
 */
package com.minonia.android.features.collections;

import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.collectionmanager.config.CollectionManagerConfiguring;
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata marks the binding as singleton, but this class does not enforce that: get()
 * constructs a new manager every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CollectionPlaylistManagerImpl_Factory implements Factory<CollectionPlaylistManagerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<CollectionManagerService> collectionManagerServiceProvider;

  private final Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider;

  private final Provider<CollectionManagerConfiguring> configurationProvider;

  /**
   * The migrator is resolved to an object rather than kept as a provider, so one is obtained for
   * each manager built.
   */
  private final Provider<ClientPlaylistMigrator> clientPlaylistMigratorProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public CollectionPlaylistManagerImpl_Factory(Provider<Log> logProvider,
      Provider<CollectionManagerService> collectionManagerServiceProvider,
      Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<CollectionManagerConfiguring> configurationProvider,
      Provider<ClientPlaylistMigrator> clientPlaylistMigratorProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.collectionManagerServiceProvider = collectionManagerServiceProvider;
    this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
    this.configurationProvider = configurationProvider;
    this.clientPlaylistMigratorProvider = clientPlaylistMigratorProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public CollectionPlaylistManagerImpl get() {
    // Resolution runs in this order: log, sync data helper, migrator, context provider. The
    // service and configuration providers are not called here, so a failure in their bindings does
    // not stop construction.
    return newInstance(logProvider.get(), collectionManagerServiceProvider, clientSyncDataHelperProvider.get(), configurationProvider, clientPlaylistMigratorProvider.get(), contextPoolProvider.get());
  }

  public static CollectionPlaylistManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<CollectionManagerService> collectionManagerServiceProvider,
      Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<CollectionManagerConfiguring> configurationProvider,
      Provider<ClientPlaylistMigrator> clientPlaylistMigratorProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new CollectionPlaylistManagerImpl_Factory(logProvider, collectionManagerServiceProvider, clientSyncDataHelperProvider, configurationProvider, clientPlaylistMigratorProvider, contextPoolProvider);
  }

  /**
   * Parameters two and four stay Providers to match the manager's constructor; callers of this
   * static method must pass providers, not resolved values, for those two.
   */
  public static CollectionPlaylistManagerImpl newInstance(Log log,
      javax.inject.Provider<CollectionManagerService> collectionManagerServiceProvider,
      CloudAppClientSyncDataHelper clientSyncDataHelper,
      javax.inject.Provider<CollectionManagerConfiguring> configurationProvider,
      ClientPlaylistMigrator clientPlaylistMigrator, CoroutineContextProvider contextPool) {
    return new CollectionPlaylistManagerImpl(log, collectionManagerServiceProvider, clientSyncDataHelper, configurationProvider, clientPlaylistMigrator, contextPool);
  }
}
