/*
 * Builds a LocalyticsPushIntentHandlerImpl for Dagger from providers of Log, Context and
 * TextUtils. get() fetches each dependency and passes them to newInstance, which calls the
 * injectable constructor.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() constructs a new handler with its own push-state fields.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalyticsPushIntentHandlerImpl_Factory implements Factory<LocalyticsPushIntentHandlerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextUtils> textUtilsProvider;

  public LocalyticsPushIntentHandlerImpl_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<TextUtils> textUtilsProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public LocalyticsPushIntentHandlerImpl get() {
    // Dependencies are fetched in the constructor's argument order: log, context, textUtils.
    return newInstance(logProvider.get(), contextProvider.get(), textUtilsProvider.get());
  }

  public static LocalyticsPushIntentHandlerImpl_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<TextUtils> textUtilsProvider) {
    return new LocalyticsPushIntentHandlerImpl_Factory(logProvider, contextProvider, textUtilsProvider);
  }

  /**
   * Builds a handler directly from dependencies the caller already holds, without going through
   * providers.
   */
  public static LocalyticsPushIntentHandlerImpl newInstance(Log log, Context context,
      TextUtils textUtils) {
    return new LocalyticsPushIntentHandlerImpl(log, context, textUtils);
  }
}
