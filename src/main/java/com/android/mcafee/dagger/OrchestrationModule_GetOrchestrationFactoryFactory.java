/*
 * Builds an OrchestrationFactory through OrchestrationModule.getOrchestrationFactory, giving it
 * the Application and the AppStateManager. create() wraps the module and both providers. get()
 * then resolves the providers on each call, Application first, and passes them straight through.
 */
package com.android.mcafee.dagger;

import android.app.Application;

import com.android.mcafee.orchestration.OrchestrationFactory;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OrchestrationModule_GetOrchestrationFactoryFactory implements Factory<OrchestrationFactory> {
  private final OrchestrationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public OrchestrationModule_GetOrchestrationFactoryFactory(OrchestrationModule module,
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public OrchestrationFactory get() {
    // Every call reaches the module again, so any reuse of the returned factory depends on how
    // this factory is wrapped in the graph.
    return getOrchestrationFactory(module, applicationProvider.get(), appStateManagerProvider.get());
  }

  public static OrchestrationModule_GetOrchestrationFactoryFactory create(
      OrchestrationModule module, Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OrchestrationModule_GetOrchestrationFactoryFactory(module, applicationProvider, appStateManagerProvider);
  }

  public static OrchestrationFactory getOrchestrationFactory(OrchestrationModule instance,
      Application application, AppStateManager appStateManager) {
    // A null result from the module is reported as a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.getOrchestrationFactory(application, appStateManager));
  }
}
