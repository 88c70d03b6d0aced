/*
 * Supplies a @Named SearchManager as whatever the module returns for a SearchManagerSyncImpl from
 * its provider. get() first requests the implementation, then calls the module, then rejects a
 * null result. No scope is recorded, so the full sequence runs on every call. The static create
 * and provide methods let a caller build the factory or reach the module directly.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory implements Factory<SearchManager> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Queried once per get(), and its result goes straight into the module method.
   */
  private final Provider<SearchManagerSyncImpl> searchManagerProvider;

  public PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<SearchManagerSyncImpl> searchManagerProvider) {
    this.module = module;
    this.searchManagerProvider = searchManagerProvider;
  }

  @Override
  public SearchManager get() {
    return provideSyncSearchManager(module, searchManagerProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<SearchManagerSyncImpl> searchManagerProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideSyncSearchManagerFactory(module, searchManagerProvider);
  }

  public static SearchManager provideSyncSearchManager(
      PrivateFolderHeadlessCommonModule instance, SearchManagerSyncImpl searchManagerSyncImpl) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncSearchManager(searchManagerSyncImpl));
  }
}
