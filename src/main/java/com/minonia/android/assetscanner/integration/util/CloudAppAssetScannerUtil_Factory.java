/*
 * Creates CloudAppAssetScannerUtil instances for the Dagger graph. It holds four providers, for
 * the description item builder, storage, logger and content resolver, and resolves all of them on
 * every get(). It then hands the results to newInstance, which invokes the constructor in that
 * same order. With no scope recorded on the class, repeated get() calls yield distinct objects.
 */
package com.minonia.android.assetscanner.integration.util;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppAssetScannerUtil_Factory implements Factory<CloudAppAssetScannerUtil> {
  private final Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<Log> logProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public CloudAppAssetScannerUtil_Factory(
      Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider, Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.descriptionItemBuilderProvider = descriptionItemBuilderProvider;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  // The four get() calls run left to right, so the description item builder is resolved before
  // storage, logger and content resolver. A provider that throws stops construction before the
  // constructor runs.
  @Override
  public CloudAppAssetScannerUtil get() {
    return newInstance(descriptionItemBuilderProvider.get(), storageProvider.get(), logProvider.get(), contentResolverProvider.get());
  }

  // Static entry point for wiring this factory into a component. It only stores the providers and
  // resolves nothing until get() is called.
  public static CloudAppAssetScannerUtil_Factory create(
      Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider, Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new CloudAppAssetScannerUtil_Factory(descriptionItemBuilderProvider, storageProvider, logProvider, contentResolverProvider);
  }

  public static CloudAppAssetScannerUtil newInstance(DescriptionItemBuilder descriptionItemBuilder,
      Storage storage, Log logger, ContentResolver cr) {
    return new CloudAppAssetScannerUtil(descriptionItemBuilder, storage, logger, cr);
  }
}
