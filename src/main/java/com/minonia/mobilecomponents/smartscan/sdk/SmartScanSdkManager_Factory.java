/*
 * Supplies SmartScanSdkManager objects to Dagger: the factory holds a Provider of Log and, on each
 * get, pulls a Log from it and passes it to the manager's constructor through newInstance. Nothing
 * is cached in this class, so the singleton scope recorded in @ScopeMetadata is applied outside
 * it.
 */
package com.minonia.mobilecomponents.smartscan.sdk;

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
public final class SmartScanSdkManager_Factory implements Factory<SmartScanSdkManager> {
  private final Provider<Log> logProvider;

  public SmartScanSdkManager_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SmartScanSdkManager get() {
    // The Log is resolved at each get rather than at construction, so the provider's own scoping
    // decides whether the same Log is reused.
    return newInstance(logProvider.get());
  }

  public static SmartScanSdkManager_Factory create(Provider<Log> logProvider) {
    return new SmartScanSdkManager_Factory(logProvider);
  }

  public static SmartScanSdkManager newInstance(Log log) {
    return new SmartScanSdkManager(log);
  }
}
