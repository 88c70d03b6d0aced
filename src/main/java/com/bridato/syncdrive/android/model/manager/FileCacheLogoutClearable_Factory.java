/*
 * Dagger factory that builds a FileCacheLogoutClearable from a FileCacheManager provider. The
 * factory keeps the provider it was given. Both get and the static newInstance construct a new
 * clearable on each call, and create is the static way to obtain the factory.
 */
package com.bridato.syncdrive.android.model.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileCacheLogoutClearable_Factory implements Factory<FileCacheLogoutClearable> {
  private final Provider<FileCacheManager> fileCacheManagerProvider;

  public FileCacheLogoutClearable_Factory(Provider<FileCacheManager> fileCacheManagerProvider) {
    this.fileCacheManagerProvider = fileCacheManagerProvider;
  }

  @Override
  public FileCacheLogoutClearable get() {
    // Passes the provider itself rather than calling its get, so building the clearable does not
    // resolve a FileCacheManager.
    return newInstance(fileCacheManagerProvider);
  }

  public static FileCacheLogoutClearable_Factory create(
      Provider<FileCacheManager> fileCacheManagerProvider) {
    return new FileCacheLogoutClearable_Factory(fileCacheManagerProvider);
  }

  public static FileCacheLogoutClearable newInstance(Provider<FileCacheManager> fileCacheManager) {
    return new FileCacheLogoutClearable(fileCacheManager);
  }
}
