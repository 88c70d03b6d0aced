/*
 * Dagger-generated factory for StringToDateConverter, whose only dependency is a Log. create()
 * wraps a Log Provider, get() resolves it on each call, and newInstance builds the converter
 * straight from a Log.
 */
package com.minonia.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is only metadata; get() itself makes a new converter on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StringToDateConverter_Factory implements Factory<StringToDateConverter> {
  private final Provider<Log> logProvider;

  public StringToDateConverter_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public StringToDateConverter get() {
    return newInstance(logProvider.get());
  }

  public static StringToDateConverter_Factory create(Provider<Log> logProvider) {
    return new StringToDateConverter_Factory(logProvider);
  }

  public static StringToDateConverter newInstance(Log log) {
    return new StringToDateConverter(log);
  }
}
