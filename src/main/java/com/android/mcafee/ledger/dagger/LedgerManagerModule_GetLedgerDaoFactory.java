/*
 * Produces a LedgerDao for Dagger by passing an Application and the cache-enabled flag to the
 * module's getLedgerDao. Both values are taken from their providers on every get(). create() wires
 * the providers, and the static getLedgerDao serves callers that already hold both values.
 */
package com.android.mcafee.ledger.dagger;

import android.app.Application;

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
public final class LedgerManagerModule_GetLedgerDaoFactory implements Factory<LedgerDao> {
  private final LedgerManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Boolean> cacheEnabledProvider;

  public LedgerManagerModule_GetLedgerDaoFactory(LedgerManagerModule module,
      Provider<Application> applicationProvider, Provider<Boolean> cacheEnabledProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheEnabledProvider = cacheEnabledProvider;
  }

  @Override
  public LedgerDao get() {
    // The Boolean from cacheEnabledProvider is unboxed for the primitive parameter, so a null
    // there throws NullPointerException.
    return getLedgerDao(module, applicationProvider.get(), cacheEnabledProvider.get());
  }

  public static LedgerManagerModule_GetLedgerDaoFactory create(LedgerManagerModule module,
      Provider<Application> applicationProvider, Provider<Boolean> cacheEnabledProvider) {
    return new LedgerManagerModule_GetLedgerDaoFactory(module, applicationProvider, cacheEnabledProvider);
  }

  public static LedgerDao getLedgerDao(LedgerManagerModule instance, Application application,
      boolean cacheEnabled) {
    // checkNotNullFromProvides throws when the module returns null, so a null DAO fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.getLedgerDao(application, cacheEnabled));
  }
}
