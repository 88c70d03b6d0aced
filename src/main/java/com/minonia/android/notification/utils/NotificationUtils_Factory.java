/*
 * Dagger factory for NotificationUtils: get pulls a Context and a Log from its providers and calls
 * the constructor. The Singleton scope is recorded only as metadata, and this class creates a new
 * instance on every get, so any reuse comes from whatever caches this factory's output.
 */
package com.minonia.android.notification.utils;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationUtils_Factory implements Factory<NotificationUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public NotificationUtils_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public NotificationUtils get() {
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static NotificationUtils_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    return new NotificationUtils_Factory(contextProvider, logProvider);
  }

  /**
   * Builds the object directly from values that are already resolved, without going through the
   * providers.
   */
  public static NotificationUtils newInstance(Context context, Log log) {
    return new NotificationUtils(context, log);
  }
}
