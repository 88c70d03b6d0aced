/*
 * Builds DummyTokenProvider objects from a Log provider: get() resolves the provider and hands the
 * result to newInstance(), which calls the constructor.
 */
package com.bridato.syncdrive.android.model.auth;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. get() itself builds a new DummyTokenProvider on every
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DummyTokenProvider_Factory implements Factory<DummyTokenProvider> {
  private final Provider<Log> logProvider;

  public DummyTokenProvider_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public DummyTokenProvider get() {
    // The Log provider is queried once per call, at the moment of construction.
    return newInstance(logProvider.get());
  }

  public static DummyTokenProvider_Factory create(Provider<Log> logProvider) {
    return new DummyTokenProvider_Factory(logProvider);
  }

  public static DummyTokenProvider newInstance(Log log) {
    return new DummyTokenProvider(log);
  }
}
