/*
 * Produces BackgroundTaskProvider objects for Dagger. Each get() fetches an Android Context from
 * the stored provider and passes it to the constructor.
 */
package com.minonia.android.workmanager.task.provider;

import android.content.Context;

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
public final class BackgroundTaskProvider_Factory implements Factory<BackgroundTaskProvider> {
  // Which Context arrives here is decided by whatever binding fills this provider, not by this
  // class.
  private final Provider<Context> contextProvider;

  public BackgroundTaskProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BackgroundTaskProvider get() {
    // A new BackgroundTaskProvider is built on every call; this class caches nothing.
    return newInstance(contextProvider.get());
  }

  public static BackgroundTaskProvider_Factory create(Provider<Context> contextProvider) {
    return new BackgroundTaskProvider_Factory(contextProvider);
  }

  public static BackgroundTaskProvider newInstance(Context context) {
    return new BackgroundTaskProvider(context);
  }
}
