/*
 * Builds AssetScannerUtil objects for Dagger from four dependency providers: a description item
 * builder, storage, a logger and a content resolver. The providers are stored at construction.
 * Each get() pulls one value from every provider and passes them to newInstance, which calls the
 * constructor directly. No scope is recorded on the class, so every get() returns a new object.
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
public final class AssetScannerUtil_Factory implements Factory<AssetScannerUtil> {
  private final Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<Log> logProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public AssetScannerUtil_Factory(
      Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider, Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.descriptionItemBuilderProvider = descriptionItemBuilderProvider;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  // Each call asks all four providers again. Whether a dependency is fresh or shared is decided by
  // that dependency's own binding, not here.
  @Override
  public AssetScannerUtil get() {
    return newInstance(descriptionItemBuilderProvider.get(), storageProvider.get(), logProvider.get(), contentResolverProvider.get());
  }

  public static AssetScannerUtil_Factory create(
      Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider, Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new AssetScannerUtil_Factory(descriptionItemBuilderProvider, storageProvider, logProvider, contentResolverProvider);
  }

  // Lets callers build an instance when they already hold the values, skipping the providers. The
  // argument order matches the constructor call.
  public static AssetScannerUtil newInstance(DescriptionItemBuilder descriptionItemBuilder,
      Storage storage, Log logger, ContentResolver cr) {
    return new AssetScannerUtil(descriptionItemBuilder, storage, logger, cr);
  }
}
