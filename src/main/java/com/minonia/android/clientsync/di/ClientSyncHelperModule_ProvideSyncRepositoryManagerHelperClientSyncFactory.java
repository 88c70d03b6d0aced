/*
 * Supplies a RepositoryManagerHelper binding that carries a javax.inject.Named qualifier. get()
 * resolves a RepositoryManagerHelperImpl and passes it to
 * ClientSyncHelperModule.provideSyncRepositoryManagerHelperClientSync, and the result is checked
 * for null. Unlike the module bindings recorded as Singleton, this one declares no scope.
 */
package com.minonia.android.clientsync.di;

import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope means nothing marks this binding for reuse, and this factory runs the module
 * method on every get(). The Named qualifier means consumers must request the binding with the
 * matching name.
 */
@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory implements Factory<RepositoryManagerHelper> {
  private final ClientSyncHelperModule module;

  private final Provider<RepositoryManagerHelperImpl> repositoryManagerHelperProvider;

  public ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory(
      ClientSyncHelperModule module,
      Provider<RepositoryManagerHelperImpl> repositoryManagerHelperProvider) {
    this.module = module;
    this.repositoryManagerHelperProvider = repositoryManagerHelperProvider;
  }

  @Override
  public RepositoryManagerHelper get() {
    // The impl provider is called first, so a failure there prevents the module method from
    // running.
    return provideSyncRepositoryManagerHelperClientSync(module, repositoryManagerHelperProvider.get());
  }

  public static ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory create(
      ClientSyncHelperModule module,
      Provider<RepositoryManagerHelperImpl> repositoryManagerHelperProvider) {
    return new ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory(module, repositoryManagerHelperProvider);
  }

  public static RepositoryManagerHelper provideSyncRepositoryManagerHelperClientSync(
      ClientSyncHelperModule instance, RepositoryManagerHelperImpl repositoryManagerHelperImpl) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null never reaches the graph for this named binding.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepositoryManagerHelperClientSync(repositoryManagerHelperImpl));
  }
}
