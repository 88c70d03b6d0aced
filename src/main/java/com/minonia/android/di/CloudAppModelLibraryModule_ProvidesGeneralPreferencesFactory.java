/*
 * Supplies the general SharedPreferences binding by passing a Context from the injected provider
 * to CloudAppModelLibraryModule.providesGeneralPreferences. The component builds the factory
 * through create or the constructor. Each get() call then fetches a Context and asks the module
 * again, and checkNotNullFromProvides turns a null result into a NullPointerException.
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
 * Both this factory and the space-saver factory produce SharedPreferences, so the Named qualifier
 * recorded here is what tells the two bindings apart.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvidesGeneralPreferencesFactory implements Factory<SharedPreferences> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvidesGeneralPreferencesFactory(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesGeneralPreferences(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidesGeneralPreferencesFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvidesGeneralPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesGeneralPreferences(CloudAppModelLibraryModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesGeneralPreferences(context));
  }
}
