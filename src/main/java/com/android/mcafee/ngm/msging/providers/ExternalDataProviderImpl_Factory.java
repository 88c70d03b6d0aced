/*
 * Builds ExternalDataProviderImpl objects for Dagger by taking five dependencies from javax.inject
 * Providers and passing them to the constructor. The providers are stored once, when the factory
 * is built. Each get() call asks every provider for a value in a fixed order (app state, feature,
 * local state, user info, permissions) and hands the values to newInstance. create is the static
 * way to wire up the providers. newInstance lets a caller that already holds the five dependencies
 * skip the providers. The class caches no result, so whether repeated get() calls share an object
 * depends only on the providers.
 */
package com.android.mcafee.ngm.msging.providers;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProviderImpl_Factory implements Factory<ExternalDataProviderImpl> {
  /**
   * Stored as a Provider, not a resolved value, so the lookup waits until get() runs; the other
   * four provider fields work the same way.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public ExternalDataProviderImpl_Factory(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public ExternalDataProviderImpl get() {
    // Every provider is queried again on each call, and the argument order must match the
    // ExternalDataProviderImpl constructor that newInstance calls.
    return newInstance(appStateManagerProvider.get(), featureManagerProvider.get(), appLocalStateManagerProvider.get(), userInfoProviderProvider.get(), permissionUtilsProvider.get());
  }

  public static ExternalDataProviderImpl_Factory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new ExternalDataProviderImpl_Factory(appStateManagerProvider, featureManagerProvider, appLocalStateManagerProvider, userInfoProviderProvider, permissionUtilsProvider);
  }

  /**
   * Static, so code that already holds the five dependencies can build the object directly, with
   * no providers involved.
   */
  public static ExternalDataProviderImpl newInstance(AppStateManager appStateManager,
      FeatureManager featureManager, AppLocalStateManager appLocalStateManager,
      UserInfoProvider userInfoProvider, PermissionUtils permissionUtils) {
    return new ExternalDataProviderImpl(appStateManager, featureManager, appLocalStateManager, userInfoProvider, permissionUtils);
  }
}
