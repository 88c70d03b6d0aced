/*
 * A Dagger Factory for LocalBroadcastManager. It holds a Provider of Context and builds a new
 * manager from the provider's current value on each get call. The Singleton scope noted in the
 * metadata is not applied here, and get never caches.
 */
package com.minonia.mockable.android.support.v4.content;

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
public final class LocalBroadcastManager_Factory implements Factory<LocalBroadcastManager> {
  private final Provider<Context> contextProvider;

  public LocalBroadcastManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    // The context is read from the provider at each call, not when the factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static LocalBroadcastManager_Factory create(Provider<Context> contextProvider) {
    return new LocalBroadcastManager_Factory(contextProvider);
  }

  // Builds directly from a given context, with no provider involved.
  public static LocalBroadcastManager newInstance(Context context) {
    return new LocalBroadcastManager(context);
  }
}
