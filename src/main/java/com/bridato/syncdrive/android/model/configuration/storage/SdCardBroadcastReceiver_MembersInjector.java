/*
 * Fills the two injected fields of an SdCardBroadcastReceiver, the logger and the delegate, from
 * Dagger providers. The constructor or create captures the providers once. Each injectMembers call
 * then asks both providers for a value, logger first, and writes each value straight into the
 * receiver. The static inject methods let other injection code set a single field without holding
 * providers.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdCardBroadcastReceiver_MembersInjector implements MembersInjector<SdCardBroadcastReceiver> {
  private final Provider<Log> logProvider;

  private final Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider;

  public SdCardBroadcastReceiver_MembersInjector(Provider<Log> logProvider,
      Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider) {
    this.logProvider = logProvider;
    this.sdCardBroadcastReceiverDelegateProvider = sdCardBroadcastReceiverDelegateProvider;
  }

  public static MembersInjector<SdCardBroadcastReceiver> create(
      Provider<Log> logProvider,
      Provider<SdCardBroadcastReceiverDelegate> sdCardBroadcastReceiverDelegateProvider) {
    return new SdCardBroadcastReceiver_MembersInjector(logProvider, sdCardBroadcastReceiverDelegateProvider);
  }

  @Override
  public void injectMembers(SdCardBroadcastReceiver instance) {
    // The providers are queried on every call, so the binding's scope, not this class, decides
    // whether two receivers share a delegate.
    injectLog(instance, logProvider.get());
    injectSdCardBroadcastReceiverDelegate(instance, sdCardBroadcastReceiverDelegateProvider.get());
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver.log")
  public static void injectLog(SdCardBroadcastReceiver instance, Log log) {
    // This is a direct field write, so the receiver's field must stay non-private and non-final
    // within this package for this line to compile.
    instance.log = log;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver.sdCardBroadcastReceiverDelegate")
  public static void injectSdCardBroadcastReceiverDelegate(SdCardBroadcastReceiver instance,
      SdCardBroadcastReceiverDelegate sdCardBroadcastReceiverDelegate) {
    instance.sdCardBroadcastReceiverDelegate = sdCardBroadcastReceiverDelegate;
  }
}
