/*
 * Dagger-generated implementation of LocalBackupSession.Factory that forwards each create call to
 * LocalBackupSession_Factory.
 */
package com.minonia.mobilecomponents.android.backup;

import android.os.Looper;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalBackupSession_Factory_Impl implements LocalBackupSession.Factory {
  private final LocalBackupSession_Factory delegateFactory;

  public LocalBackupSession_Factory_Impl(LocalBackupSession_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocalBackupSession create(Looper backupSessionLooper, int flags) {
    // Looper and flags pass straight through, and a new session comes back on each call.
    return delegateFactory.get(backupSessionLooper, flags);
  }

  /**
   * Wraps one Impl instance in an InstanceFactory, so the provider returns that same factory on
   * every get.
   */
  public static Provider<LocalBackupSession.Factory> create(LocalBackupSession_Factory delegateFactory) {
    return InstanceFactory.create(new LocalBackupSession_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider<LocalBackupSession.Factory> createFactoryProvider(
      LocalBackupSession_Factory delegateFactory) {
    return InstanceFactory.create(new LocalBackupSession_Factory_Impl(delegateFactory));
  }
}
