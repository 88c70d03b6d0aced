/*
 * Turns the Application into the Context binding by passing it to
 * ModelLibraryModule.provideContext. get() fetches the Application from its provider, calls the
 * module, and checks that the result is not null.
 */
package com.minonia.android.di;

import android.app.Application;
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
public final class ModelLibraryModule_ProvideContextFactory implements Factory<Context> {
  private final ModelLibraryModule module;

  private final Provider<Application> applicationProvider;

  public ModelLibraryModule_ProvideContextFactory(ModelLibraryModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Each call fetches the Application and calls the module again; the recorded Singleton scope
    // is not enforced in this class.
    return provideContext(module, applicationProvider.get());
  }

  public static ModelLibraryModule_ProvideContextFactory create(ModelLibraryModule module,
      Provider<Application> applicationProvider) {
    return new ModelLibraryModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ModelLibraryModule instance, Application application) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
