/*
 * Dagger factory for PreferencesEndPointImpl. The instance path is create(provider) then get(),
 * which takes a Context from the provider and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.bridato.syncdrive.android.model.datalayer.store.preferences;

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
public final class PreferencesEndPointImpl_Factory implements Factory<PreferencesEndPointImpl> {
  private final Provider<Context> contextProvider;

  public PreferencesEndPointImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesEndPointImpl get() {
    // The Context is resolved at get() time, not when the factory is built, so the provider is
    // asked once for each instance created.
    return newInstance(contextProvider.get());
  }

  public static PreferencesEndPointImpl_Factory create(Provider<Context> contextProvider) {
    return new PreferencesEndPointImpl_Factory(contextProvider);
  }

  public static PreferencesEndPointImpl newInstance(Context ctx) {
    return new PreferencesEndPointImpl(ctx);
  }
}
