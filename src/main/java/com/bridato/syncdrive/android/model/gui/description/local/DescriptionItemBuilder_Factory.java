/*
 * Builds DescriptionItemBuilder instances for Dagger from six providers captured at construction.
 * A component obtains the factory through create. Each call to get then resolves every provider in
 * field order and passes the values to newInstance, which calls the builder's constructor in that
 * same order. Nothing here caches the builder, so every call to get returns a new one.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DescriptionItemBuilder_Factory implements Factory<DescriptionItemBuilder> {
  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider;

  private final Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TypeRecognized> typeRecognizerProvider;

  /**
   * Resolves all six dependencies on every call; a provider that throws stops construction before
   * the builder exists.
   */
  @Override
  public DescriptionItemBuilder get() {
    return newInstance(fileFactoryProvider.get(), screenshotsIdentifierProvider.get(), scanPathAlbumSourceIdentifierProvider.get(), mediaStoreHelperProvider.get(), contextProvider.get(), typeRecognizerProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get.
   */
  public DescriptionItemBuilder_Factory(Provider<FileFactory> fileFactoryProvider,
      Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider,
      Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Context> contextProvider,
      Provider<TypeRecognized> typeRecognizerProvider) {
    this.fileFactoryProvider = fileFactoryProvider;
    this.screenshotsIdentifierProvider = screenshotsIdentifierProvider;
    this.scanPathAlbumSourceIdentifierProvider = scanPathAlbumSourceIdentifierProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.contextProvider = contextProvider;
    this.typeRecognizerProvider = typeRecognizerProvider;
  }

  public static DescriptionItemBuilder_Factory create(Provider<FileFactory> fileFactoryProvider,
      Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider,
      Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Context> contextProvider,
      Provider<TypeRecognized> typeRecognizerProvider) {
    return new DescriptionItemBuilder_Factory(fileFactoryProvider, screenshotsIdentifierProvider, scanPathAlbumSourceIdentifierProvider, mediaStoreHelperProvider, contextProvider, typeRecognizerProvider);
  }

  /**
   * Builds the builder directly from resolved values, in the constructor's parameter order,
   * without needing any provider.
   */
  public static DescriptionItemBuilder newInstance(FileFactory fileFactory,
      ScreenshotsIdentifier screenshotsIdentifier,
      ScanPathAlbumSourceIdentifier scanPathAlbumSourceIdentifier, MediaStoreHelper mediaStoreHelper,
      Context context, TypeRecognized typeRecognizer) {
    return new DescriptionItemBuilder(fileFactory, screenshotsIdentifier, scanPathAlbumSourceIdentifier, mediaStoreHelper, context, typeRecognizer);
  }
}
