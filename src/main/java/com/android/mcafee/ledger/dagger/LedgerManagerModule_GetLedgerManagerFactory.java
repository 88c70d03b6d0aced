/*
 * Produces a LedgerManager for Dagger from the module's getLedgerManager. It is fed a LedgerDao
 * drawn from ledgerDaoProvider on each get(), so whatever supplies that binding is asked again on
 * every call. create() wires the provider, and the static method serves callers that already hold
 * a DAO.
 */
package com.android.mcafee.ledger.dagger;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ledger.storage.LedgerDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LedgerManagerModule_GetLedgerManagerFactory implements Factory<LedgerManager> {
  private final LedgerManagerModule module;

  private final Provider<LedgerDao> ledgerDaoProvider;

  public LedgerManagerModule_GetLedgerManagerFactory(LedgerManagerModule module,
      Provider<LedgerDao> ledgerDaoProvider) {
    this.module = module;
    this.ledgerDaoProvider = ledgerDaoProvider;
  }

  @Override
  public LedgerManager get() {
    return getLedgerManager(module, ledgerDaoProvider.get());
  }

  public static LedgerManagerModule_GetLedgerManagerFactory create(LedgerManagerModule module,
      Provider<LedgerDao> ledgerDaoProvider) {
    return new LedgerManagerModule_GetLedgerManagerFactory(module, ledgerDaoProvider);
  }

  public static LedgerManager getLedgerManager(LedgerManagerModule instance, LedgerDao ledgerDao) {
    // A null LedgerManager from the module becomes an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.getLedgerManager(ledgerDao));
  }
}
