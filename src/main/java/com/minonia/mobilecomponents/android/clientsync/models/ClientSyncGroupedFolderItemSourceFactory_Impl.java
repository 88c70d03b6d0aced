/*
 * Implements ClientSyncGroupedFolderItemSourceFactory by sending each create call to a
 * ClientSyncGroupedFolderItemSource_Factory. That factory combines the four caller-supplied
 * arguments with its injected services. Both static methods wrap one new instance in an
 * InstanceFactory, so every request to that provider returns the same object.
 */
package com.minonia.mobilecomponents.android.clientsync.models;

import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClientSyncGroupedFolderItemSourceFactory_Impl implements ClientSyncGroupedFolderItemSourceFactory {
  private final ClientSyncGroupedFolderItemSource_Factory delegateFactory;

  public ClientSyncGroupedFolderItemSourceFactory_Impl(ClientSyncGroupedFolderItemSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ClientSyncGroupedFolderItemSource create(Field groupByField, Set<Long> filterValues,
      Matcher matcher, Set<Sorter> sorters) {
    // The four arguments pass through unchanged and in the same order; the delegate adds the vault
    // cache, log and context pool.
    return delegateFactory.get(groupByField, filterValues, matcher, sorters);
  }

  public static Provider<ClientSyncGroupedFolderItemSourceFactory> create(
      ClientSyncGroupedFolderItemSource_Factory delegateFactory) {
    return InstanceFactory.create(new ClientSyncGroupedFolderItemSourceFactory_Impl(delegateFactory));
  }

  // Same result as create, but typed as dagger.internal.Provider rather than
  // javax.inject.Provider.
  public static dagger.internal.Provider<ClientSyncGroupedFolderItemSourceFactory> createFactoryProvider(
      ClientSyncGroupedFolderItemSource_Factory delegateFactory) {
    return InstanceFactory.create(new ClientSyncGroupedFolderItemSourceFactory_Impl(delegateFactory));
  }
}
