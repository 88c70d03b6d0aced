/*
 * Supplies the MediaStoreHelper binding: get() pulls a CloudMediaStoreHelper from the injected
 * provider, hands it to the module's provideMediaStoreHelper and returns that result after a
 * non-null check. The module and provider are fixed at construction and reused by every later
 * get() call, and create() builds the same object as the constructor.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton entry only records the binding's scope; this class holds no instance, so each
 * get() re-reads the provider and re-invokes the module method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideMediaStoreHelperFactory implements Factory<MediaStoreHelper> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudMediaStoreHelper> mediaStoreHelperProvider;

  public CloudAppModelLibraryModule_ProvideMediaStoreHelperFactory(CloudAppModelLibraryModule module,
      Provider<CloudMediaStoreHelper> mediaStoreHelperProvider) {
    this.module = module;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public MediaStoreHelper get() {
    return provideMediaStoreHelper(module, mediaStoreHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideMediaStoreHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudMediaStoreHelper> mediaStoreHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideMediaStoreHelperFactory(module, mediaStoreHelperProvider);
  }

  public static MediaStoreHelper provideMediaStoreHelper(CloudAppModelLibraryModule module,
      CloudMediaStoreHelper mediaStoreHelper) {
    return Preconditions.checkNotNullFromProvides(module.provideMediaStoreHelper(mediaStoreHelper));
  }
}
