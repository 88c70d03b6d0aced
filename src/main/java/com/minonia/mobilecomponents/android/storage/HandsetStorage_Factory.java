/*
 * Supplies HandsetStorage instances from a single Log provider: get() resolves the provider and
 * newInstance calls the HandsetStorage constructor. No scope is recorded, so each call creates a
 * new object.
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
public final class HandsetStorage_Factory implements Factory<HandsetStorage> {
  private final Provider<Log> logProvider;

  public HandsetStorage_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public HandsetStorage get() {
    return newInstance(logProvider.get());
  }

  public static HandsetStorage_Factory create(Provider<Log> logProvider) {
    return new HandsetStorage_Factory(logProvider);
  }

  public static HandsetStorage newInstance(Log log) {
    return new HandsetStorage(log);
  }
}
