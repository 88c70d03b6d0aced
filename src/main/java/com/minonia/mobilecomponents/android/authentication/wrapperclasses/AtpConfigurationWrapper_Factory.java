/*
 * Supplies AtpConfigurationWrapper objects whose only dependency is a Log, which is taken from the
 * stored provider each time get() is called.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AtpConfigurationWrapper_Factory implements Factory<AtpConfigurationWrapper> {
  private final Provider<Log> logProvider;

  public AtpConfigurationWrapper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  /**
   * No caching happens here, so every call yields a new wrapper and repeated calls do not return
   * the same object, even though the annotation records Singleton scope.
   */
  @Override
  public AtpConfigurationWrapper get() {
    return newInstance(logProvider.get());
  }

  public static AtpConfigurationWrapper_Factory create(Provider<Log> logProvider) {
    return new AtpConfigurationWrapper_Factory(logProvider);
  }

  public static AtpConfigurationWrapper newInstance(Log log) {
    return new AtpConfigurationWrapper(log);
  }
}
