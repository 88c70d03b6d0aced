/*
 * Supplies the singleton-scoped ActivityManager binding by passing a Context from contextProvider
 * to ModelLibraryModule.provideActivityManager. get() looks up the Context again on every call and
 * hands it to the static helper, which rejects a null result.
 */
package com.minonia.android.di;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  // Module whose provideActivityManager method builds the result; held for the factory's lifetime.
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideActivityManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    // The Singleton scope is only recorded in metadata; this method caches nothing, so each call
    // asks the module again.
    return provideActivityManager(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideActivityManagerFactory create(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideActivityManagerFactory(module, contextProvider);
  }

  public static ActivityManager provideActivityManager(ModelLibraryModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityManager(context));
  }
}
