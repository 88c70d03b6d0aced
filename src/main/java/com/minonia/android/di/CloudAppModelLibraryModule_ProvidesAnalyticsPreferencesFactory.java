/*
 * Yields a SharedPreferences instance from a Context through
 * CloudAppModelLibraryModule.providesAnalyticsPreferences. Several factories here return
 * SharedPreferences, so this binding is told apart from the others by its Named qualifier.
 * Injection points must use the matching name.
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
 * Named qualifier metadata marks a qualified binding; Singleton is recorded but not enforced by
 * this class.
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
public final class CloudAppModelLibraryModule_ProvidesAnalyticsPreferencesFactory implements Factory<SharedPreferences> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvidesAnalyticsPreferencesFactory(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is looked up anew on each call before the module runs.
    return providesAnalyticsPreferences(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidesAnalyticsPreferencesFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvidesAnalyticsPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesAnalyticsPreferences(CloudAppModelLibraryModule instance,
      Context context) {
    // A null SharedPreferences from the module causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsPreferences(context));
  }
}
