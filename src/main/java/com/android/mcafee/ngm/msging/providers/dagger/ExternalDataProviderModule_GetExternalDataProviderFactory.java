/*
 * Supplies an ExternalDataProvider to Dagger through
 * ExternalDataProviderModule.getExternalDataProvider, which takes five dependencies, each from its
 * own provider. The module instance and the providers are stored at construction. Every get()
 * resolves all five providers and forwards them, with the module, to the static
 * getExternalDataProvider. That static method is the only place here that calls the module method,
 * and it fails at once if the module returns null. The declared result is the ExternalDataProvider
 * type, so the module decides which concrete object is returned.
 */
package com.android.mcafee.ngm.msging.providers.dagger;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ngm.msging.providers.ExternalDataProvider;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  /**
   * The module's getExternalDataProvider method does the real construction, and get() calls
   * through this reference.
   */
  private final ExternalDataProviderModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public ExternalDataProviderModule_GetExternalDataProviderFactory(
      ExternalDataProviderModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // Each call asks every provider again, so two calls can return different objects unless the
    // providers or the module reuse one.
    return getExternalDataProvider(module, appStateManagerProvider.get(), featureManagerProvider.get(), appLocalStateManagerProvider.get(), userInfoProviderProvider.get(), permissionUtilsProvider.get());
  }

  public static ExternalDataProviderModule_GetExternalDataProviderFactory create(
      ExternalDataProviderModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new ExternalDataProviderModule_GetExternalDataProviderFactory(module, appStateManagerProvider, featureManagerProvider, appLocalStateManagerProvider, userInfoProviderProvider, permissionUtilsProvider);
  }

  public static ExternalDataProvider getExternalDataProvider(ExternalDataProviderModule instance,
      AppStateManager appStateManager, FeatureManager featureManager,
      AppLocalStateManager appLocalStateManager, UserInfoProvider userInfoProvider,
      PermissionUtils permissionUtils) {
    // Throws NullPointerException if the module returns null, so a broken binding fails at
    // injection time instead of when the value is later used.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(appStateManager, featureManager, appLocalStateManager, userInfoProvider, permissionUtils));
  }
}
