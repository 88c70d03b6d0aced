/*
 * Dagger factory for CloudAppMessageLooperThread that keeps a Provider of Log. On each get() it
 * resolves the Log and constructs a new thread object through the static newInstance. The scope
 * from ScopeMetadata is not applied here, so repeated get() calls return distinct instances.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppMessageLooperThread_Factory implements Factory<CloudAppMessageLooperThread> {
  private final Provider<Log> logProvider;

  public CloudAppMessageLooperThread_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public CloudAppMessageLooperThread get() {
    return newInstance(logProvider.get());
  }

  public static CloudAppMessageLooperThread_Factory create(Provider<Log> logProvider) {
    return new CloudAppMessageLooperThread_Factory(logProvider);
  }

  public static CloudAppMessageLooperThread newInstance(Log log) {
    return new CloudAppMessageLooperThread(log);
  }
}
