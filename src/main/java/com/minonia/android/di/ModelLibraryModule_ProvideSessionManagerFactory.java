/*
 * Supplies the SessionManager, recorded as Singleton-scoped, by passing a Context from its
 * provider to the module's provideSessionManager. The instance get() and the static helper make
 * the same call, and the static one skips the provider when a Context is already at hand.
 */
package com.minonia.android.di;

import android.content.Context;

import com.minonia.android.preferences.session.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideSessionManagerFactory
    implements Factory<SessionManager> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideSessionManagerFactory(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    // A null from the module raises an exception here instead of being injected, and each get()
    // calls the module again because nothing is cached in this class.
    return Preconditions.checkNotNullFromProvides(
        module.provideSessionManager(contextProvider.get()));
  }

  public static ModelLibraryModule_ProvideSessionManagerFactory create(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideSessionManagerFactory(module, contextProvider);
  }

  public static SessionManager provideSessionManager(ModelLibraryModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(context));
  }
}
