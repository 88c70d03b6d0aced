/*
 * Supplies VzPrivateFolderSettingsViewModel instances to Dagger by holding seven providers and
 * resolving them on demand. create wraps the providers in a factory. get resolves a logger, a
 * HomeNavState, a GlobalNavigationHelper, a PrivateFolderIntegrationConfig, the settings model, a
 * CloudAppFeatureManager and a PreferencesEndPoint. newInstance passes these by position to the
 * view model's constructor. The settings model is requested through the same Provider mechanism as
 * the other six, so the graph can supply it from its own factory rather than this class building
 * it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.model.VzPrivateFolderSettingsModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderSettingsViewModel_Factory implements Factory<VzPrivateFolderSettingsViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<HomeNavState> navStateProvider;

  private final Provider<GlobalNavigationHelper> globalNavHelperProvider;

  private final Provider<PrivateFolderIntegrationConfig> integrationConfigProvider;

  /**
   * This is the only dependency that is itself a model of this feature. Resolving it in get may in
   * turn resolve that model's own dependencies before the view model is built.
   */
  private final Provider<VzPrivateFolderSettingsModel> modelProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public VzPrivateFolderSettingsViewModel_Factory(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<VzPrivateFolderSettingsModel> modelProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.logProvider = logProvider;
    this.navStateProvider = navStateProvider;
    this.globalNavHelperProvider = globalNavHelperProvider;
    this.integrationConfigProvider = integrationConfigProvider;
    this.modelProvider = modelProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public VzPrivateFolderSettingsViewModel get() {
    // All seven providers are resolved before the constructor runs. If any provider throws, no
    // view model is created and the exception leaves get unchanged.
    return newInstance(logProvider.get(), navStateProvider.get(), globalNavHelperProvider.get(), integrationConfigProvider.get(), modelProvider.get(), featureManagerProvider.get(), preferencesEndPointProvider.get());
  }

  /**
   * create and the constructor take the same seven providers in the same order. Every parameter
   * has a different type, so passing two of them in the wrong order fails to compile instead of
   * silently swapping dependencies.
   */
  public static VzPrivateFolderSettingsViewModel_Factory create(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<VzPrivateFolderSettingsModel> modelProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new VzPrivateFolderSettingsViewModel_Factory(logProvider, navStateProvider, globalNavHelperProvider, integrationConfigProvider, modelProvider, featureManagerProvider, preferencesEndPointProvider);
  }

  public static VzPrivateFolderSettingsViewModel newInstance(Log log, HomeNavState navState,
      GlobalNavigationHelper globalNavHelper, PrivateFolderIntegrationConfig integrationConfig,
      VzPrivateFolderSettingsModel model, CloudAppFeatureManager featureManager,
      PreferencesEndPoint preferencesEndPoint) {
    // A new view model is constructed on every call; this factory holds no cache of earlier
    // results.
    return new VzPrivateFolderSettingsViewModel(log, navState, globalNavHelper, integrationConfig, model, featureManager, preferencesEndPoint);
  }
}
