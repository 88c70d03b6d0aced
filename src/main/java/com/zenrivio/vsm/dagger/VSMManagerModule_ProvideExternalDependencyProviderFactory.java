/*
 * Dagger factory for the ExternalDependencyProvider that
 * VSMManagerModule.provideExternalDependencyProvider builds from an AppStateManager. Its product
 * is one of the two inputs to the SDK config factory in this package, so resolving the config also
 * resolves an AppStateManager. Each call to get fetches the AppStateManager from its provider
 * again.
 */
package com.zenrivio.vsm.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vsm.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideExternalDependencyProviderFactory implements Factory<ExternalDependencyProvider> {
  private final VSMManagerModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VSMManagerModule_ProvideExternalDependencyProviderFactory(VSMManagerModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    return provideExternalDependencyProvider(module, appStateManagerProvider.get());
  }

  public static VSMManagerModule_ProvideExternalDependencyProviderFactory create(
      VSMManagerModule module, Provider<AppStateManager> appStateManagerProvider) {
    return new VSMManagerModule_ProvideExternalDependencyProviderFactory(module, appStateManagerProvider);
  }

  public static ExternalDependencyProvider provideExternalDependencyProvider(
      VSMManagerModule instance, AppStateManager appStateManager) {
    // A null result from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalDependencyProvider(appStateManager));
  }
}
