/*
 * Sets the field-injected mLog on a MicroSDCardBroadcastReceiver for Dagger. injectMembers pulls a
 * Log from the provider and hands it to the static injectMLog, which the receiver factory also
 * calls directly.
 */
package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector
    implements MembersInjector<HandsetStorageOther.MicroSDCardBroadcastReceiver> {
  private final Provider<Log> mLogProvider;

  public HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector(
      Provider<Log> mLogProvider) {
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<HandsetStorageOther.MicroSDCardBroadcastReceiver> create(
      Provider<Log> mLogProvider) {
    return new HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector(mLogProvider);
  }

  @Override
  public void injectMembers(HandsetStorageOther.MicroSDCardBroadcastReceiver instance) {
    injectMLog(instance, mLogProvider.get());
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.storage.HandsetStorageOther.MicroSDCardBroadcastReceiver.mLog")
  public static void injectMLog(HandsetStorageOther.MicroSDCardBroadcastReceiver instance, Log mLog) {
    // Direct assignment works because mLog is package-private and this class is in the same
    // package.
    instance.mLog = mLog;
  }
}
