/*
 * Builds a PreEulaSubscriptionManager. get() resolves an Application, PreEulaISPCAPIServices,
 * VZExternalDataProvider and PartnerAppStateManager from their providers and passes them, with the
 * stored IspcapiManagerModule, to the module's providePreEulaSubscriptionManager. The four
 * providers are set once at construction and never replaced, so every get() call reads from the
 * same sources but queries each of them again. The static method allows the same construction with
 * values already resolved.
 */
package com.zenrivio.vzwmms.registration.dagger;

import android.app.Application;

import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.preeula.PreEulaISPCAPIServices;
import com.zenrivio.vzwmms.preeula.PreEulaSubscriptionManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class IspcapiManagerModule_ProvidePreEulaSubscriptionManagerFactory implements Factory<PreEulaSubscriptionManager> {
  private final IspcapiManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Feeds the module's second argument; its type matches what
   * IspcapiManagerModule_GetPreEulaISPCAPIServicesFactory supplies.
   */
  private final Provider<PreEulaISPCAPIServices> preEulaServicesProvider;

  private final Provider<VZExternalDataProvider> externalDataProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  public IspcapiManagerModule_ProvidePreEulaSubscriptionManagerFactory(
      IspcapiManagerModule module, Provider<Application> applicationProvider,
      Provider<PreEulaISPCAPIServices> preEulaServicesProvider,
      Provider<VZExternalDataProvider> externalDataProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preEulaServicesProvider = preEulaServicesProvider;
    this.externalDataProvider = externalDataProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
  }

  @Override
  public PreEulaSubscriptionManager get() {
    // Providers are queried left to right in this argument order, and an exception from any of
    // them stops the rest and skips the module call.
    return providePreEulaSubscriptionManager(module, applicationProvider.get(), preEulaServicesProvider.get(), externalDataProvider.get(), partnerAppStateManagerProvider.get());
  }

  public static IspcapiManagerModule_ProvidePreEulaSubscriptionManagerFactory create(
      IspcapiManagerModule module, Provider<Application> applicationProvider,
      Provider<PreEulaISPCAPIServices> preEulaServicesProvider,
      Provider<VZExternalDataProvider> externalDataProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    return new IspcapiManagerModule_ProvidePreEulaSubscriptionManagerFactory(module, applicationProvider, preEulaServicesProvider, externalDataProvider, partnerAppStateManagerProvider);
  }

  public static PreEulaSubscriptionManager providePreEulaSubscriptionManager(
      IspcapiManagerModule module, Application application,
      PreEulaISPCAPIServices preEulaServices, VZExternalDataProvider externalDataProvider,
      PartnerAppStateManager partnerAppStateManager) {
    // A null from the module method raises a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.providePreEulaSubscriptionManager(application, preEulaServices, externalDataProvider, partnerAppStateManager));
  }
}
