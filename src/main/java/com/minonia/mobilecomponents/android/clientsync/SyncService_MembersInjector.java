/*
 * Fills SyncService's two injected fields, mLog first and then mSyncAdapter, asking each provider
 * once per injectMembers call. The static inject methods write the package-private fields directly
 * and can also be called on their own.
 */
package com.minonia.mobilecomponents.android.clientsync;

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
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<Log> mLogProvider;

  private final Provider<SyncAdapter> mSyncAdapterProvider;

  public SyncService_MembersInjector(Provider<Log> mLogProvider,
      Provider<SyncAdapter> mSyncAdapterProvider) {
    this.mLogProvider = mLogProvider;
    this.mSyncAdapterProvider = mSyncAdapterProvider;
  }

  public static MembersInjector<SyncService> create(Provider<Log> mLogProvider,
      Provider<SyncAdapter> mSyncAdapterProvider) {
    return new SyncService_MembersInjector(mLogProvider, mSyncAdapterProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // Once both fields are set, the service's null checks in onCreate, onDestroy and onBind pass,
    // and its logging and binding take effect.
    injectMLog(instance, mLogProvider.get());
    injectMSyncAdapter(instance, mSyncAdapterProvider.get());
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.SyncService.mLog")
  public static void injectMLog(SyncService instance, Log mLog) {
    instance.mLog = mLog;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.clientsync.SyncService.mSyncAdapter")
  public static void injectMSyncAdapter(SyncService instance, SyncAdapter mSyncAdapter) {
    instance.mSyncAdapter = mSyncAdapter;
  }
}
