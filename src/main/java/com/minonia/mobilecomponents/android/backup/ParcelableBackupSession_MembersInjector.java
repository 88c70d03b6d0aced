/*
 * Fills the package-private syncUtils, log and messageUtils fields of a ParcelableBackupSession
 * from three providers. injectMembers asks each provider for a value on every call, in the order
 * syncUtils, log, messageUtils, and passes each value to a static setter.
 * RemoteBackupSession_Factory and RemoteBackupSession_MembersInjector also call those setters
 * directly, because the fields live in this parent class.
 */
package com.minonia.mobilecomponents.android.backup;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ParcelableBackupSession_MembersInjector implements MembersInjector<ParcelableBackupSession> {
  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<MessageUtils> messageUtilsProvider;

  public ParcelableBackupSession_MembersInjector(Provider<SyncUtils> syncUtilsProvider,
      Provider<Log> logProvider, Provider<MessageUtils> messageUtilsProvider) {
    this.syncUtilsProvider = syncUtilsProvider;
    this.logProvider = logProvider;
    this.messageUtilsProvider = messageUtilsProvider;
  }

  public static MembersInjector<ParcelableBackupSession> create(
      Provider<SyncUtils> syncUtilsProvider, Provider<Log> logProvider,
      Provider<MessageUtils> messageUtilsProvider) {
    return new ParcelableBackupSession_MembersInjector(syncUtilsProvider, logProvider, messageUtilsProvider);
  }

  @Override
  public void injectMembers(ParcelableBackupSession instance) {
    // Each call runs get() again, so an unscoped provider gives each session its own instances.
    // The setters store whatever comes back without a null check.
    injectSyncUtils(instance, syncUtilsProvider.get());
    injectLog(instance, logProvider.get());
    injectMessageUtils(instance, messageUtilsProvider.get());
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.backup.ParcelableBackupSession.syncUtils")
  public static void injectSyncUtils(ParcelableBackupSession instance, SyncUtils syncUtils) {
    // A direct field write that depends on the field being package-private and on this class
    // sharing its package. Making the field private would break this setter.
    instance.syncUtils = syncUtils;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.backup.ParcelableBackupSession.log")
  public static void injectLog(ParcelableBackupSession instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.backup.ParcelableBackupSession.messageUtils")
  public static void injectMessageUtils(ParcelableBackupSession instance,
      MessageUtils messageUtils) {
    instance.messageUtils = messageUtils;
  }
}
