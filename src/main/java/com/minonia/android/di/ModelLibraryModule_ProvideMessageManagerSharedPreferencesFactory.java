/*
 * Supplies a Named-qualified SharedPreferences built by
 * ModelLibraryModule.provideMessageManagerSharedPreferences from an Android Context. The Context
 * is resolved from its provider on each request and passed straight to the module. The result is
 * null-checked before return.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope and a Named qualifier are recorded. The qualifier lets this SharedPreferences
 * coexist with other SharedPreferences bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ModelLibraryModule module;

  // Supplies the Context; the MMS database helper factory uses the same dependency type.
  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call resolves a Context and runs the module method again.
    return provideMessageManagerSharedPreferences(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory create(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideMessageManagerSharedPreferences(ModelLibraryModule module,
      Context context) {
    // A null SharedPreferences from the module triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMessageManagerSharedPreferences(context));
  }
}
