/*
 * Creates RepositoryManagerHelperImpl objects for Dagger around a RepositoryManager from the data
 * layer. create() stores the provider, get() resolves it and passes the result to newInstance(),
 * and newInstance() calls the constructor directly, so the helper can also be built from an
 * instance already in hand.
 */
package com.minonia.android.clientsync.implementation;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;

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
public final class RepositoryManagerHelperImpl_Factory implements Factory<RepositoryManagerHelperImpl> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public RepositoryManagerHelperImpl_Factory(
      Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RepositoryManagerHelperImpl get() {
    // No scope is declared here, so each call builds a separate helper.
    return newInstance(repositoryManagerProvider.get());
  }

  public static RepositoryManagerHelperImpl_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new RepositoryManagerHelperImpl_Factory(repositoryManagerProvider);
  }

  public static RepositoryManagerHelperImpl newInstance(RepositoryManager repositoryManager) {
    return new RepositoryManagerHelperImpl(repositoryManager);
  }
}
