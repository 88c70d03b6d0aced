/*
 * Builds StartSyncAdapter instances for Dagger from four providers: a Log, an Android Context, an
 * IntentFactory and a SyncAdapterHelper. The static create method wraps the providers in a factory
 * object, get pulls one value from each provider, and newInstance passes those values straight to
 * the constructor.
 */
package com.minonia.mobilecomponents.android.clientsync.features.sync;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartSyncAdapter_Factory implements Factory<StartSyncAdapter> {
  /**
   * The providers are stored without being called, so no dependency is resolved until get runs.
   */
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

  public StartSyncAdapter_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.syncAdapterHelperProvider = syncAdapterHelperProvider;
  }

  @Override
  public StartSyncAdapter get() {
    // Each call asks every provider again, so two StartSyncAdapter objects share a dependency only
    // when that provider returns the same object; the arguments must stay in constructor order.
    return newInstance(logProvider.get(), contextProvider.get(), intentFactoryProvider.get(), syncAdapterHelperProvider.get());
  }

  public static StartSyncAdapter_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider) {
    return new StartSyncAdapter_Factory(logProvider, contextProvider, intentFactoryProvider, syncAdapterHelperProvider);
  }

  public static StartSyncAdapter newInstance(Log log, Context context,
      IntentFactory intentFactory, SyncAdapterHelper syncAdapterHelper) {
    return new StartSyncAdapter(log, context, intentFactory, syncAdapterHelper);
  }
}
