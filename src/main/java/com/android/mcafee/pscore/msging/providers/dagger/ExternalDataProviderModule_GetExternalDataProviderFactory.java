/*
 * Supplies the ExternalDataProvider interface through
 * ExternalDataProviderModule.getExternalDataProvider, giving it an AppStateManager, a
 * PermissionUtils and the Application. It needs the same three inputs as the constructor-based
 * ExternalDataProviderImpl factory, but here the module method chooses and builds the
 * implementation, and its result is checked for null. Every get call resolves all three providers
 * again, so whether the returned provider is reused depends on the module method or on scoping
 * outside this class.
 */
package com.android.mcafee.pscore.msging.providers.dagger;

import android.app.Application;

import com.android.mcafee.pscore.msging.providers.ExternalDataProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  private final ExternalDataProviderModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<Application> applicationProvider;

  public ExternalDataProviderModule_GetExternalDataProviderFactory(
      ExternalDataProviderModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // Providers are invoked in argument order, app state manager first and application last. An
    // exception from any of them stops the call before the module method runs.
    return getExternalDataProvider(module, appStateManagerProvider.get(), permissionUtilsProvider.get(), applicationProvider.get());
  }

  public static ExternalDataProviderModule_GetExternalDataProviderFactory create(
      ExternalDataProviderModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<Application> applicationProvider) {
    return new ExternalDataProviderModule_GetExternalDataProviderFactory(module, appStateManagerProvider, permissionUtilsProvider, applicationProvider);
  }

  public static ExternalDataProvider getExternalDataProvider(ExternalDataProviderModule instance,
      AppStateManager appStateManager, PermissionUtils permissionUtils, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(appStateManager, permissionUtils, application));
  }
}
