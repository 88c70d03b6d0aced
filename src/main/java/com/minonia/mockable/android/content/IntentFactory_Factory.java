/*
 * Dagger factory for IntentFactory: it keeps a Provider of Context and, on each get, resolves a
 * Context and passes it to IntentFactory's constructor through newInstance. The static create and
 * newInstance methods let callers build the factory or an IntentFactory directly.
 */
package com.minonia.mockable.android.content;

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
public final class IntentFactory_Factory implements Factory<IntentFactory> {
  private final Provider<Context> contextProvider;

  public IntentFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentFactory get() {
    // The Context is fetched per call, and this factory returns a new IntentFactory each time.
    return newInstance(contextProvider.get());
  }

  public static IntentFactory_Factory create(Provider<Context> contextProvider) {
    return new IntentFactory_Factory(contextProvider);
  }

  public static IntentFactory newInstance(Context context) {
    return new IntentFactory(context);
  }
}
