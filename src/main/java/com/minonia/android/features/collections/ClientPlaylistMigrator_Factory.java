/*
 * Supplies ClientPlaylistMigrator objects for Dagger under singleton scope metadata, from six
 * providers that the constructor keeps. get() resolves the log, preference manager, NAB utility
 * and coroutine context provider. It passes the collection manager service and cloud feature
 * manager providers through unresolved, so neither of those is obtained while the migrator is
 * built. The factory itself caches nothing, and each get() builds a new migrator.
 */
package com.minonia.android.features.collections;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata; reuse of one migrator has to come from
 * whatever wraps this factory, because get() below always constructs a new one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientPlaylistMigrator_Factory implements Factory<ClientPlaylistMigrator> {
  private final Provider<Log> logProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<CollectionManagerService> collectionManagerServiceProvider;

  private final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public ClientPlaylistMigrator_Factory(Provider<Log> logProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<CollectionManagerService> collectionManagerServiceProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
      Provider<NabUtil> nabUtilProvider, Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.collectionManagerServiceProvider = collectionManagerServiceProvider;
    this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public ClientPlaylistMigrator get() {
    // The arguments mix resolved values and raw providers: positions three and four are Provider
    // objects, matching newInstance's parameter types, so replacing them with .get() calls would
    // not compile.
    return newInstance(logProvider.get(), preferenceManagerProvider.get(), collectionManagerServiceProvider, cloudAppFeatureManagerProvider, nabUtilProvider.get(), contextPoolProvider.get());
  }

  public static ClientPlaylistMigrator_Factory create(Provider<Log> logProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<CollectionManagerService> collectionManagerServiceProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
      Provider<NabUtil> nabUtilProvider, Provider<CoroutineContextProvider> contextPoolProvider) {
    return new ClientPlaylistMigrator_Factory(logProvider, preferenceManagerProvider, collectionManagerServiceProvider, cloudAppFeatureManagerProvider, nabUtilProvider, contextPoolProvider);
  }

  /**
   * The two Provider parameters are written with full package names but are the same
   * javax.inject.Provider type imported above.
   */
  public static ClientPlaylistMigrator newInstance(Log log,
      PreferenceManager preferenceManager,
      javax.inject.Provider<CollectionManagerService> collectionManagerServiceProvider,
      javax.inject.Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
      NabUtil nabUtil, CoroutineContextProvider contextPool) {
    return new ClientPlaylistMigrator(log, preferenceManager, collectionManagerServiceProvider, cloudAppFeatureManagerProvider, nabUtil, contextPool);
  }
}
