/*
 * Produces ScreenshotsIdentifier objects for dependency injection. On each get() it resolves its
 * log, API configuration manager and DvtMediaStoreHelper providers and passes the results straight
 * to the identifier's constructor. The identifier receives only resolved objects and no provider.
 */
package com.minonia.android.features.screenshotsalbum;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded as metadata. get() itself makes a new ScreenshotsIdentifier
 * on every call, so a single shared instance depends on the caller caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenshotsIdentifier_Factory implements Factory<ScreenshotsIdentifier> {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  // Named mediaStoreHelperProvider, but it holds the DvtMediaStoreHelper type, not the
  // MediaStoreHelper type that FolderScanner_Factory uses.
  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  public ScreenshotsIdentifier_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public ScreenshotsIdentifier get() {
    // All three providers are called on each get(), in argument order, before the identifier is
    // constructed.
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), mediaStoreHelperProvider.get());
  }

  public static ScreenshotsIdentifier_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider) {
    return new ScreenshotsIdentifier_Factory(logProvider, apiConfigManagerProvider, mediaStoreHelperProvider);
  }

  public static ScreenshotsIdentifier newInstance(Log log, ApiConfigManager apiConfigManager,
      DvtMediaStoreHelper mediaStoreHelper) {
    return new ScreenshotsIdentifier(log, apiConfigManager, mediaStoreHelper);
  }
}
