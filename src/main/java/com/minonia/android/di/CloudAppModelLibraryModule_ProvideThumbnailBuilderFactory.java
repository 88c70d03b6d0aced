/*
 * Supplies the singleton-scoped ThumbnailBuilder binding. get() takes a CloudAppThumbnailBuilder
 * from its provider, hands it to the module's provideThumbnailBuilder and returns the result once
 * it is checked non-null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.thumbnails.CloudAppThumbnailBuilder;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideThumbnailBuilderFactory implements Factory<ThumbnailBuilder> {
  /**
   * Module instance whose provideThumbnailBuilder produces the result.
   */
  private final CloudAppModelLibraryModule module;

  /**
   * Resolved inside get(), so building the thumbnail builder waits until the binding is requested.
   */
  private final Provider<CloudAppThumbnailBuilder> cloudAppThumbnailBuilderProvider;

  public CloudAppModelLibraryModule_ProvideThumbnailBuilderFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppThumbnailBuilder> cloudAppThumbnailBuilderProvider) {
    this.module = module;
    this.cloudAppThumbnailBuilderProvider = cloudAppThumbnailBuilderProvider;
  }

  @Override
  public ThumbnailBuilder get() {
    // Nothing is cached, so two calls run the provider and the module twice.
    return provideThumbnailBuilder(module, cloudAppThumbnailBuilderProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideThumbnailBuilderFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppThumbnailBuilder> cloudAppThumbnailBuilderProvider) {
    return new CloudAppModelLibraryModule_ProvideThumbnailBuilderFactory(module, cloudAppThumbnailBuilderProvider);
  }

  /**
   * Direct path for a ready builder; a null module result throws NullPointerException.
   */
  public static ThumbnailBuilder provideThumbnailBuilder(CloudAppModelLibraryModule instance,
      CloudAppThumbnailBuilder cloudAppThumbnailBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideThumbnailBuilder(cloudAppThumbnailBuilder));
  }
}
