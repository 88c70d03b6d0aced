/*
 * Dagger factory for CloudAppPreferencesEndPointImpl. After create(provider), each get() takes a
 * Context from the provider and hands it to newInstance, which runs the constructor.
 */
package com.bridato.syncdrive.android.model.datalayer.store.preferences;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here: get() builds a fresh object on every call, so any
 * reuse depends on the component that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppPreferencesEndPointImpl_Factory implements Factory<CloudAppPreferencesEndPointImpl> {
  private final Provider<Context> contextProvider;

  public CloudAppPreferencesEndPointImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudAppPreferencesEndPointImpl get() {
    return newInstance(contextProvider.get());
  }

  public static CloudAppPreferencesEndPointImpl_Factory create(Provider<Context> contextProvider) {
    return new CloudAppPreferencesEndPointImpl_Factory(contextProvider);
  }

  public static CloudAppPreferencesEndPointImpl newInstance(Context ctx) {
    return new CloudAppPreferencesEndPointImpl(ctx);
  }
}
