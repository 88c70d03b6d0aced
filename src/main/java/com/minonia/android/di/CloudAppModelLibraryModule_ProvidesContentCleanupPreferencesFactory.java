/*
 * Produces the SharedPreferences bound under a Named qualifier through
 * CloudAppModelLibraryModule.providesContentCleanupPreferences, using a Context resolved at
 * request time. Apart from the module method it calls, it follows the same path as the other
 * preferences factories. create stores the module and provider, get resolves the Context, and the
 * static method null-checks the result.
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
 * Scope and qualifier are recorded only; caching and name matching happen outside this class.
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
public final class CloudAppModelLibraryModule_ProvidesContentCleanupPreferencesFactory implements Factory<SharedPreferences> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvidesContentCleanupPreferencesFactory(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesContentCleanupPreferences(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidesContentCleanupPreferencesFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvidesContentCleanupPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesContentCleanupPreferences(
      CloudAppModelLibraryModule instance, Context context) {
    // NullPointerException replaces a null result from the module.
    return Preconditions.checkNotNullFromProvides(instance.providesContentCleanupPreferences(context));
  }
}
