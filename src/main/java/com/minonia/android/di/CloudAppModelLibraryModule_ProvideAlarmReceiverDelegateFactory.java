/*
 * Binds AlarmReceiverDelegate to what the module returns for a CloudAppAlarmReceiverDelegate.
 * get() resolves the concrete delegate from its provider and forwards it, through the static
 * helper, to provideAlarmReceiverDelegate, whose result must not be null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.AlarmReceiverDelegate;
import com.bridato.syncdrive.android.model.util.CloudAppAlarmReceiverDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks this binding unscoped, unlike the Singleton-marked factories beside
 * it. Each get() can therefore yield a distinct delegate unless the provider itself returns a
 * shared one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAlarmReceiverDelegateFactory implements Factory<AlarmReceiverDelegate> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppAlarmReceiverDelegate> alarmReceiverDelegateProvider;

  public CloudAppModelLibraryModule_ProvideAlarmReceiverDelegateFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAlarmReceiverDelegate> alarmReceiverDelegateProvider) {
    this.module = module;
    this.alarmReceiverDelegateProvider = alarmReceiverDelegateProvider;
  }

  @Override
  public AlarmReceiverDelegate get() {
    // The concrete delegate is fetched at call time, never at construction.
    return provideAlarmReceiverDelegate(module, alarmReceiverDelegateProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAlarmReceiverDelegateFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppAlarmReceiverDelegate> alarmReceiverDelegateProvider) {
    return new CloudAppModelLibraryModule_ProvideAlarmReceiverDelegateFactory(module, alarmReceiverDelegateProvider);
  }

  public static AlarmReceiverDelegate provideAlarmReceiverDelegate(
      CloudAppModelLibraryModule instance, CloudAppAlarmReceiverDelegate alarmReceiverDelegate) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmReceiverDelegate(alarmReceiverDelegate));
  }
}
