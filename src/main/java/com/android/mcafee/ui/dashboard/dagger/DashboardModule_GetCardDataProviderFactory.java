/*
 * Supplies a CardDataProvider by delegating to DashboardModule.getCardDataProvider. It passes the
 * module instance plus one value from each of five Providers. The object returned is whatever the
 * module method builds, declared only as the CardDataProvider interface, and the result is
 * null-checked so a null return fails at once. get() runs the whole chain on every call. create()
 * only pairs the module with its Providers. The static getCardDataProvider() lets other code call
 * the module method with values it already has.
 */
package com.android.mcafee.ui.dashboard.dagger;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.ui.dashboard.cards.CardDataProvider;
import com.android.mcafee.util.CommonPhoneUtils;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DashboardModule_GetCardDataProviderFactory implements Factory<CardDataProvider> {
  /**
   * The module instance whose provider method does the building. It is held for the factory's life
   * and used as the receiver on every get().
   */
  private final DashboardModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public DashboardModule_GetCardDataProviderFactory(DashboardModule module,
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  @Override
  public CardDataProvider get() {
    // Resolves all five Providers in the module method's parameter order before the call. A
    // Provider that throws stops the call before the module is reached.
    return getCardDataProvider(module, applicationProvider.get(), appStateManagerProvider.get(), permissionUtilsProvider.get(), featureManagerProvider.get(), commonPhoneUtilsProvider.get());
  }

  public static DashboardModule_GetCardDataProviderFactory create(DashboardModule module,
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new DashboardModule_GetCardDataProviderFactory(module, applicationProvider, appStateManagerProvider, permissionUtilsProvider, featureManagerProvider, commonPhoneUtilsProvider);
  }

  /**
   * The module method is called on the instance passed in, not on the field, so any
   * DashboardModule can be supplied here.
   */
  public static CardDataProvider getCardDataProvider(DashboardModule instance,
      Application application, AppStateManager appStateManager, PermissionUtils permissionUtils,
      FeatureManager featureManager, CommonPhoneUtils commonPhoneUtils) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. A
    // non-null result is returned unchanged, so consumers never receive a null CardDataProvider.
    return Preconditions.checkNotNullFromProvides(instance.getCardDataProvider(application, appStateManager, permissionUtils, featureManager, commonPhoneUtils));
  }
}
