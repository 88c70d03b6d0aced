/*
 * Builds AnalyticsPushNotifierImpl as a Dagger Factory: get() asks the stored Log provider for a
 * value and passes it to newInstance, which calls the constructor.
 */
package com.minonia.verizon.lockedfolder.analytics;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsPushNotifierImpl_Factory implements Factory<AnalyticsPushNotifierImpl> {
  private final Provider<Log> logProvider;

  @Override
  public AnalyticsPushNotifierImpl get() {
    // Nothing is cached here, so every call builds a new notifier and makes a new request to the
    // Log provider.
    return newInstance(logProvider.get());
  }

  public AnalyticsPushNotifierImpl_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  public static AnalyticsPushNotifierImpl_Factory create(Provider<Log> logProvider) {
    return new AnalyticsPushNotifierImpl_Factory(logProvider);
  }

  public static AnalyticsPushNotifierImpl newInstance(Log log) {
    return new AnalyticsPushNotifierImpl(log);
  }
}
