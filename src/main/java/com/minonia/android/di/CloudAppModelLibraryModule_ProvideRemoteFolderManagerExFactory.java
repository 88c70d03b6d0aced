/*
 * Exposes a RemoteFolderManagerExSyncImpl as the RemoteFolderManagerEx interface through the
 * module's provideRemoteFolderManagerEx. Unlike most neighbouring bindings, the input is not a
 * CloudApp-prefixed type. The binding is Named-qualified and unscoped. Every get() resolves the
 * provider and then calls the module, and nothing is stored between calls.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFolderManagerExSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideRemoteFolderManagerExFactory implements Factory<RemoteFolderManagerEx> {
  private final CloudAppModelLibraryModule module;

  // Holds the sync implementation's provider, which is resolved on every get().
  private final Provider<RemoteFolderManagerExSyncImpl> remoteFolderManagerExProvider;

  public CloudAppModelLibraryModule_ProvideRemoteFolderManagerExFactory(
      CloudAppModelLibraryModule module,
      Provider<RemoteFolderManagerExSyncImpl> remoteFolderManagerExProvider) {
    this.module = module;
    this.remoteFolderManagerExProvider = remoteFolderManagerExProvider;
  }

  @Override
  public RemoteFolderManagerEx get() {
    // Provider failures surface here before the module is called. Without a scope, each call may
    // yield a different manager.
    return provideRemoteFolderManagerEx(module, remoteFolderManagerExProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRemoteFolderManagerExFactory create(
      CloudAppModelLibraryModule module,
      Provider<RemoteFolderManagerExSyncImpl> remoteFolderManagerExProvider) {
    return new CloudAppModelLibraryModule_ProvideRemoteFolderManagerExFactory(module, remoteFolderManagerExProvider);
  }

  // Shared null check for get() and direct callers: a null from the module throws instead of being
  // returned.
  public static RemoteFolderManagerEx provideRemoteFolderManagerEx(
      CloudAppModelLibraryModule module,
      RemoteFolderManagerExSyncImpl remoteFolderManagerEx) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteFolderManagerEx(remoteFolderManagerEx));
  }
}
