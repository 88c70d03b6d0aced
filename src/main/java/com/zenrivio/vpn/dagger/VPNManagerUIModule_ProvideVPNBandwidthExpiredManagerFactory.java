/*
 * Builds the VPNBandwidthExpiredManager by gathering the Application, FeatureManager,
 * AppStateManager, AppLocalStateManager and Subscription and passing them to
 * VPNManagerUIModule.provideVPNBandwidthExpiredManager. The component calls create once with the
 * module and five providers. Every get() then resolves all five and calls the module again, since
 * nothing is kept here. The inputs mirror the bandwidth reset factory in this package, plus a
 * Subscription.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.vpn.VPNBandwidthExpiredManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideVPNBandwidthExpiredManagerFactory implements Factory<VPNBandwidthExpiredManager> {
  private final VPNManagerUIModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  // Only this bandwidth factory takes a Subscription. The reset-manager factory has the other four
  // inputs and no Subscription.
  private final Provider<Subscription> subscriptionProvider;

  public VPNManagerUIModule_ProvideVPNBandwidthExpiredManagerFactory(VPNManagerUIModule module,
      Provider<Application> applicationProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<Subscription> subscriptionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public VPNBandwidthExpiredManager get() {
    // The five providers are asked left to right in constructor order. A throw from one leaves the
    // later ones unasked and the module uncalled.
    return provideVPNBandwidthExpiredManager(module, applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get(), appLocalStateManagerProvider.get(), subscriptionProvider.get());
  }

  public static VPNManagerUIModule_ProvideVPNBandwidthExpiredManagerFactory create(
      VPNManagerUIModule module, Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<Subscription> subscriptionProvider) {
    return new VPNManagerUIModule_ProvideVPNBandwidthExpiredManagerFactory(module, applicationProvider, featureManagerProvider, appStateManagerProvider, appLocalStateManagerProvider, subscriptionProvider);
  }

  // Static entry for a component that already holds all five values. It skips the providers but
  // keeps the null check.
  public static VPNBandwidthExpiredManager provideVPNBandwidthExpiredManager(
      VPNManagerUIModule instance, Application application, FeatureManager featureManager,
      AppStateManager appStateManager, AppLocalStateManager appLocalStateManager,
      Subscription subscription) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVPNBandwidthExpiredManager(application, featureManager, appStateManager, appLocalStateManager, subscription));
  }
}
