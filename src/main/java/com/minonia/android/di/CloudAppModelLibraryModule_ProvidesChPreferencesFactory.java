/*
 * Supplies a Named-qualified SharedPreferences built from a Context by
 * CloudAppModelLibraryModule.providesChPreferences. It shares return and input types with the
 * other preferences factories, so only the qualifier separates it from them in the graph.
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
 * Singleton and Named are metadata; the factory itself neither caches nor applies the name.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloudAppModelLibraryModule_ProvidesChPreferencesFactory implements Factory<SharedPreferences> {
  private final CloudAppModelLibraryModule module;

  // Source of the Context handed to the module method.
  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvidesChPreferencesFactory(CloudAppModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Context is resolved on every call, then passed to the module.
    return providesChPreferences(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidesChPreferencesFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvidesChPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesChPreferences(CloudAppModelLibraryModule instance,
      Context context) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesChPreferences(context));
  }
}
