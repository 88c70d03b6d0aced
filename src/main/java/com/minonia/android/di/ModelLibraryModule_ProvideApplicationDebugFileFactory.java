/*
 * Supplies a @Named-qualified, singleton-scoped String by passing Resources from resourcesProvider
 * to ModelLibraryModule.provideApplicationDebugFile. get() resolves Resources on each call and
 * forwards them to the static helper, which checks the string for null.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideApplicationDebugFileFactory implements Factory<String> {
  private final ModelLibraryModule module;

  // Looked up lazily at each get(), so the Resources instance doesn't have to exist when this
  // factory is built.
  private final Provider<Resources> resourcesProvider;

  public ModelLibraryModule_ProvideApplicationDebugFileFactory(ModelLibraryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Nothing is memoised; any reuse of one String relies on the scope recorded in the
    // annotations.
    return provideApplicationDebugFile(module, resourcesProvider.get());
  }

  public static ModelLibraryModule_ProvideApplicationDebugFileFactory create(
      ModelLibraryModule module, Provider<Resources> resourcesProvider) {
    return new ModelLibraryModule_ProvideApplicationDebugFileFactory(module, resourcesProvider);
  }

  public static String provideApplicationDebugFile(ModelLibraryModule instance,
      Resources resources) {
    // If the module yields null for the string, checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationDebugFile(resources));
  }
}
