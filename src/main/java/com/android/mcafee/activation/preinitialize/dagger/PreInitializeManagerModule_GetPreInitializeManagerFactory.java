/*
 * Supplies a PreInitializeManager for Dagger by delegating to
 * PreInitializeManagerModule.getPreInitializeManager. The factory holds the module instance plus
 * Providers for the application, the PreInitializeApi, the external data provider and the module
 * state manager. get pulls one value from each, in that order, and passes them to the static
 * getPreInitializeManager. That static method can also be called directly with ready values,
 * bypassing the Providers, and it null-checks the result before returning it.
 */
package com.android.mcafee.activation.preinitialize.dagger;

import android.app.Application;

import com.android.mcafee.activation.preinitialize.PreInitializeManager;
import com.android.mcafee.activation.preinitialize.cloudservice.PreInitializeApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.activation.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class PreInitializeManagerModule_GetPreInitializeManagerFactory implements Factory<PreInitializeManager> {
  private final PreInitializeManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PreInitializeApi> preInitializeApiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public PreInitializeManagerModule_GetPreInitializeManagerFactory(
      PreInitializeManagerModule module, Provider<Application> applicationProvider,
      Provider<PreInitializeApi> preInitializeApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preInitializeApiProvider = preInitializeApiProvider;
    this.externalDataProvider = externalDataProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public PreInitializeManager get() {
    // All four Providers are read on every call before the module method runs, so a failure in any
    // of them stops the manager from being built. Whether repeated calls share one manager depends
    // on the module and the binding's scope, not on this class.
    return getPreInitializeManager(module, applicationProvider.get(), preInitializeApiProvider.get(), externalDataProvider.get(), moduleStateManagerProvider.get());
  }

  public static PreInitializeManagerModule_GetPreInitializeManagerFactory create(
      PreInitializeManagerModule module, Provider<Application> applicationProvider,
      Provider<PreInitializeApi> preInitializeApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new PreInitializeManagerModule_GetPreInitializeManagerFactory(module, applicationProvider, preInitializeApiProvider, externalDataProvider, moduleStateManagerProvider);
  }

  public static PreInitializeManager getPreInitializeManager(PreInitializeManagerModule instance,
      Application application, PreInitializeApi preInitializeApi,
      ExternalDataProvider externalDataProvider, ModuleStateManager moduleStateManager) {
    // A null return from the module method causes a NullPointerException here instead of a null
    // being handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.getPreInitializeManager(application, preInitializeApi, externalDataProvider, moduleStateManager));
  }
}
