/*
 * Dagger Factory for AppConfigUtils, built from providers of a Context, a Log and two Boolean
 * flags. QualifierMetadata lists javax.inject.Named because the AppConfigUtils constructor binds
 * those flags by name, as build-debuggable and developer-options-enabled. Each get call reads
 * every provider and builds a new instance through newInstance.
 */
package com.minonia.android.appconfigs.utils;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppConfigUtils_Factory implements Factory<AppConfigUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  // Supplies the value for the constructor parameter named build-debuggable, while the next field
  // supplies developer-options-enabled.
  private final Provider<Boolean> debuggableProvider;

  private final Provider<Boolean> devOptionsEnabledProvider;

  public AppConfigUtils_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<Boolean> debuggableProvider, Provider<Boolean> devOptionsEnabledProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.debuggableProvider = debuggableProvider;
    this.devOptionsEnabledProvider = devOptionsEnabledProvider;
  }

  @Override
  public AppConfigUtils get() {
    // booleanValue unboxes both flags, so a provider that returned null would throw
    // NullPointerException here.
    return newInstance(contextProvider.get(), logProvider.get(), debuggableProvider.get().booleanValue(), devOptionsEnabledProvider.get().booleanValue());
  }

  public static AppConfigUtils_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Boolean> debuggableProvider,
      Provider<Boolean> devOptionsEnabledProvider) {
    return new AppConfigUtils_Factory(contextProvider, logProvider, debuggableProvider, devOptionsEnabledProvider);
  }

  // Takes primitive flags, so callers that already hold plain booleans need no providers.
  public static AppConfigUtils newInstance(Context context, Log log, boolean debuggable,
      boolean devOptionsEnabled) {
    return new AppConfigUtils(context, log, debuggable, devOptionsEnabled);
  }
}
