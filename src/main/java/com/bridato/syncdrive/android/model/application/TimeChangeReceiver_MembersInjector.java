/*
 * Fills the mTimeChange field of a TimeChangeReceiver that has already been constructed.
 * injectMembers fetches a TimeChange from the provider and hands it to the static setter, which
 * writes the field directly. The field must therefore be reachable from this package.
 */
package com.bridato.syncdrive.android.model.application;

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
public final class TimeChangeReceiver_MembersInjector implements MembersInjector<TimeChangeReceiver> {
  private final Provider<TimeChange> mTimeChangeProvider;

  public TimeChangeReceiver_MembersInjector(Provider<TimeChange> mTimeChangeProvider) {
    this.mTimeChangeProvider = mTimeChangeProvider;
  }

  public static MembersInjector<TimeChangeReceiver> create(Provider<TimeChange> mTimeChangeProvider) {
    return new TimeChangeReceiver_MembersInjector(mTimeChangeProvider);
  }

  @Override
  public void injectMembers(TimeChangeReceiver instance) {
    // The provider is asked on every injection; whether the same instance comes back depends on
    // the provider's scope.
    injectMTimeChange(instance, mTimeChangeProvider.get());
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.application.TimeChangeReceiver.mTimeChange")
  public static void injectMTimeChange(TimeChangeReceiver instance, TimeChange mTimeChange) {
    instance.mTimeChange = mTimeChange;
  }
}
