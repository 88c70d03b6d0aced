/*
 * Produces an ExternalDataProvider for Dagger from
 * ExternalDataProviderModule.getExternalDataProvider, given a LedgerManager taken from the stored
 * provider on each get call.
 */
package com.zenrivio.android.analytics.dagger;

import com.android.mcafee.ledger.LedgerManager;
import com.zenrivio.android.analytics.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalDataProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  private final ExternalDataProviderModule module;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public ExternalDataProviderModule_GetExternalDataProviderFactory(
      ExternalDataProviderModule module, Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // The LedgerManager is read before the module is called, so a failing ledger provider stops
    // get before getExternalDataProvider runs.
    return getExternalDataProvider(module, ledgerManagerProvider.get());
  }

  public static ExternalDataProviderModule_GetExternalDataProviderFactory create(
      ExternalDataProviderModule module, Provider<LedgerManager> ledgerManagerProvider) {
    return new ExternalDataProviderModule_GetExternalDataProviderFactory(module, ledgerManagerProvider);
  }

  public static ExternalDataProvider getExternalDataProvider(ExternalDataProviderModule instance,
      LedgerManager ledgerManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get never hands out a null ExternalDataProvider.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(ledgerManager));
  }
}
