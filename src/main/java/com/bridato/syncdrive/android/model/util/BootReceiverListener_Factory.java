/*
 * Dagger factory for BootReceiverListener that holds one provider per constructor argument. create
 * wraps the three providers. get pulls a Log, a SyncUtils and a SyncConfigurationPrefHelper from
 * them and forwards these through newInstance, whose parameter order must match the constructor's
 * (log, syncUtils, prefHelper).
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata; the factory does not cache, and get builds a
 * new listener on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BootReceiverListener_Factory implements Factory<BootReceiverListener> {
  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  public BootReceiverListener_Factory(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider) {
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
  }

  @Override
  public BootReceiverListener get() {
    // Each call queries all three providers afresh; the factory stores none of their results.
    return newInstance(logProvider.get(), syncUtilsProvider.get(), syncConfigurationPrefHelperProvider.get());
  }

  public static BootReceiverListener_Factory create(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider) {
    return new BootReceiverListener_Factory(logProvider, syncUtilsProvider, syncConfigurationPrefHelperProvider);
  }

  // Static, so callers that already hold the dependencies can build a listener without going
  // through the provider wrappers.
  public static BootReceiverListener newInstance(Log log, SyncUtils syncUtils,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper) {
    return new BootReceiverListener(log, syncUtils, syncConfigurationPrefHelper);
  }
}
