/*
 * Builds IVZWMMSOOBERegistrationImpl for Dagger from five dependencies: a Context, the partner and
 * general app state managers, a LedgerManager and a VZExternalDataProvider. create stores the five
 * providers once. Each get resolves all five and forwards them through newInstance, so every call
 * produces a new registration object.
 */
package com.zenrivio.verizonoobe;

import android.content.Context;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IVZWMMSOOBERegistrationImpl_Factory implements Factory<IVZWMMSOOBERegistrationImpl> {
  private final Provider<Context> contextProvider;

  /**
   * The partner and general state managers are held by separate providers, so the registration
   * object receives both instances.
   */
  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<VZExternalDataProvider> externalDataProviderProvider;

  public IVZWMMSOOBERegistrationImpl_Factory(Provider<Context> contextProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<VZExternalDataProvider> externalDataProviderProvider) {
    this.contextProvider = contextProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
  }

  @Override
  public IVZWMMSOOBERegistrationImpl get() {
    // Providers are resolved left to right; if any of them throws, no instance is built and the
    // exception reaches the caller.
    return newInstance(contextProvider.get(), partnerAppStateManagerProvider.get(), appStateManagerProvider.get(), ledgerManagerProvider.get(), externalDataProviderProvider.get());
  }

  /**
   * Used by the component to wire the factory; it only stores the providers and resolves nothing
   * yet.
   */
  public static IVZWMMSOOBERegistrationImpl_Factory create(Provider<Context> contextProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<VZExternalDataProvider> externalDataProviderProvider) {
    return new IVZWMMSOOBERegistrationImpl_Factory(contextProvider, partnerAppStateManagerProvider, appStateManagerProvider, ledgerManagerProvider, externalDataProviderProvider);
  }

  /**
   * Bypasses the providers, so callers must pass all five dependencies themselves, in exactly this
   * order.
   */
  public static IVZWMMSOOBERegistrationImpl newInstance(Context context,
      PartnerAppStateManager partnerAppStateManager, AppStateManager appStateManager,
      LedgerManager ledgerManager, VZExternalDataProvider externalDataProvider) {
    return new IVZWMMSOOBERegistrationImpl(context, partnerAppStateManager, appStateManager, ledgerManager, externalDataProvider);
  }
}
