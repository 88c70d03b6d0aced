/*
 * Builds MoveViewModel objects for Dagger from five collaborators: a logger, Android Resources,
 * the global navigation helper, the private-folder integration config and the home navigation
 * state. The constructor only stores the providers. get() resolves all five and hands them to
 * newInstance, which calls the MoveViewModel constructor with them in the same order. The static
 * create() and newInstance() let wiring code build either the factory or the view model without an
 * existing instance of this class.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.viewmodel;

import android.content.res.Resources;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * get() builds a new MoveViewModel on every call. Any sharing implied by the recorded Singleton
 * scope therefore has to come from whatever holds this factory, not from this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MoveViewModel_Factory implements Factory<MoveViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<GlobalNavigationHelper> globalNavHelperProvider;

  private final Provider<PrivateFolderIntegrationConfig> integrationConfigProvider;

  private final Provider<HomeNavState> navStateProvider;

  public MoveViewModel_Factory(
      Provider<Log> logProvider,
      Provider<Resources> resourcesProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<HomeNavState> navStateProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.globalNavHelperProvider = globalNavHelperProvider;
    this.integrationConfigProvider = integrationConfigProvider;
    this.navStateProvider = navStateProvider;
  }

  @Override
  public MoveViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in the order log,
    // resources, navigation helper, config, nav state. If one of them throws, the providers after
    // it are never called.
    return newInstance(logProvider.get(), resourcesProvider.get(), globalNavHelperProvider.get(), integrationConfigProvider.get(), navStateProvider.get());
  }

  public static MoveViewModel_Factory create(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<HomeNavState> navStateProvider) {
    return new MoveViewModel_Factory(logProvider, resourcesProvider, globalNavHelperProvider, integrationConfigProvider, navStateProvider);
  }

  public static MoveViewModel newInstance(Log log, Resources resources,
      GlobalNavigationHelper globalNavHelper, PrivateFolderIntegrationConfig integrationConfig,
      HomeNavState navState) {
    return new MoveViewModel(log, resources, globalNavHelper, integrationConfig, navState);
  }
}
