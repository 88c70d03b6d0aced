/*
 * Builds PrivateFolderItemMapper instances for Dagger from seven providers. The constructor and
 * create only store the providers. get resolves six of them into concrete objects and forwards
 * them, together with the remaining database provider, to newInstance, which calls the mapper's
 * constructor. Because the cache database arrives as a Provider rather than a resolved object,
 * obtaining the database is left to the mapper and does not happen when the mapper is built. Each
 * get yields a new mapper, since this factory keeps no instance.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.helper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.util.MimeTypeMap;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrivateFolderItemMapper_Factory implements Factory<PrivateFolderItemMapper> {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<MimeTypeMap> mimeTypeMapProvider;

  private final Provider<ClientSyncUtil> clientSyncUtilProvider;

  private final Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  // Kept as a provider and handed on unresolved, unlike the other six, which get turns into
  // instances.
  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  public PrivateFolderItemMapper_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MimeTypeMap> mimeTypeMapProvider, Provider<ClientSyncUtil> clientSyncUtilProvider,
      Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.mimeTypeMapProvider = mimeTypeMapProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
  }

  @Override
  public PrivateFolderItemMapper get() {
    // Java evaluates arguments left to right, so the log, config manager, authentication manager,
    // mime type map, sync util and description factory are resolved in that order. An exception
    // from any provider stops construction before the later ones are queried. The database
    // provider is passed on without calling get on it.
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), mimeTypeMapProvider.get(), clientSyncUtilProvider.get(), remoteDescriptionFactoryProvider.get(), privateFolderLocalCacheDatabaseProvider);
  }

  public static PrivateFolderItemMapper_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MimeTypeMap> mimeTypeMapProvider, Provider<ClientSyncUtil> clientSyncUtilProvider,
      Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    return new PrivateFolderItemMapper_Factory(logProvider, apiConfigManagerProvider, authenticationManagerProvider, mimeTypeMapProvider, clientSyncUtilProvider, remoteDescriptionFactoryProvider, privateFolderLocalCacheDatabaseProvider);
  }

  // Takes already resolved dependencies plus the database provider, so code outside Dagger can
  // build a mapper with the same argument order as the mapper constructor. No null checks are made
  // on these arguments here.
  public static PrivateFolderItemMapper newInstance(Log log, ApiConfigManager apiConfigManager,
      AuthenticationManager authenticationManager, MimeTypeMap mimeTypeMap,
      ClientSyncUtil clientSyncUtil, CloudAppRemoteDescriptionFactory remoteDescriptionFactory,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    return new PrivateFolderItemMapper(log, apiConfigManager, authenticationManager, mimeTypeMap, clientSyncUtil, remoteDescriptionFactory, privateFolderLocalCacheDatabaseProvider);
  }
}
