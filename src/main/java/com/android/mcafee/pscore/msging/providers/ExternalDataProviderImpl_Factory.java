/*
 * Creates ExternalDataProviderImpl by calling its constructor with an AppStateManager, a
 * PermissionUtils and the Application, each taken from its provider on every get call, so every
 * call returns a new object. ExternalDataProviderModule_GetExternalDataProviderFactory takes the
 * same three types, but it goes through a module method and returns the interface type instead.
 */
package com.android.mcafee.pscore.msging.providers;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProviderImpl_Factory implements Factory<ExternalDataProviderImpl> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<Application> applicationProvider;

  public ExternalDataProviderImpl_Factory(Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<Application> applicationProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ExternalDataProviderImpl get() {
    return newInstance(appStateManagerProvider.get(), permissionUtilsProvider.get(), applicationProvider.get());
  }

  public static ExternalDataProviderImpl_Factory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<Application> applicationProvider) {
    return new ExternalDataProviderImpl_Factory(appStateManagerProvider, permissionUtilsProvider, applicationProvider);
  }

  public static ExternalDataProviderImpl newInstance(AppStateManager appStateManager,
      PermissionUtils permissionUtils, Application application) {
    // No null check is applied here, because a constructor result cannot be null. The
    // checkNotNullFromProvides guard used by the module factories is therefore not needed.
    return new ExternalDataProviderImpl(appStateManager, permissionUtils, application);
  }
}
