/*
 * Supplies an IDashboardCardFactory through DashboardModule.getDashboardCardFactory. It feeds the
 * module method the Application, a CardDataProvider, the FeatureManager and the AppStateManager.
 * The CardDataProvider arrives through its own Provider, so each get() here also resolves a
 * CardDataProvider before the module method runs. The module's result is null-checked before it is
 * returned. create() bundles the module and Providers for later get() calls.
 */
package com.android.mcafee.ui.dashboard.dagger;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.ui.dashboard.cards.CardDataProvider;
import com.android.mcafee.ui.dashboard.cards.IDashboardCardFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DashboardModule_GetDashboardCardFactoryFactory implements Factory<IDashboardCardFactory> {
  private final DashboardModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Yields the CardDataProvider passed to the module method as its second argument. It is resolved
   * afresh on every get().
   */
  private final Provider<CardDataProvider> dataProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public DashboardModule_GetDashboardCardFactoryFactory(DashboardModule module,
      Provider<Application> applicationProvider, Provider<CardDataProvider> dataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public IDashboardCardFactory get() {
    // All four Providers are read before the module method runs. If one throws, no card factory is
    // built.
    return getDashboardCardFactory(module, applicationProvider.get(), dataProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  public static DashboardModule_GetDashboardCardFactoryFactory create(DashboardModule module,
      Provider<Application> applicationProvider, Provider<CardDataProvider> dataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new DashboardModule_GetDashboardCardFactoryFactory(module, applicationProvider, dataProvider, featureManagerProvider, appStateManagerProvider);
  }

  public static IDashboardCardFactory getDashboardCardFactory(DashboardModule instance,
      Application application, CardDataProvider dataProvider, FeatureManager featureManager,
      AppStateManager appStateManager) {
    // Throws NullPointerException if the module returns null. Otherwise the module's object is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(instance.getDashboardCardFactory(application, dataProvider, featureManager, appStateManager));
  }
}
