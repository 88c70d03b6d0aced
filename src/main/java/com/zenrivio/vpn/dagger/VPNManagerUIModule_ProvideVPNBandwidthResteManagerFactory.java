/*
 * Builds the VPNBandWidthResetManager by passing the Application, FeatureManager, AppStateManager
 * and AppLocalStateManager to VPNManagerUIModule.provideVPNBandwidthResteManager. The component
 * creates one factory through create. Each get() resolves the four providers and calls the module
 * again, keeping no instance. The method name spells Reste, and any caller of the static method or
 * module method must use that exact spelling.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.VPNBandWidthResetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideVPNBandwidthResteManagerFactory implements Factory<VPNBandWidthResetManager> {
  private final VPNManagerUIModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public VPNManagerUIModule_ProvideVPNBandwidthResteManagerFactory(VPNManagerUIModule module,
      Provider<Application> applicationProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  @Override
  public VPNBandWidthResetManager get() {
    // Providers are asked in the order application, feature manager, app state, app local state.
    // An exception from one stops the rest and skips the module call.
    return provideVPNBandwidthResteManager(module, applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get(), appLocalStateManagerProvider.get());
  }

  public static VPNManagerUIModule_ProvideVPNBandwidthResteManagerFactory create(
      VPNManagerUIModule module, Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new VPNManagerUIModule_ProvideVPNBandwidthResteManagerFactory(module, applicationProvider, featureManagerProvider, appStateManagerProvider, appLocalStateManagerProvider);
  }

  // Static path taking already-resolved values, so a component can call the module without this
  // factory's provider fields.
  public static VPNBandWidthResetManager provideVPNBandwidthResteManager(VPNManagerUIModule instance,
      Application application, FeatureManager featureManager, AppStateManager appStateManager,
      AppLocalStateManager appLocalStateManager) {
    // A null manager from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVPNBandwidthResteManager(application, featureManager, appStateManager, appLocalStateManager));
  }
}
