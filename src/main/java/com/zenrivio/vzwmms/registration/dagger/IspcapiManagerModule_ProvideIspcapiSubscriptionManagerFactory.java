/*
 * Builds an IspcapiManager from seven dependencies by resolving each from its own provider and
 * passing them, with the stored IspcapiManagerModule, to the module's
 * provideIspcapiSubscriptionManager. The constructor and create() take the providers in one fixed
 * order, and get() reads them in that same order. The parameter lists of the constructor, create()
 * and the static method must therefore stay aligned when a dependency is added or removed. The
 * static method can also be called directly with dependencies already in hand.
 */
package com.zenrivio.vzwmms.registration.dagger;

import android.app.Application;

import com.android.mcafee.ledger.LedgerManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.verizon.foundation.utils.VZWCspTokenProvider;
import com.zenrivio.vzwmms.preeula.VZProtectCheckManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;
import com.zenrivio.vzwmms.registration.IspcapiApi;
import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class IspcapiManagerModule_ProvideIspcapiSubscriptionManagerFactory implements Factory<IspcapiManager> {
  /**
   * Module whose provideIspcapiSubscriptionManager does the actual construction; besides the
   * providers below, the factory keeps no other state.
   */
  private final IspcapiManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<IspcapiApi> ispcapiApiProvider;

  private final Provider<VZExternalDataProvider> externalDataProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<VZWCspTokenProvider> cspTokenProviderProvider;

  private final Provider<VZProtectCheckManager> protectCheckManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public IspcapiManagerModule_ProvideIspcapiSubscriptionManagerFactory(
      IspcapiManagerModule module, Provider<Application> applicationProvider,
      Provider<IspcapiApi> ispcapiApiProvider,
      Provider<VZExternalDataProvider> externalDataProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZWCspTokenProvider> cspTokenProviderProvider,
      Provider<VZProtectCheckManager> protectCheckManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.ispcapiApiProvider = ispcapiApiProvider;
    this.externalDataProvider = externalDataProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.cspTokenProviderProvider = cspTokenProviderProvider;
    this.protectCheckManagerProvider = protectCheckManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public IspcapiManager get() {
    // Arguments are evaluated left to right, so the providers are queried in field order. If one
    // throws, the ones after it are not queried and the module method is never reached. Each call
    // to get() queries all seven again.
    return provideIspcapiSubscriptionManager(module, applicationProvider.get(), ispcapiApiProvider.get(), externalDataProvider.get(), partnerAppStateManagerProvider.get(), cspTokenProviderProvider.get(), protectCheckManagerProvider.get(), ledgerManagerProvider.get());
  }

  public static IspcapiManagerModule_ProvideIspcapiSubscriptionManagerFactory create(
      IspcapiManagerModule module, Provider<Application> applicationProvider,
      Provider<IspcapiApi> ispcapiApiProvider,
      Provider<VZExternalDataProvider> externalDataProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZWCspTokenProvider> cspTokenProviderProvider,
      Provider<VZProtectCheckManager> protectCheckManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    // Gives callers a static entry point that takes its arguments in the same order as the
    // constructor.
    return new IspcapiManagerModule_ProvideIspcapiSubscriptionManagerFactory(module, applicationProvider, ispcapiApiProvider, externalDataProvider, partnerAppStateManagerProvider, cspTokenProviderProvider, protectCheckManagerProvider, ledgerManagerProvider);
  }

  public static IspcapiManager provideIspcapiSubscriptionManager(IspcapiManagerModule module,
      Application application, IspcapiApi ispcapiApi, VZExternalDataProvider externalDataProvider,
      PartnerAppStateManager partnerAppStateManager, VZWCspTokenProvider cspTokenProvider,
      VZProtectCheckManager protectCheckManager, LedgerManager ledgerManager) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException, so
    // callers of get() can rely on a non-null IspcapiManager.
    return Preconditions.checkNotNullFromProvides(module.provideIspcapiSubscriptionManager(application, ispcapiApi, externalDataProvider, partnerAppStateManager, cspTokenProvider, protectCheckManager, ledgerManager));
  }
}
