/*
 * Dagger Factory for AppConfigs: create stores a Context provider, and each get reads that
 * provider and passes the Context to newInstance, which calls the one-argument AppConfigs
 * constructor.
 */
package com.minonia.android.appconfigs;

import android.content.Context;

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
public final class AppConfigs_Factory implements Factory<AppConfigs> {
  private final Provider<Context> contextProvider;

  public AppConfigs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfigs get() {
    // A new AppConfigs, starting with an empty configuration map, is built on every call.
    return newInstance(contextProvider.get());
  }

  public static AppConfigs_Factory create(Provider<Context> contextProvider) {
    return new AppConfigs_Factory(contextProvider);
  }

  public static AppConfigs newInstance(Context context) {
    return new AppConfigs(context);
  }
}
