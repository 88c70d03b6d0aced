/*
 * Provides SearchManager by taking a CloudAppSearchManagerImpl from its provider and passing it to
 * CloudAppModelLibraryModule.provideSearchManager. The result is null-checked, and the binding has
 * no scope.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppSearchManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and no result is stored, so each get() goes through the provider and the
 * module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSearchManagerFactory implements Factory<SearchManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Despite its name, this provider yields the concrete CloudAppSearchManagerImpl, not a
   * SearchManager.
   */
  private final Provider<CloudAppSearchManagerImpl> searchManagerProvider;

  public CloudAppModelLibraryModule_ProvideSearchManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerImpl> searchManagerProvider) {
    this.module = module;
    this.searchManagerProvider = searchManagerProvider;
  }

  @Override
  public SearchManager get() {
    return provideSearchManager(module, searchManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSearchManagerFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppSearchManagerImpl> searchManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideSearchManagerFactory(module, searchManagerProvider);
  }

  public static SearchManager provideSearchManager(CloudAppModelLibraryModule instance,
      CloudAppSearchManagerImpl searchManager) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchManager(searchManager));
  }
}
