/*
 * Produces InitializeManager values for injection. get pulls an Application, an InitializeApi and
 * an ExternalDataProvider from three stored providers and hands them to the module's
 * getInitializeManager method. The static create and getInitializeManager helpers let the same
 * wiring run without an instance, and getInitializeManager refuses a null manager.
 */
package com.android.mcafee.activation.initialize.dagger;

import android.app.Application;

import com.android.mcafee.activation.initialize.InitializeManager;
import com.android.mcafee.activation.initialize.cloudservice.InitializeApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class InitializeManagerModule_GetInitializeManagerFactory implements Factory<InitializeManager> {
  private final InitializeManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<InitializeApi> initializeApiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  public InitializeManagerModule_GetInitializeManagerFactory(InitializeManagerModule module,
      Provider<Application> applicationProvider, Provider<InitializeApi> initializeApiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.initializeApiProvider = initializeApiProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public InitializeManager get() {
    // Java evaluates arguments left to right, so the three providers are queried in that order. An
    // exception from any of them stops the call before the module method is reached.
    return getInitializeManager(module, applicationProvider.get(), initializeApiProvider.get(), externalDataProvider.get());
  }

  public static InitializeManagerModule_GetInitializeManagerFactory create(
      InitializeManagerModule module, Provider<Application> applicationProvider,
      Provider<InitializeApi> initializeApiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new InitializeManagerModule_GetInitializeManagerFactory(module, applicationProvider, initializeApiProvider, externalDataProvider);
  }

  public static InitializeManager getInitializeManager(InitializeManagerModule instance,
      Application application, InitializeApi initializeApi, ExternalDataProvider externalDataProvider) {
    // If the module returns null, a NullPointerException is raised here instead of the null
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.getInitializeManager(application, initializeApi, externalDataProvider));
  }
}
