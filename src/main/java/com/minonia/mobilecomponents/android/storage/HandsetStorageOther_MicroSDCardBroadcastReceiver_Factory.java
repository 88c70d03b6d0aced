/*
 * Builds MicroSDCardBroadcastReceiver instances for Dagger. Since the receiver's log is
 * field-injected, get() first calls the empty constructor and then sets mLog through the matching
 * members injector.
 */
package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory
    implements Factory<HandsetStorageOther.MicroSDCardBroadcastReceiver> {
  private final Provider<Log> mLogProvider;

  public HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory(
      Provider<Log> mLogProvider) {
    this.mLogProvider = mLogProvider;
  }

  @Override
  public HandsetStorageOther.MicroSDCardBroadcastReceiver get() {
    // Construction and field injection are separate steps, so mLog is null until the next line
    // runs.
    HandsetStorageOther.MicroSDCardBroadcastReceiver instance = newInstance();
    HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector.injectMLog(instance, mLogProvider.get());
    return instance;
  }

  public static HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory create(
      Provider<Log> mLogProvider) {
    return new HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory(mLogProvider);
  }

  /** Proxies {@link HandsetStorageOther.MicroSDCardBroadcastReceiver#MicroSDCardBroadcastReceiver()}. */
  public static HandsetStorageOther.MicroSDCardBroadcastReceiver newInstance() {
    // Creates the receiver without injecting mLog.
    return new HandsetStorageOther.MicroSDCardBroadcastReceiver();
  }
}
