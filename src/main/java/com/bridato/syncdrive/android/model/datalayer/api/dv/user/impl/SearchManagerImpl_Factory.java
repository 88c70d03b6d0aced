/*
 * Dagger factory that builds a SearchManagerImpl from a ClientSyncDataHelper and a ClientSyncUtil.
 * Both providers are resolved on every get, so each call yields a new manager. create wraps the
 * providers, and newInstance passes resolved values straight to the constructor.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.minonia.android.clientsync.ClientSyncUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchManagerImpl_Factory implements Factory<SearchManagerImpl> {
  private final Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;

  private final Provider<ClientSyncUtil> clientSyncUtilProvider;

  public SearchManagerImpl_Factory(Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
  }

  @Override
  public SearchManagerImpl get() {
    // The helper is resolved before the util, matching the constructor's parameter order.
    return newInstance(clientSyncDataHelperProvider.get(), clientSyncUtilProvider.get());
  }

  public static SearchManagerImpl_Factory create(
      Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    return new SearchManagerImpl_Factory(clientSyncDataHelperProvider, clientSyncUtilProvider);
  }

  /**
   * The argument order mirrors the SearchManagerImpl constructor, so the two must change together.
   */
  public static SearchManagerImpl newInstance(ClientSyncDataHelper clientSyncDataHelper,
      ClientSyncUtil clientSyncUtil) {
    return new SearchManagerImpl(clientSyncDataHelper, clientSyncUtil);
  }
}
