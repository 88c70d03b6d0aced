/*
 * Dagger Factory for LogIOUtils: create stores providers of a Log, a Context and a ZipUtils. Each
 * get call reads all three and passes them to newInstance, which calls the LogIOUtils constructor
 * in that order.
 */
package com.minonia.android.applogs;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.ZipUtils;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogIOUtils_Factory implements Factory<LogIOUtils> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ZipUtils> zipUtilsProvider;

  public LogIOUtils_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<ZipUtils> zipUtilsProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.zipUtilsProvider = zipUtilsProvider;
  }

  @Override
  public LogIOUtils get() {
    // Nothing is cached, so each call yields a new LogIOUtils built from whatever the providers
    // currently return.
    return newInstance(logProvider.get(), contextProvider.get(), zipUtilsProvider.get());
  }

  public static LogIOUtils_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<ZipUtils> zipUtilsProvider) {
    return new LogIOUtils_Factory(logProvider, contextProvider, zipUtilsProvider);
  }

  // Lets callers that already hold the three values skip the providers.
  public static LogIOUtils newInstance(Log log, Context context, ZipUtils zipUtils) {
    return new LogIOUtils(log, context, zipUtils);
  }
}
