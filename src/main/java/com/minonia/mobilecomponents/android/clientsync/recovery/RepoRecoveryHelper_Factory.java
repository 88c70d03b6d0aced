/*
 * Builds RepoRecoveryHelper instances for Dagger from four providers, one for each constructor
 * argument. Each get call asks every provider for a value and passes the values, in constructor
 * order, to newInstance, so every call constructs a new helper. That new helper starts its own
 * single-thread executor and its own batch and callback state.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.android.util.Log;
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
public final class RepoRecoveryHelper_Factory implements Factory<RepoRecoveryHelper> {
  // Supplies the factory that the helper uses to build one RecoveryRunnable for each batch of
  // files it reads from the recovery database.
  private final Provider<RecoveryRunnable.Factory> recoveryRunnableFactoryProvider;

  private final Provider<Log> logProvider;

  private final Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider;

  private final Provider<FileRecoveryHelper> fileRecoveryHelperProvider;

  public RepoRecoveryHelper_Factory(
      Provider<RecoveryRunnable.Factory> recoveryRunnableFactoryProvider,
      Provider<Log> logProvider, Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider,
      Provider<FileRecoveryHelper> fileRecoveryHelperProvider) {
    this.recoveryRunnableFactoryProvider = recoveryRunnableFactoryProvider;
    this.logProvider = logProvider;
    this.dbRecoveryCopyProvider = dbRecoveryCopyProvider;
    this.fileRecoveryHelperProvider = fileRecoveryHelperProvider;
  }

  @Override
  public RepoRecoveryHelper get() {
    // Providers are queried when get is called, not when this factory is built, so whatever each
    // provider returns at that moment is used; the argument order must match newInstance's
    // parameters.
    return newInstance(recoveryRunnableFactoryProvider.get(), logProvider.get(), dbRecoveryCopyProvider.get(), fileRecoveryHelperProvider.get());
  }

  public static RepoRecoveryHelper_Factory create(
      Provider<RecoveryRunnable.Factory> recoveryRunnableFactoryProvider,
      Provider<Log> logProvider, Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider,
      Provider<FileRecoveryHelper> fileRecoveryHelperProvider) {
    return new RepoRecoveryHelper_Factory(recoveryRunnableFactoryProvider, logProvider, dbRecoveryCopyProvider, fileRecoveryHelperProvider);
  }

  // Constructs the helper directly from arguments that are already resolved, with no providers
  // involved.
  public static RepoRecoveryHelper newInstance(RecoveryRunnable.Factory runnableFactory, Log log,
      VaultDbRecoveryCopy dbRecoveryCopy, FileRecoveryHelper fileRecoveryHelper) {
    return new RepoRecoveryHelper(runnableFactory, log, dbRecoveryCopy, fileRecoveryHelper);
  }
}
