/*
 * Supplies the space-saver SharedPreferences binding. Each get() takes a Context from the injected
 * provider and hands it to CloudAppModelLibraryModule.providesSpaceSaverPreferences, and fails
 * with NullPointerException if the module yields null.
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
 * This factory has the same SharedPreferences type as the general preferences factory, so the
 * Named qualifier noted here is what lets the component tell the two bindings apart.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvidesSpaceSaverPreferencesFactory implements Factory<SharedPreferences> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvidesSpaceSaverPreferencesFactory(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSpaceSaverPreferences(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidesSpaceSaverPreferencesFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvidesSpaceSaverPreferencesFactory(module, contextProvider);
  }

  // Static entry point for callers that already hold a Context and want the module result without
  // going through a Provider.
  public static SharedPreferences providesSpaceSaverPreferences(CloudAppModelLibraryModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesSpaceSaverPreferences(context));
  }
}
