/*
 * Builds ClientSyncDataHelper for Dagger from three stored providers: the
 * ClientSyncManagerFactory, the ClientSyncUtil and the set of data types bound under a @Named
 * qualifier. get() resolves them in constructor order, and newInstance calls the constructor.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncDataHelper_Factory implements Factory<ClientSyncDataHelper> {
  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<ClientSyncUtil> clientSyncUtilProvider;

  // The provider carries the already-qualified set; this factory only sees the Set<Long> type.
  private final Provider<Set<Long>> includedDataTypesProvider;

  @Override
  public ClientSyncDataHelper get() {
    return newInstance(clientSyncManagerFactoryProvider.get(), clientSyncUtilProvider.get(), includedDataTypesProvider.get());
  }

  public ClientSyncDataHelper_Factory(
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider,
      Provider<Set<Long>> includedDataTypesProvider) {
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
    this.includedDataTypesProvider = includedDataTypesProvider;
  }

  public static ClientSyncDataHelper_Factory create(
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider,
      Provider<Set<Long>> includedDataTypesProvider) {
    return new ClientSyncDataHelper_Factory(clientSyncManagerFactoryProvider, clientSyncUtilProvider, includedDataTypesProvider);
  }

  // Calling this directly bypasses the providers, and with them the singleton scope.
  public static ClientSyncDataHelper newInstance(
      ClientSyncManagerFactory clientSyncManagerFactory, ClientSyncUtil clientSyncUtil,
      Set<Long> includedDataTypes) {
    return new ClientSyncDataHelper(clientSyncManagerFactory, clientSyncUtil, includedDataTypes);
  }
}
