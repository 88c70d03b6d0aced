/*
 * Builds ClientSyncGroupedFolderItemSource objects whose constructor needs values chosen per call
 * (group-by field, filter values, matcher, sorters) and injected services (vault cache, log,
 * coroutine context provider). The instance holds providers for the three services only. get
 * receives the per-call values, fetches the services from the providers and passes all seven to
 * newInstance. It cannot implement Dagger's Factory because its get takes arguments.
 */
package com.minonia.mobilecomponents.android.clientsync.models;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncGroupedFolderItemSource_Factory {
  private final Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider;

  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public ClientSyncGroupedFolderItemSource_Factory(
      Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.clientSyncVaultCacheProvider = clientSyncVaultCacheProvider;
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  // Resolves all three providers again on each call, so every call builds a new source even for
  // identical arguments; the providers' scopes decide whether the services are shared.
  public ClientSyncGroupedFolderItemSource get(Field groupByField, Set<Long> filterValues,
      Matcher matcher, Set<Sorter> sorters) {
    return newInstance(groupByField, filterValues, matcher, sorters, clientSyncVaultCacheProvider.get(), logProvider.get(), contextPoolProvider.get());
  }

  public static ClientSyncGroupedFolderItemSource_Factory create(
      Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new ClientSyncGroupedFolderItemSource_Factory(clientSyncVaultCacheProvider, logProvider, contextPoolProvider);
  }

  // Parameter order matches the constructor: the four per-call values first, then the three
  // services.
  public static ClientSyncGroupedFolderItemSource newInstance(Field groupByField,
      Set<Long> filterValues, Matcher matcher, Set<Sorter> sorters,
      ClientSyncVaultCache clientSyncVaultCache, Log log, CoroutineContextProvider contextPool) {
    return new ClientSyncGroupedFolderItemSource(groupByField, filterValues, matcher, sorters, clientSyncVaultCache, log, contextPool);
  }
}
