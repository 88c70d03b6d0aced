/*
 * Creates FileRecoveryHelper instances from four Providers, one per constructor argument. get()
 * resolves each Provider at call time and passes the results to newInstance. newInstance is a
 * plain constructor call that can also be used without the Providers, and create() only wraps
 * them.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;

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
public final class FileRecoveryHelper_Factory implements Factory<FileRecoveryHelper> {
  private final Provider<Log> logProvider;

  private final Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider;

  private final Provider<RecoveryRunnable.Factory> recoveryRunnableFactoryProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  // Stores the Providers without calling get(), so nothing is built until get() runs.
  public FileRecoveryHelper_Factory(Provider<Log> logProvider,
      Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider,
      Provider<RecoveryRunnable.Factory> recoveryRunnableFactoryProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider) {
    this.logProvider = logProvider;
    this.dbRecoveryCopyProvider = dbRecoveryCopyProvider;
    this.recoveryRunnableFactoryProvider = recoveryRunnableFactoryProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
  }

  // Builds a new helper on every call, so each helper has its own single-thread executor and batch
  // state. Arguments are resolved in constructor order.
  @Override
  public FileRecoveryHelper get() {
    return newInstance(logProvider.get(), dbRecoveryCopyProvider.get(), recoveryRunnableFactoryProvider.get(), clientSyncConfigurableProvider.get());
  }

  // Static entry point that only stores the Providers.
  public static FileRecoveryHelper_Factory create(Provider<Log> logProvider,
      Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider,
      Provider<RecoveryRunnable.Factory> recoveryRunnableFactoryProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider) {
    return new FileRecoveryHelper_Factory(logProvider, dbRecoveryCopyProvider, recoveryRunnableFactoryProvider, clientSyncConfigurableProvider);
  }

  // Lets callers build a helper directly from ready values.
  public static FileRecoveryHelper newInstance(Log log, VaultDbRecoveryCopy dbRecoveryCopy,
      RecoveryRunnable.Factory recoveryRunnableFactory,
      ClientSyncConfigurable clientSyncConfigurable) {
    return new FileRecoveryHelper(log, dbRecoveryCopy, recoveryRunnableFactory, clientSyncConfigurable);
  }
}
