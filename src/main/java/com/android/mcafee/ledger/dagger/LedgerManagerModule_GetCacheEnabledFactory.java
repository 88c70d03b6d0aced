/*
 * Hands the module's cache-enabled flag to Dagger. get() and the static getCacheEnabled both call
 * the module's getCacheEnabled on every request and box the result, so the factory itself keeps no
 * value.
 */
package com.android.mcafee.ledger.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class LedgerManagerModule_GetCacheEnabledFactory implements Factory<Boolean> {
  private final LedgerManagerModule module;

  public LedgerManagerModule_GetCacheEnabledFactory(LedgerManagerModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return getCacheEnabled(module);
  }

  public static LedgerManagerModule_GetCacheEnabledFactory create(LedgerManagerModule module) {
    return new LedgerManagerModule_GetCacheEnabledFactory(module);
  }

  public static boolean getCacheEnabled(LedgerManagerModule instance) {
    return instance.getCacheEnabled();
  }
}
