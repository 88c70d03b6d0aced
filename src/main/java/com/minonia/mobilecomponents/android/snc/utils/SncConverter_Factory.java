/*
 * Dagger factory that builds an SncConverter from a Log supplied by its provider.
 */
package com.minonia.mobilecomponents.android.snc.utils;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only; get constructs a new converter on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SncConverter_Factory implements Factory<SncConverter> {
  private final Provider<Log> logProvider;

  public SncConverter_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SncConverter get() {
    // The Log provider is asked again on each call.
    return newInstance(logProvider.get());
  }

  public static SncConverter_Factory create(Provider<Log> logProvider) {
    return new SncConverter_Factory(logProvider);
  }

  public static SncConverter newInstance(Log log) {
    return new SncConverter(log);
  }
}
