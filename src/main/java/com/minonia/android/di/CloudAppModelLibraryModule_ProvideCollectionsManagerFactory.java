/*
 * Bridges CollectionPlaylistManagerImpl from the app's collections feature to the
 * CollectionPlaylistManager interface from the collectionmanager component package. get() requests
 * the implementation from its provider and passes it to the module's provideCollectionsManager,
 * returning its non-null result. The module method name says collections while the type says
 * playlist manager, and since no qualifier is recorded, the binding is identified by the
 * CollectionPlaylistManager type.
 */
package com.minonia.android.di;

import com.minonia.android.features.collections.CollectionPlaylistManagerImpl;
import com.minonia.mobilecomponents.android.collectionmanager.CollectionPlaylistManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only; no instance is held here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppModelLibraryModule_ProvideCollectionsManagerFactory implements Factory<CollectionPlaylistManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CollectionPlaylistManagerImpl> collectionPlaylistManagerImplProvider;

  public CloudAppModelLibraryModule_ProvideCollectionsManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CollectionPlaylistManagerImpl> collectionPlaylistManagerImplProvider) {
    this.module = module;
    this.collectionPlaylistManagerImplProvider = collectionPlaylistManagerImplProvider;
  }

  @Override
  public CollectionPlaylistManager get() {
    // Each call asks the provider anew; nothing is remembered between calls.
    return provideCollectionsManager(module, collectionPlaylistManagerImplProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCollectionsManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CollectionPlaylistManagerImpl> collectionPlaylistManagerImplProvider) {
    return new CloudAppModelLibraryModule_ProvideCollectionsManagerFactory(module, collectionPlaylistManagerImplProvider);
  }

  public static CollectionPlaylistManager provideCollectionsManager(
      CloudAppModelLibraryModule instance,
      CollectionPlaylistManagerImpl collectionPlaylistManagerImpl) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCollectionsManager(collectionPlaylistManagerImpl));
  }
}
