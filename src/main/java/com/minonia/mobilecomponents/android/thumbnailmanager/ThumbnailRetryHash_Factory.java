/*
 * Dagger factory that builds a ThumbnailRetryHash from a Context provider and a Log provider,
 * asking both providers again at each get() call.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. get() itself caches nothing and builds a new
 * ThumbnailRetryHash each time, so sharing one instance depends on whatever holds this factory.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ThumbnailRetryHash_Factory implements Factory<ThumbnailRetryHash> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public ThumbnailRetryHash_Factory(
      Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ThumbnailRetryHash get() {
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static ThumbnailRetryHash_Factory create(
      Provider<Context> contextProvider, Provider<Log> logProvider) {
    return new ThumbnailRetryHash_Factory(contextProvider, logProvider);
  }

  /**
   * Skips the providers for callers that already have both dependencies.
   */
  public static ThumbnailRetryHash newInstance(Context context, Log log) {
    return new ThumbnailRetryHash(context, log);
  }
}
