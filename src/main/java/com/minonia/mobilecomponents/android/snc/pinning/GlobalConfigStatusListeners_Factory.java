/*
 * Dagger factory that creates GlobalConfigStatusListeners from a Log provider. get itself builds a
 * new instance on each call, and the Singleton scope metadata tells the component to wrap this
 * factory so that it shares one instance per component.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GlobalConfigStatusListeners_Factory implements Factory<GlobalConfigStatusListeners> {
  private final Provider<Log> logProvider;

  public GlobalConfigStatusListeners_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public GlobalConfigStatusListeners get() {
    // The Log is fetched at call time, not when the factory is built.
    return newInstance(logProvider.get());
  }

  public static GlobalConfigStatusListeners_Factory create(Provider<Log> logProvider) {
    return new GlobalConfigStatusListeners_Factory(logProvider);
  }

  public static GlobalConfigStatusListeners newInstance(Log log) {
    return new GlobalConfigStatusListeners(log);
  }
}
