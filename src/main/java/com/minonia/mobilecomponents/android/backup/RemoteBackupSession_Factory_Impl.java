/*
 * Adapts the RemoteBackupSession.Factory interface to RemoteBackupSession_Factory, with create
 * passing messenger and flags straight to get. The two static methods each wrap a new adapter in
 * an InstanceFactory. One returns it as a javax.inject.Provider and the other as a
 * dagger.internal.Provider, for callers that need either type.
 */
package com.minonia.mobilecomponents.android.backup;

import android.os.Messenger;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteBackupSession_Factory_Impl implements RemoteBackupSession.Factory {
  private final RemoteBackupSession_Factory delegateFactory;

  public RemoteBackupSession_Factory_Impl(RemoteBackupSession_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RemoteBackupSession create(Messenger messenger, int flags) {
    return delegateFactory.get(messenger, flags);
  }

  public static Provider<RemoteBackupSession.Factory> create(RemoteBackupSession_Factory delegateFactory) {
    return InstanceFactory.create(new RemoteBackupSession_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RemoteBackupSession.Factory> createFactoryProvider(
      RemoteBackupSession_Factory delegateFactory) {
    return InstanceFactory.create(new RemoteBackupSession_Factory_Impl(delegateFactory));
  }
}
