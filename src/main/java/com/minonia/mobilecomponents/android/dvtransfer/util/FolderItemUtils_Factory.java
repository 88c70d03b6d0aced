/*
 * Dagger factory for FolderItemUtils, whose only dependency is a MediaStoreHelper provider; get
 * resolves it and constructs through newInstance, producing a new object per call despite the
 * Singleton scope metadata.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FolderItemUtils_Factory implements Factory<FolderItemUtils> {
  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public FolderItemUtils_Factory(Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public FolderItemUtils get() {
    // The helper is fetched from the provider on every call and is not cached in this factory.
    return newInstance(mediaStoreHelperProvider.get());
  }

  public static FolderItemUtils_Factory create(
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    // Only stores the provider, and nothing is resolved until get.
    return new FolderItemUtils_Factory(mediaStoreHelperProvider);
  }

  public static FolderItemUtils newInstance(MediaStoreHelper mediaStoreHelper) {
    return new FolderItemUtils(mediaStoreHelper);
  }
}
