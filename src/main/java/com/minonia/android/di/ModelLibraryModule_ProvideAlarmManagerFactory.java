/*
 * Supplies the singleton-scoped AlarmManager binding by passing a Context from contextProvider to
 * ModelLibraryModule.provideAlarmManager. The static helper can also be called directly with a
 * Context that has already been resolved, which skips the providers.
 */
package com.minonia.android.di;

import android.app.AlarmManager;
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
public final class ModelLibraryModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final ModelLibraryModule module;

  // A Provider is stored rather than a Context, so the Context is resolved at each get() and not
  // when the factory is built.
  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideAlarmManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    // Nothing is cached here; every call runs the module method again.
    return provideAlarmManager(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideAlarmManagerFactory create(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  public static AlarmManager provideAlarmManager(ModelLibraryModule instance, Context context) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmManager(context));
  }
}
