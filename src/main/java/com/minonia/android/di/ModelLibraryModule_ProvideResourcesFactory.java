/*
 * Provides Resources by reading a Context from its provider and passing it to
 * ModelLibraryModule.provideResources. Like the other singleton-metadata factories here, it keeps
 * no instance, so each get() repeats the Context lookup and the module call.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.res.Resources;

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
public final class ModelLibraryModule_ProvideResourcesFactory implements Factory<Resources> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideResourcesFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideResourcesFactory create(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(ModelLibraryModule instance, Context context) {
    // checkNotNullFromProvides either returns the module's Resources unchanged or throws when it
    // is null, so injection fails early instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }
}
