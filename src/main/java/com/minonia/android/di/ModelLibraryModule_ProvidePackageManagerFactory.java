/*
 * Produces a PackageManager by fetching a Context from its provider and passing it to
 * ModelLibraryModule.providePackageManager. The factory holds no cached result, so each get()
 * repeats both the Context lookup and the module call; the Singleton metadata describes the
 * binding, not this class's behaviour.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.pm.PackageManager;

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
public final class ModelLibraryModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvidePackageManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvidePackageManagerFactory create(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvidePackageManagerFactory(module, contextProvider);
  }

  public static PackageManager providePackageManager(ModelLibraryModule instance, Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers of get() receive either a PackageManager or an exception, never null.
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
