/*
 * Supplies the ISyncManager interface backed by SyncManagerImpl: get() resolves the implementation
 * from its provider and passes it to the module's provide method, which is checked for null. The
 * annotation records singleton scope, while get() itself keeps no instance and calls the provider
 * and the module again on each call.
 */
package com.minonia.vzauthentication.di;

import com.torsavio.android.sync.rpc.ISyncManager;
import com.torsavio.android.sync.service.impl.SyncManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZAuthenticationModule_ProvidesISyncManagerFactory implements Factory<ISyncManager> {
  private final VZAuthenticationModule module;

  private final Provider<SyncManagerImpl> syncManagerProvider;

  public VZAuthenticationModule_ProvidesISyncManagerFactory(VZAuthenticationModule module,
      Provider<SyncManagerImpl> syncManagerProvider) {
    this.module = module;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public ISyncManager get() {
    // The implementation is fetched on each call, so any sharing of SyncManagerImpl comes from its
    // provider.
    return providesISyncManager(module, syncManagerProvider.get());
  }

  public static VZAuthenticationModule_ProvidesISyncManagerFactory create(
      VZAuthenticationModule module, Provider<SyncManagerImpl> syncManagerProvider) {
    return new VZAuthenticationModule_ProvidesISyncManagerFactory(module, syncManagerProvider);
  }

  public static ISyncManager providesISyncManager(VZAuthenticationModule instance,
      SyncManagerImpl syncManager) {
    // A null from the module throws NullPointerException here, so callers always get a non-null
    // ISyncManager.
    return Preconditions.checkNotNullFromProvides(instance.providesISyncManager(syncManager));
  }
}
