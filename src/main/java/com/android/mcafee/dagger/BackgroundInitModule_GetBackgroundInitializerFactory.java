/*
 * Supplies a BackgroundInitializer by delegating to BackgroundInitModule. Each call to get() asks
 * the provider for the Application and passes it, with the module, to the static
 * getBackgroundInitializer. The graph can also call that static method directly without building a
 * factory instance.
 */
package com.android.mcafee.dagger;

import android.app.Application;

import com.android.mcafee.init.BackgroundInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class BackgroundInitModule_GetBackgroundInitializerFactory implements Factory<BackgroundInitializer> {
  private final BackgroundInitModule module;

  private final Provider<Application> applicationProvider;

  public BackgroundInitModule_GetBackgroundInitializerFactory(BackgroundInitModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BackgroundInitializer get() {
    return getBackgroundInitializer(module, applicationProvider.get());
  }

  public static BackgroundInitModule_GetBackgroundInitializerFactory create(
      BackgroundInitModule module, Provider<Application> applicationProvider) {
    return new BackgroundInitModule_GetBackgroundInitializerFactory(module, applicationProvider);
  }

  public static BackgroundInitializer getBackgroundInitializer(BackgroundInitModule instance,
      Application application) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so no
    // consumer ever receives a null initializer.
    return Preconditions.checkNotNullFromProvides(instance.getBackgroundInitializer(application));
  }
}
