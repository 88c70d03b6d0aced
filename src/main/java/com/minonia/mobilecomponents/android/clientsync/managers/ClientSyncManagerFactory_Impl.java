/*
 * Implements ClientSyncManagerFactory by forwarding to ClientSyncManager_Factory: create takes the
 * two call-time values, a path and a RequestSyncType, and the delegate fills in every other
 * dependency from its providers.
 */
package com.minonia.mobilecomponents.android.clientsync.managers;

import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncManagerFactory_Impl extends ClientSyncManagerFactory {
  private final ClientSyncManager_Factory delegateFactory;

  public ClientSyncManagerFactory_Impl(ClientSyncManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ClientSyncManager create(String path, RequestSyncType requestSyncType) {
    // The path is passed on as the delegate's vaultRootFolder argument.
    return delegateFactory.get(path, requestSyncType);
  }

  // Both static methods wrap one new instance in an InstanceFactory; they differ only in which
  // Provider type they return.
  public static Provider<ClientSyncManagerFactory> create(
      ClientSyncManager_Factory delegateFactory) {
    return InstanceFactory.create(new ClientSyncManagerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ClientSyncManagerFactory> createFactoryProvider(
      ClientSyncManager_Factory delegateFactory) {
    return InstanceFactory.create(new ClientSyncManagerFactory_Impl(delegateFactory));
  }
}
