/*
 * Creates ExternalDataProviderImpl objects for Dagger by passing a LedgerManager from the stored
 * provider to the class's constructor; newInstance does the construction directly for callers that
 * already hold a LedgerManager.
 */
package com.zenrivio.android.analytics.providers;

import com.android.mcafee.ledger.LedgerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalDataProviderImpl_Factory implements Factory<ExternalDataProviderImpl> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  public ExternalDataProviderImpl_Factory(Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public ExternalDataProviderImpl get() {
    // There is no caching here: every get reads the ledger provider again and returns a new
    // ExternalDataProviderImpl.
    return newInstance(ledgerManagerProvider.get());
  }

  public static ExternalDataProviderImpl_Factory create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new ExternalDataProviderImpl_Factory(ledgerManagerProvider);
  }

  public static ExternalDataProviderImpl newInstance(LedgerManager ledgerManager) {
    return new ExternalDataProviderImpl(ledgerManager);
  }
}
