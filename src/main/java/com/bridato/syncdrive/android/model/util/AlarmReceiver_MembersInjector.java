/*
 * Fills the two @Inject fields of an AlarmReceiver. injectMembers takes one value from each
 * provider and writes log first, then the delegate, through static helpers that assign the fields
 * directly. Those fields have no access modifier, so this class must stay in AlarmReceiver's
 * package.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<Log> logProvider;

  private final Provider<AlarmReceiverDelegate> alarmReceiverDelegateProvider;

  public AlarmReceiver_MembersInjector(Provider<Log> logProvider,
      Provider<AlarmReceiverDelegate> alarmReceiverDelegateProvider) {
    this.logProvider = logProvider;
    this.alarmReceiverDelegateProvider = alarmReceiverDelegateProvider;
  }

  public static MembersInjector<AlarmReceiver> create(Provider<Log> logProvider,
      Provider<AlarmReceiverDelegate> alarmReceiverDelegateProvider) {
    return new AlarmReceiver_MembersInjector(logProvider, alarmReceiverDelegateProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // A value is fetched from each provider on every injection, so each receiver instance gets
    // whatever the providers return at that moment.
    injectLog(instance, logProvider.get());
    injectAlarmReceiverDelegate(instance, alarmReceiverDelegateProvider.get());
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.AlarmReceiver.log")
  public static void injectLog(AlarmReceiver instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.AlarmReceiver.alarmReceiverDelegate")
  public static void injectAlarmReceiverDelegate(AlarmReceiver instance,
      AlarmReceiverDelegate alarmReceiverDelegate) {
    instance.alarmReceiverDelegate = alarmReceiverDelegate;
  }
}
