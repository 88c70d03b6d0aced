/*
 * Creates ScreenshotsProcessingTask objects for dependency injection from seven providers stored
 * at construction. Each get() resolves all seven in argument order and hands the values to
 * newInstance, which calls the task constructor in the same order. No provider is passed through
 * unresolved, so the task receives only concrete objects, none of them as a provider.
 */
package com.minonia.android.features.screenshotsalbum;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.stickyalbum.api.interfaces.StickyAlbumManagerApi;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is metadata only, and this factory does not cache. Calling get() twice gives
 * two tasks, each with separately resolved dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenshotsProcessingTask_Factory implements Factory<ScreenshotsProcessingTask> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VaultDatabase> vaultDatabaseProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;

  private final Provider<StickyAlbumManagerApi> stickyAlbumManagerApiProvider;

  // Named contextPoolProvider although it supplies a CoroutineContextProvider. It maps to the
  // contextPool parameter of newInstance and of the task constructor.
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  // Stores the providers without calling them, so constructing the factory resolves no
  // VaultDatabase or other dependency.
  public ScreenshotsProcessingTask_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<StickyAlbumManagerApi> stickyAlbumManagerApiProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
    this.stickyAlbumManagerApiProvider = stickyAlbumManagerApiProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public ScreenshotsProcessingTask get() {
    // Every provider, including the Context provider, is called again on each get(). Which Context
    // comes back is decided by the binding that supplies it, not by this class.
    return newInstance(logProvider.get(), contextProvider.get(), vaultDatabaseProvider.get(), preferenceManagerProvider.get(), clientSyncDataHelperProvider.get(), stickyAlbumManagerApiProvider.get(), contextPoolProvider.get());
  }

  public static ScreenshotsProcessingTask_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<StickyAlbumManagerApi> stickyAlbumManagerApiProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new ScreenshotsProcessingTask_Factory(logProvider, contextProvider, vaultDatabaseProvider, preferenceManagerProvider, clientSyncDataHelperProvider, stickyAlbumManagerApiProvider, contextPoolProvider);
  }

  // Lets callers build a task directly from resolved dependencies, in the same order as the
  // constructor, without going through the stored providers.
  public static ScreenshotsProcessingTask newInstance(Log log, Context context,
      VaultDatabase vaultDatabase, PreferenceManager preferenceManager,
      ClientSyncDataHelper clientSyncDataHelper, StickyAlbumManagerApi stickyAlbumManagerApi,
      CoroutineContextProvider contextPool) {
    return new ScreenshotsProcessingTask(log, context, vaultDatabase, preferenceManager, clientSyncDataHelper, stickyAlbumManagerApi, contextPool);
  }
}
