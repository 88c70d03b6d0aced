/*
 * Obtains a ContentResolver from a Context through ModelLibraryModule.provideContentResolver.
 * get() resolves the Context from its provider, calls the module, and returns the result after a
 * non-null check.
 */
package com.minonia.android.di;

import android.content.ContentResolver;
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
public final class ModelLibraryModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideContentResolverFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context is looked up on every call. Despite the recorded Singleton scope, this class
    // keeps no ContentResolver between calls.
    return provideContentResolver(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideContentResolverFactory create(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver provideContentResolver(ModelLibraryModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
