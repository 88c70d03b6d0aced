/*
 * Supplies PrivateFolderSyncManagerImpl objects by resolving a ClientSyncManagerFactory, a Log and
 * a CoroutineContextProvider and handing them to its constructor. The empty scope metadata marks
 * the binding as unscoped, so each get() builds a fresh instance.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderSyncManagerImpl_Factory implements Factory<PrivateFolderSyncManagerImpl> {
  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public PrivateFolderSyncManagerImpl_Factory(
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<Log> logProvider, Provider<CoroutineContextProvider> contextPoolProvider) {
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public PrivateFolderSyncManagerImpl get() {
    // Providers are resolved in constructor order, so a failure in
    // clientSyncManagerFactoryProvider means log and contextPool are never requested.
    return newInstance(clientSyncManagerFactoryProvider.get(), logProvider.get(), contextPoolProvider.get());
  }

  public static PrivateFolderSyncManagerImpl_Factory create(
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<Log> logProvider, Provider<CoroutineContextProvider> contextPoolProvider) {
    return new PrivateFolderSyncManagerImpl_Factory(clientSyncManagerFactoryProvider, logProvider, contextPoolProvider);
  }

  /**
   * Takes resolved values directly. The parameter named contextPool is the coroutine context
   * provider, passed on unchanged.
   */
  public static PrivateFolderSyncManagerImpl newInstance(
      ClientSyncManagerFactory clientSyncManagerFactory, Log log,
      CoroutineContextProvider contextPool) {
    return new PrivateFolderSyncManagerImpl(clientSyncManagerFactory, log, contextPool);
  }
}
