/*
 * Dagger factory for CloudAppDescriptionItemBuilder. It stores seven providers, one per
 * constructor parameter, and get() asks each for a value in parameter order before handing them to
 * newInstance, which calls the @Inject constructor. The factory keeps no instance, so each get()
 * builds a new builder; the Singleton scope appears only as metadata for the component that uses
 * this factory.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@SuppressWarnings("all")
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppDescriptionItemBuilder_Factory implements Factory<CloudAppDescriptionItemBuilder> {
  /**
   * Held unresolved; no provider is queried until get() runs.
   */
  private final Provider<Log> logProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider;

  private final Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TypeRecognized> typeRecognizerProvider;

  /**
   * Only stores the providers; create() is the static route to this constructor.
   */
  public CloudAppDescriptionItemBuilder_Factory(Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider,
      Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Context> contextProvider,
      Provider<TypeRecognized> typeRecognizerProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.screenshotsIdentifierProvider = screenshotsIdentifierProvider;
    this.scanPathAlbumSourceIdentifierProvider = scanPathAlbumSourceIdentifierProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.contextProvider = contextProvider;
    this.typeRecognizerProvider = typeRecognizerProvider;
  }

  /**
   * Every call queries all seven providers again, so their own scoping decides whether
   * dependencies are shared between builders.
   */
  @Override
  public CloudAppDescriptionItemBuilder get() {
    return newInstance(logProvider.get(), fileFactoryProvider.get(), screenshotsIdentifierProvider.get(), scanPathAlbumSourceIdentifierProvider.get(), mediaStoreHelperProvider.get(), contextProvider.get(), typeRecognizerProvider.get());
  }

  /**
   * Wraps the constructor without touching any provider, so nothing is resolved at this point.
   */
  public static CloudAppDescriptionItemBuilder_Factory create(Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider,
      Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Context> contextProvider,
      Provider<TypeRecognized> typeRecognizerProvider) {
    return new CloudAppDescriptionItemBuilder_Factory(logProvider, fileFactoryProvider, screenshotsIdentifierProvider, scanPathAlbumSourceIdentifierProvider, mediaStoreHelperProvider, contextProvider, typeRecognizerProvider);
  }

  /**
   * Builds directly from ready values, skipping the providers; the argument order matches the
   * builder's constructor.
   */
  public static CloudAppDescriptionItemBuilder newInstance(Log log, FileFactory fileFactory,
      ScreenshotsIdentifier screenshotsIdentifier,
      ScanPathAlbumSourceIdentifier scanPathAlbumSourceIdentifier,
      MediaStoreHelper mediaStoreHelper, Context context, TypeRecognized typeRecognizer) {
    return new CloudAppDescriptionItemBuilder(log, fileFactory, screenshotsIdentifier, scanPathAlbumSourceIdentifier, mediaStoreHelper, context, typeRecognizer);
  }
}
