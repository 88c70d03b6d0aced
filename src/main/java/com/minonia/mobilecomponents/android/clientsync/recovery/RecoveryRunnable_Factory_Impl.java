/*
 * Adapts a RecoveryRunnable_Factory to the RecoveryRunnable.Factory interface, so callers can pass
 * the files, callback and repository query for each call and get back a RecoveryRunnable. The two
 * static methods each wrap a new adapter in a Dagger InstanceFactory, which hands out that one
 * instance on every get.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class RecoveryRunnable_Factory_Impl implements RecoveryRunnable.Factory {
  private final RecoveryRunnable_Factory delegateFactory;

  public RecoveryRunnable_Factory_Impl(RecoveryRunnable_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RecoveryRunnable create(Files files, RecoveryCallback callback,
      ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery) {
    // Passes the three runtime arguments unchanged to the delegate's get, which builds the
    // runnable; the adapter keeps no state between calls.
    return delegateFactory.get(files, callback, clientSyncItemRepositoryQuery);
  }

  public static Provider<RecoveryRunnable.Factory> create(
      RecoveryRunnable_Factory delegateFactory) {
    return InstanceFactory.create(new RecoveryRunnable_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed with Dagger's own Provider interface; both wrap a new adapter around
   * the given delegate.
   */
  public static dagger.internal.Provider<RecoveryRunnable.Factory> createFactoryProvider(
      RecoveryRunnable_Factory delegateFactory) {
    return InstanceFactory.create(new RecoveryRunnable_Factory_Impl(delegateFactory));
  }
}
