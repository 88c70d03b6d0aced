/*
 * Dagger factory for CloudAppSearchManagerImpl that keeps two providers and resolves both on each
 * get(), producing a new manager every time.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.minonia.android.clientsync.ClientSyncUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * QualifierMetadata is empty because neither constructor parameter is qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppSearchManagerImpl_Factory implements Factory<CloudAppSearchManagerImpl> {
  private final Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;

  private final Provider<ClientSyncUtil> clientSyncUtilProvider;

  public CloudAppSearchManagerImpl_Factory(
      Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
  }

  @Override
  public CloudAppSearchManagerImpl get() {
    // Resolves both providers in constructor order, data helper first and then the utility.
    return newInstance(clientSyncDataHelperProvider.get(), clientSyncUtilProvider.get());
  }

  /**
   * Static creation path used by generated component code; it does the same as the constructor.
   */
  public static CloudAppSearchManagerImpl_Factory create(
      Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    return new CloudAppSearchManagerImpl_Factory(clientSyncDataHelperProvider, clientSyncUtilProvider);
  }

  /**
   * Builds the manager directly from resolved values, bypassing the stored providers.
   */
  public static CloudAppSearchManagerImpl newInstance(ClientSyncDataHelper clientSyncDataHelper,
      ClientSyncUtil clientSyncUtil) {
    return new CloudAppSearchManagerImpl(clientSyncDataHelper, clientSyncUtil);
  }
}
