/*
 * Dagger-generated injector that fills BackupService's two injected fields from stored providers.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupService_MembersInjector implements MembersInjector<BackupService> {
  private final Provider<BackupAdapter> backupAdapterProvider;

  private final Provider<Log> logProvider;

  public BackupService_MembersInjector(Provider<BackupAdapter> backupAdapterProvider,
      Provider<Log> logProvider) {
    this.backupAdapterProvider = backupAdapterProvider;
    this.logProvider = logProvider;
  }

  // Wraps the two providers; nothing is resolved until injectMembers runs.
  public static MembersInjector<BackupService> create(
      Provider<BackupAdapter> backupAdapterProvider, Provider<Log> logProvider) {
    return new BackupService_MembersInjector(backupAdapterProvider, logProvider);
  }

  @Override
  public void injectMembers(BackupService instance) {
    // The adapter provider itself is stored, not an adapter, so BackupService builds its adapter
    // later in onCreate; the log, by contrast, is resolved now.
    injectBackupAdapterProvider(instance, backupAdapterProvider);
    injectLog(instance, logProvider.get());
  }

  // Writes the package-private field directly, which works because the injector shares
  // BackupService's package.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.backup.BackupService.backupAdapterProvider")
  public static void injectBackupAdapterProvider(BackupService instance,
      Provider<BackupAdapter> backupAdapterProvider) {
    instance.backupAdapterProvider = backupAdapterProvider;
  }

  // Sets the log field from an instance that is already resolved.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.backup.BackupService.log")
  public static void injectLog(BackupService instance, Log log) {
    instance.log = log;
  }
}
