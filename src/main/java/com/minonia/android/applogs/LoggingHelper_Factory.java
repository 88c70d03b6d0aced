/*
 * Supplies LoggingHelper objects through a factory with no dependencies. create() returns one
 * shared factory held in a lazily loaded holder class, while get() and newInstance() build a new
 * LoggingHelper on each call.
 */
package com.minonia.android.applogs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LoggingHelper_Factory implements Factory<LoggingHelper> {
  @Override
  public LoggingHelper get() {
    return newInstance();
  }

  public static LoggingHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggingHelper newInstance() {
    return new LoggingHelper();
  }

  public static final class InstanceHolder {
    private static final LoggingHelper_Factory INSTANCE = new LoggingHelper_Factory();

    private InstanceHolder() {}
  }
}
