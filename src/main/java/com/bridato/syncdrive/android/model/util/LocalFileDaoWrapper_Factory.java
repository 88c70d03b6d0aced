/*
 * Builds LocalFileDaoWrapper objects for Dagger from a Provider of LocalFileDao: get() asks the
 * provider for a dao and hands it to newInstance, which calls the wrapper's constructor. Nothing
 * is cached here, so each get() returns a new wrapper.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalFileDaoWrapper_Factory implements Factory<LocalFileDaoWrapper> {
  private final Provider<LocalFileDao> localFileDaoProvider;

  public LocalFileDaoWrapper_Factory(Provider<LocalFileDao> localFileDaoProvider) {
    this.localFileDaoProvider = localFileDaoProvider;
  }

  @Override
  public LocalFileDaoWrapper get() {
    // The dao is fetched at call time rather than at construction, so the provider alone decides
    // whether the same dao is reused.
    return newInstance(localFileDaoProvider.get());
  }

  public static LocalFileDaoWrapper_Factory create(Provider<LocalFileDao> localFileDaoProvider) {
    return new LocalFileDaoWrapper_Factory(localFileDaoProvider);
  }

  public static LocalFileDaoWrapper newInstance(LocalFileDao localFileDao) {
    return new LocalFileDaoWrapper(localFileDao);
  }
}
