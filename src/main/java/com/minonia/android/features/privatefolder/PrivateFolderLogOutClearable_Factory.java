/*
 * Builds PrivateFolderLogOutClearable by giving it a provider of PrivateFolderLocalCacheDatabase
 * rather than a database instance. As a result, no database is constructed when the clearable
 * itself is created.
 */
package com.minonia.android.features.privatefolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderLogOutClearable_Factory implements Factory<PrivateFolderLogOutClearable> {
  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  public PrivateFolderLogOutClearable_Factory(
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
  }

  @Override
  public PrivateFolderLogOutClearable get() {
    // The provider is passed through without calling get, so building the database waits until the
    // clearable asks for it.
    return newInstance(privateFolderLocalCacheDatabaseProvider);
  }

  public static PrivateFolderLogOutClearable_Factory create(
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    return new PrivateFolderLogOutClearable_Factory(privateFolderLocalCacheDatabaseProvider);
  }

  /**
   * Takes a Provider, not a database, so direct callers must also supply a deferred source.
   */
  public static PrivateFolderLogOutClearable newInstance(
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    return new PrivateFolderLogOutClearable(privateFolderLocalCacheDatabaseProvider);
  }
}
