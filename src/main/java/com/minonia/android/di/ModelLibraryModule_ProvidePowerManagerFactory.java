/*
 * Obtains a PowerManager for injection: get() reads a Context from its provider and passes it to
 * ModelLibraryModule.providePowerManager. The Singleton metadata describes the binding, but this
 * class recomputes the value on every get(), leaving single-instance handling to whatever wraps
 * it.
 */
package com.minonia.android.di;

import android.content.Context;
import android.os.PowerManager;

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
public final class ModelLibraryModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvidePowerManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return providePowerManager(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvidePowerManagerFactory create(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvidePowerManagerFactory(module, contextProvider);
  }

  public static PowerManager providePowerManager(ModelLibraryModule instance, Context context) {
    // A null PowerManager from the module method triggers a NullPointerException here instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePowerManager(context));
  }
}
