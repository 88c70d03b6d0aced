/*
 * Supplies ClientSyncFolderItemConverter objects through a stateless Dagger factory. create()
 * returns one shared factory from InstanceHolder, and each get() builds a new converter because no
 * scope is recorded.
 */
package com.minonia.mobilecomponents.android.clientsync.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncFolderItemConverter_Factory implements Factory<ClientSyncFolderItemConverter> {
  @Override
  public ClientSyncFolderItemConverter get() {
    return newInstance();
  }

  public static ClientSyncFolderItemConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientSyncFolderItemConverter newInstance() {
    return new ClientSyncFolderItemConverter();
  }

  /**
   * Loaded only on first use, giving a lazily created single factory without locking.
   */
  public static final class InstanceHolder {
    private static final ClientSyncFolderItemConverter_Factory INSTANCE = new ClientSyncFolderItemConverter_Factory();

    private InstanceHolder() {}
  }
}
