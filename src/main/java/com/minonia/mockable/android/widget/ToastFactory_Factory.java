/*
 * A Dagger Factory for ToastFactory that keeps a Provider of Context. The create method wraps a
 * provider in a new factory, and newInstance builds directly from a context without any provider.
 */
package com.minonia.mockable.android.widget;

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
public final class ToastFactory_Factory implements Factory<ToastFactory> {
  private final Provider<Context> contextProvider;

  public ToastFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastFactory get() {
    // Nothing is cached here, despite the Singleton scope metadata, so each get call returns a
    // separate ToastFactory built from the provider's current context.
    return newInstance(contextProvider.get());
  }

  public static ToastFactory_Factory create(Provider<Context> contextProvider) {
    return new ToastFactory_Factory(contextProvider);
  }

  public static ToastFactory newInstance(Context context) {
    return new ToastFactory(context);
  }
}
