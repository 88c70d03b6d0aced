/*
 * Dagger-generated factory that makes a new RemoteFileManagerSyncImpl on each get() call. It wraps
 * whatever DvtRemoteFileManager its single provider returns at that moment.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Named qualifier is recorded because the injected constructor parameter is qualified as
 * "non-sync". No scope is recorded.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteFileManagerSyncImpl_Factory implements Factory<RemoteFileManagerSyncImpl> {
  private final Provider<DvtRemoteFileManager> remoteFileManagerProvider;

  public RemoteFileManagerSyncImpl_Factory(Provider<DvtRemoteFileManager> remoteFileManagerProvider) {
    this.remoteFileManagerProvider = remoteFileManagerProvider;
  }

  @Override
  public RemoteFileManagerSyncImpl get() {
    // The delegate is resolved at each call, so two wrappers share a delegate only if the provider
    // returns the same instance.
    return newInstance(remoteFileManagerProvider.get());
  }

  public static RemoteFileManagerSyncImpl_Factory create(
      Provider<DvtRemoteFileManager> remoteFileManagerProvider) {
    return new RemoteFileManagerSyncImpl_Factory(remoteFileManagerProvider);
  }

  // Builds the wrapper directly from a delegate, without a provider.
  public static RemoteFileManagerSyncImpl newInstance(
      DvtRemoteFileManager remoteFileManager) {
    return new RemoteFileManagerSyncImpl(remoteFileManager);
  }
}
