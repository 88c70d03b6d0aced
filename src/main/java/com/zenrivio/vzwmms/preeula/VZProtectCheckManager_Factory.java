/*
 * Dagger-generated factory that produces a VZProtectCheckManager from the application, a
 * PreEulaSubscriptionManager and a PartnerAppStateManager. create wraps the three providers, and
 * get resolves each one and passes the results to newInstance, which calls the constructor
 * directly. Nothing is cached, so every get returns a freshly built manager.
 */
package com.zenrivio.vzwmms.preeula;

import android.app.Application;

import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VZProtectCheckManager_Factory implements Factory<VZProtectCheckManager> {
  /**
   * Stored providers are not resolved when the factory is created, only inside get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PreEulaSubscriptionManager> preEulaSubscriptionManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  public VZProtectCheckManager_Factory(Provider<Application> applicationProvider,
      Provider<PreEulaSubscriptionManager> preEulaSubscriptionManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preEulaSubscriptionManagerProvider = preEulaSubscriptionManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
  }

  @Override
  public VZProtectCheckManager get() {
    // The arguments follow the constructor's order: application, subscription manager, then
    // partner app state manager.
    return newInstance(applicationProvider.get(), preEulaSubscriptionManagerProvider.get(), partnerAppStateManagerProvider.get());
  }

  public static VZProtectCheckManager_Factory create(Provider<Application> applicationProvider,
      Provider<PreEulaSubscriptionManager> preEulaSubscriptionManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    return new VZProtectCheckManager_Factory(applicationProvider, preEulaSubscriptionManagerProvider, partnerAppStateManagerProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds the three objects can build a
   * manager.
   */
  public static VZProtectCheckManager newInstance(Application application,
      PreEulaSubscriptionManager preEulaSubscriptionManager,
      PartnerAppStateManager partnerAppStateManager) {
    return new VZProtectCheckManager(application, preEulaSubscriptionManager, partnerAppStateManager);
  }
}
