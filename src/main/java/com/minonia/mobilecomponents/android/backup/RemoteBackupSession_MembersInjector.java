/*
 * Injects a RemoteBackupSession's fields from three providers through the parent's static setters,
 * because all three injected fields are declared in ParcelableBackupSession. The messenger is left
 * untouched, so it must already be set by the constructor or read from the Parcel.
 */
package com.minonia.mobilecomponents.android.backup;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RemoteBackupSession_MembersInjector implements MembersInjector<RemoteBackupSession> {
  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<MessageUtils> messageUtilsProvider;

  public RemoteBackupSession_MembersInjector(Provider<SyncUtils> syncUtilsProvider,
      Provider<Log> logProvider, Provider<MessageUtils> messageUtilsProvider) {
    this.syncUtilsProvider = syncUtilsProvider;
    this.logProvider = logProvider;
    this.messageUtilsProvider = messageUtilsProvider;
  }

  public static MembersInjector<RemoteBackupSession> create(Provider<SyncUtils> syncUtilsProvider,
      Provider<Log> logProvider, Provider<MessageUtils> messageUtilsProvider) {
    return new RemoteBackupSession_MembersInjector(syncUtilsProvider, logProvider, messageUtilsProvider);
  }

  @Override
  public void injectMembers(RemoteBackupSession instance) {
    // Providers are queried on each call in the order syncUtils, log, messageUtils. A session
    // built by the Parcel constructor needs this pass before its send callbacks can obtain
    // messages or log.
    ParcelableBackupSession_MembersInjector.injectSyncUtils(instance, syncUtilsProvider.get());
    ParcelableBackupSession_MembersInjector.injectLog(instance, logProvider.get());
    ParcelableBackupSession_MembersInjector.injectMessageUtils(instance, messageUtilsProvider.get());
  }
}
