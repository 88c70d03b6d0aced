/*
 * Builds TimeUtil objects for Dagger. Each get() call pulls a Log from the stored provider and
 * passes it to the TimeUtil constructor.
 */
package com.minonia.android.utils;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is metadata only here. Each get() call creates a new TimeUtil, so keeping a
 * single instance depends on caching outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeUtil_Factory implements Factory<TimeUtil> {
  private final Provider<Log> logProvider;

  public TimeUtil_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public TimeUtil get() {
    return newInstance(logProvider.get());
  }

  public static TimeUtil_Factory create(Provider<Log> logProvider) {
    return new TimeUtil_Factory(logProvider);
  }

  public static TimeUtil newInstance(Log log) {
    return new TimeUtil(log);
  }
}
