/*
 * Builds NopVaultSyncTrigger objects whose only dependency is a Log. The Log is resolved from
 * logProvider each time get() runs and passed to newInstance, with no caching between calls.
 */
package com.minonia.verizon.lockedfolder.sync;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NopVaultSyncTrigger_Factory implements Factory<NopVaultSyncTrigger> {
  private final Provider<Log> logProvider;

  public NopVaultSyncTrigger_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public NopVaultSyncTrigger get() {
    return newInstance(logProvider.get());
  }

  public static NopVaultSyncTrigger_Factory create(Provider<Log> logProvider) {
    return new NopVaultSyncTrigger_Factory(logProvider);
  }

  // Direct construction path for callers that already hold a Log.
  public static NopVaultSyncTrigger newInstance(Log log) {
    return new NopVaultSyncTrigger(log);
  }
}
