/*
 * Builds a RemoteBackupSession from a caller-supplied Messenger and flags, plus dependencies taken
 * from five providers. get runs the constructor with the first MessageUtils and Log providers and
 * then applies the parent's field setters. As a result, syncUtils comes only from injection. log
 * and messageUtils end up holding the values from logProvider2 and messageUtilsProvider2,
 * replacing what the constructor stored.
 */
package com.minonia.mobilecomponents.android.backup;

import android.os.Messenger;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RemoteBackupSession_Factory {
  private final Provider<MessageUtils> messageUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  /**
   * Separate from logProvider: that one feeds the constructor argument, while this one feeds the
   * injected field that overwrites it.
   */
  private final Provider<Log> logProvider2;

  private final Provider<MessageUtils> messageUtilsProvider2;

  public RemoteBackupSession_Factory(Provider<MessageUtils> messageUtilsProvider,
      Provider<Log> logProvider, Provider<SyncUtils> syncUtilsProvider, Provider<Log> logProvider2,
      Provider<MessageUtils> messageUtilsProvider2) {
    this.messageUtilsProvider = messageUtilsProvider;
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.logProvider2 = logProvider2;
    this.messageUtilsProvider2 = messageUtilsProvider2;
  }

  public static RemoteBackupSession_Factory create(Provider<MessageUtils> messageUtilsProvider,
      Provider<Log> logProvider, Provider<SyncUtils> syncUtilsProvider, Provider<Log> logProvider2,
      Provider<MessageUtils> messageUtilsProvider2) {
    return new RemoteBackupSession_Factory(messageUtilsProvider, logProvider, syncUtilsProvider, logProvider2, messageUtilsProvider2);
  }

  public static RemoteBackupSession newInstance(MessageUtils messageUtils, Log log,
      Messenger messenger, int flags) {
    return new RemoteBackupSession(messageUtils, log, messenger, flags);
  }

  /**
   * Each call queries every provider again and returns a new instance. The steps must run in this
   * order, because the setters act on the object the constructor has just made.
   */
  public RemoteBackupSession get(Messenger messenger, int flags) {
    RemoteBackupSession instance = newInstance(messageUtilsProvider.get(), logProvider.get(), messenger, flags);
    ParcelableBackupSession_MembersInjector.injectSyncUtils(instance, syncUtilsProvider.get());
    ParcelableBackupSession_MembersInjector.injectLog(instance, logProvider2.get());
    ParcelableBackupSession_MembersInjector.injectMessageUtils(instance, messageUtilsProvider2.get());
    return instance;
  }
}
