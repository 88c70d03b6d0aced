/*
 * Dagger factory for WindowManager: it passes a Context from its provider to
 * ModelLibraryModule.provideWindowManager. Singleton scope appears only as metadata, and each
 * get() runs the module method again.
 */
package com.minonia.android.di;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideWindowManagerFactory implements Factory<WindowManager> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideWindowManagerFactory(ModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WindowManager get() {
    // The Context is resolved from its provider on every call, not captured when the factory is
    // built.
    return provideWindowManager(module, contextProvider.get());
  }

  public static ModelLibraryModule_ProvideWindowManagerFactory create(ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideWindowManagerFactory(module, contextProvider);
  }

  public static WindowManager provideWindowManager(ModelLibraryModule instance, Context context) {
    // Rejects a null WindowManager from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideWindowManager(context));
  }
}
