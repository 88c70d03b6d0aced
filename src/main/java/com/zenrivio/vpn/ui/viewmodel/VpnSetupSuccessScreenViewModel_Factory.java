/*
 * Builds VpnSetupSuccessScreenViewModel instances for Dagger in two phases. First the constructor
 * receives the Application and an AppStateManager. Then the members injector's static setters fill
 * in a FeatureManager and a second AppStateManager. The four providers are captured once. Each
 * get() call asks every provider for a value, so whether dependencies are shared across instances
 * depends on the providers, not on this factory.
 */
package com.zenrivio.vpn.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSetupSuccessScreenViewModel_Factory implements Factory<VpnSetupSuccessScreenViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // This is kept apart from appStateManagerProvider because the view model receives an
  // AppStateManager twice: once as a constructor argument and once into its mAppStateManager
  // field. The two providers may hand out different objects.
  private final Provider<AppStateManager> memberAppStateManagerProvider;

  public VpnSetupSuccessScreenViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> memberAppStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.memberAppStateManagerProvider = memberAppStateManagerProvider;
  }

  @Override
  public VpnSetupSuccessScreenViewModel get() {
    // The field setters below write into this instance, so the constructor call has to run before
    // them.
    VpnSetupSuccessScreenViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    VpnSetupSuccessScreenViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    VpnSetupSuccessScreenViewModel_MembersInjector.injectMAppStateManager(instance, memberAppStateManagerProvider.get());
    return instance;
  }

  public static VpnSetupSuccessScreenViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> memberAppStateManagerProvider) {
    return new VpnSetupSuccessScreenViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, memberAppStateManagerProvider);
  }

  // This skips the providers and the field setters, so an object made only through this method has
  // not had mFeatureManager or mAppStateManager assigned here.
  public static VpnSetupSuccessScreenViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VpnSetupSuccessScreenViewModel(application, appStateManager);
  }
}
