/*
 * Builds SdCardBroadcastReceiver objects by calling the no-argument constructor, then setting the
 * log and delegate fields through the members injector before returning. The scope metadata is
 * empty, so nothing here implies a single shared receiver.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SdCardBroadcastReceiver_Factory implements Factory<SdCardBroadcastReceiver> {
  private final Provider<Log> logProvider;

  private final Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider;

  public SdCardBroadcastReceiver_Factory(Provider<Log> logProvider,
      Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider) {
    this.logProvider = logProvider;
    this.sdCardBroadcastReceiverDelegateProvider = sdCardBroadcastReceiverDelegateProvider;
  }

  @Override
  public SdCardBroadcastReceiver get() {
    SdCardBroadcastReceiver instance = newInstance();
    SdCardBroadcastReceiver_MembersInjector.injectLog(instance, logProvider.get());
    SdCardBroadcastReceiver_MembersInjector.injectSdCardBroadcastReceiverDelegate(instance, sdCardBroadcastReceiverDelegateProvider.get());
    return instance;
  }

  public static SdCardBroadcastReceiver_Factory create(Provider<Log> logProvider,
      Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider) {
    return new SdCardBroadcastReceiver_Factory(logProvider, sdCardBroadcastReceiverDelegateProvider);
  }

  /**
   * Calls the no-argument constructor only; the caller has to inject log and the delegate before
   * onReceive uses them.
   */
  public static SdCardBroadcastReceiver newInstance() {
    return new SdCardBroadcastReceiver();
  }
}
