/*
 * Builds LocalPaginatedFolderItemSource objects that combine six injected services with three
 * values known only at call time: the projection, the next index and a page transformation. The
 * constructor and create only store the six providers, and nothing is resolved until get runs. get
 * pulls one instance from each provider on every call and hands them, followed by the call-time
 * values, to newInstance, which runs the constructor directly.
 * LocalPaginatedFolderItemSource_Factory_Impl in this package exposes get through the
 * LocalPaginatedFolderItemSource.Factory interface.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.PageFolderItemTransformation;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalPaginatedFolderItemSource_Factory {
  /**
   * Providers are held rather than their values, so each get receives whatever the binding hands
   * out at that moment, whether shared or fresh.
   */
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AssetScannerConfigurable> assetScannerConfigurableProvider;

  private final Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider;

  private final Provider<Build> buildProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public LocalPaginatedFolderItemSource_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider,
      Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider,
      Provider<Build> buildProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.assetScannerConfigurableProvider = assetScannerConfigurableProvider;
    this.assetFolderItemBuilderProvider = assetFolderItemBuilderProvider;
    this.buildProvider = buildProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  public static LocalPaginatedFolderItemSource_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider,
      Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider,
      Provider<Build> buildProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    return new LocalPaginatedFolderItemSource_Factory(logProvider, contextProvider, assetScannerConfigurableProvider, assetFolderItemBuilderProvider, buildProvider, mediaStoreHelperProvider);
  }

  /**
   * Static route to the constructor that skips the providers entirely. The argument order mirrors
   * the constructor, with the three call-time values last.
   */
  public static LocalPaginatedFolderItemSource newInstance(Log log, Context context,
      AssetScannerConfigurable assetScannerConfigurable,
      AssetFolderItemBuilder assetFolderItemBuilder, Build build,
      MediaStoreHelper mediaStoreHelper, String[] dtoProjection, int nextIndex,
      PageFolderItemTransformation transformation) {
    return new LocalPaginatedFolderItemSource(log, context, assetScannerConfigurable, assetFolderItemBuilder, build, mediaStoreHelper, dtoProjection, nextIndex, transformation);
  }

  public LocalPaginatedFolderItemSource get(String[] dtoProjection, int nextIndex,
      PageFolderItemTransformation transformation) {
    // Providers are resolved in field order on every call. For example, two calls with the same
    // projection and index still yield two separate sources, because newInstance always runs the
    // constructor.
    return newInstance(logProvider.get(), contextProvider.get(), assetScannerConfigurableProvider.get(), assetFolderItemBuilderProvider.get(), buildProvider.get(), mediaStoreHelperProvider.get(), dtoProjection, nextIndex, transformation);
  }
}
