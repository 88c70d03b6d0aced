/*
 * Builds SyncRecoveryHelper instances for Dagger. On each get call it resolves a log, a
 * RepoRecoveryHelper, a RestoreFinalizeTask and a VaultDbRecoveryCopy from their providers and
 * passes them to the constructor. Whether helpers share a repo helper or finalize task depends on
 * how those providers are scoped. SyncRecoveryHelper's queue and running flag are static, so every
 * instance shares them regardless.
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
public final class SyncRecoveryHelper_Factory implements Factory<SyncRecoveryHelper> {
  private final Provider<Log> logProvider;

  // Resolved on every get call, so each new SyncRecoveryHelper receives whatever instance this
  // provider returns at that time.
  private final Provider<RepoRecoveryHelper> repoRecoveryHelperProvider;

  private final Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider;

  private final Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider;

  public SyncRecoveryHelper_Factory(Provider<Log> logProvider,
      Provider<RepoRecoveryHelper> repoRecoveryHelperProvider,
      Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider,
      Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider) {
    this.logProvider = logProvider;
    this.repoRecoveryHelperProvider = repoRecoveryHelperProvider;
    this.restoreFinalizeTaskProvider = restoreFinalizeTaskProvider;
    this.dbRecoveryCopyProvider = dbRecoveryCopyProvider;
  }

  @Override
  public SyncRecoveryHelper get() {
    // The four values must stay in the constructor's order: log, repo helper, finalize task, then
    // database copy.
    return newInstance(logProvider.get(), repoRecoveryHelperProvider.get(), restoreFinalizeTaskProvider.get(), dbRecoveryCopyProvider.get());
  }

  public static SyncRecoveryHelper_Factory create(Provider<Log> logProvider,
      Provider<RepoRecoveryHelper> repoRecoveryHelperProvider,
      Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider,
      Provider<VaultDbRecoveryCopy> dbRecoveryCopyProvider) {
    return new SyncRecoveryHelper_Factory(logProvider, repoRecoveryHelperProvider, restoreFinalizeTaskProvider, dbRecoveryCopyProvider);
  }

  // Constructs the helper directly from arguments that are already resolved, bypassing the
  // providers.
  public static SyncRecoveryHelper newInstance(Log log, RepoRecoveryHelper repoHelper,
      RestoreFinalizeTask task, VaultDbRecoveryCopy dbRecoveryCopy) {
    return new SyncRecoveryHelper(log, repoHelper, task, dbRecoveryCopy);
  }
}
